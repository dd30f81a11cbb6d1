/*
 * Part of the server stand-in (see StandInServer): work reports (oa/workStatement).
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

/**
 * A report is stored as the app sends it (AddStatement), with its reporter ("creatorId"), status
 * 1 (not yet reviewed) or 2 (reviewed), creationTime and approvalTime. The reviewer is "approval";
 * the copy-to people are myViewList[].ccUserId.
 */
final class ReportEndpoints {
    private final StandInServer s;

    ReportEndpoints(StandInServer s) {
        this.s = s;
        // My reports.
        s.on("oa/workStatement/myStatementQueryPage", c -> list(c, "creatorId"));
        // Reports I review, status "1" waiting for me, "2" reviewed.
        s.on("oa/workStatement/myViewStatementQueryPage", c -> list(c, "approval"));
        // Reports copied to me.
        s.on("oa/workStatement/ccStatementQueryPage", c -> list(c, "ccUserId"));
        s.on("oa/workStatement/get", c -> {
            JsonObject r = s.findBy("statements", "id", c.param("id"));
            return r == null ? result(500, "汇报不存在") : view(r);
        });
        // New (empty id) or an update of the caller's report; tells the reviewer and the copy-to people.
        s.on("oa/workStatement/saveOrUpdate", c -> {
            JsonObject in = c.json.getAsJsonObject();
            JsonObject r = s.findBy("statements", "id", str(in, "id"));
            if (r == null) {
                r = s.insert("statements", new JsonObject());
                r.addProperty("id", s.newId());
                r.addProperty("creatorId", str(c.user, "id"));
                r.addProperty("status", 1);
                r.addProperty("creationTime", System.currentTimeMillis());
            }
            for (String k : in.keySet()) if (!k.equals("id")) r.add(k, in.get(k));
            s.linkResources(r.getAsJsonArray("cloudRelevanceList"));
            String msg = str(c.user, "userName") + "提交了工作汇报: " + str(r, "title");
            s.notify(str(r, "approval"), "3", "", str(r, "id"), "report_detail", "工作汇报", msg);
            for (String cc : ccIds(r)) s.notify(cc, "3", "", str(r, "id"), "ccreport_detail", "工作汇报", msg);
            return result(200, "提交成功");
        });
        // The reviewer marks it read: it moves from "waiting" to "reviewed".
        s.on("oa/workStatement/readed", c -> {
            JsonObject r = s.findBy("statements", "id", c.param("id"));
            if (r == null) return result(500, "汇报不存在");
            if (!str(r, "approval").equals(str(c.user, "id"))) return result(500, "只有批阅人可以批阅");
            r.addProperty("status", 2);
            r.addProperty("approvalTime", System.currentTimeMillis());
            return result(200, "批阅成功");
        });
        // Deleting also marks the messages about the report as pointing at a deleted object.
        s.on("oa/workStatement/delete", c -> {
            JsonObject r = s.findBy("statements", "id", c.param("id"));
            if (r == null) return result(500, "汇报不存在");
            String me = str(c.user, "id");
            if (!me.equals(str(r, "creatorId")) && !me.equals(str(r, "approval"))) return result(500, "只有汇报人或批阅人可以删除");
            s.delete("statements", "id", c.param("id"));
            for (JsonObject m : s.rows("messages")) {
                if ("3".equals(str(m, "type")) && c.param("id").equals(str(m, "objId"))) m.addProperty("objStatus", "1");
            }
            return result(200, "删除成功");
        });
    }

    /** The page of reports whose key (or, for "ccUserId", copy-to list) holds the caller, newest first, by type and status. */
    private JsonObject list(StandInServer.Call c, String key) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = s.rows("statements");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            String me = str(c.user, "id");
            boolean mine = key.equals("ccUserId") ? ccIds(r).contains(me) : me.equals(str(r, key));
            if (mine && (c.param("type").isEmpty() || c.param("type").equals(str(r, "type")))
                    && (c.param("status").isEmpty() || c.param("status").equals(str(r, "status")))) {
                out.add(view(r));
            }
        }
        return page(out, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
    }

    private static List<String> ccIds(JsonObject r) {
        List<String> ids = new java.util.ArrayList<>();
        if (r.has("myViewList")) for (JsonElement e : r.getAsJsonArray("myViewList")) ids.add(str(e.getAsJsonObject(), "ccUserId"));
        return ids;
    }

    /** A report as StatementDetail reads it: names resolved, daily and weekly dates as epoch-ms strings. */
    private JsonObject view(JsonObject r) {
        JsonObject v = r.deepCopy();
        v.addProperty("operationEmpId", str(s.findBy("users", "id", str(r, "creatorId")), "userName"));
        v.addProperty("approvalName", str(s.findBy("users", "id", str(r, "approval")), "userName"));
        if (v.has("myViewList")) {
            for (JsonElement e : v.getAsJsonArray("myViewList")) {
                JsonObject cc = e.getAsJsonObject();
                cc.addProperty("ccUserName", str(s.findBy("users", "id", str(cc, "ccUserId")), "userName"));
            }
        }
        for (String k : new String[]{"dailyDate", "weeklyStartDate", "weeklyEndDate"}) {
            String d = str(r, k);
            v.addProperty(k, d.isEmpty() ? "" : String.valueOf(LocalDate.parse(d).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        }
        return v;
    }
}

/*
 * Part of the server stand-in (see StandInServer): approvals (oa/application), leave types (oa/vacation) and posts (oa/corpPost).
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

/**
 * An application is stored as the AddSP the app saves, plus its id, creatorId, creationTime and
 * status (0 pending, 1 passed, 2 refused). Its approvers decide in the order named: the one whose
 * turn it is has status 1 (the others wait with 0), agreeing gives 2 and hands the turn on,
 * refusing gives 3 and refuses the application.
 */
final class ApprovalEndpoints {
    /** The types the category filter deptType "2" (财务) keeps; "1" (人事) keeps the others. */
    private static final List<String> FINANCE = Arrays.asList("1", "3", "4");
    private static final String[] KINDS = {"", "备用金", "加班", "付款", "报销", "外出", "出差", "招聘", "转正", "请假", "补卡"};

    private final StandInServer s;

    ApprovalEndpoints(StandInServer s) {
        this.s = s;
        s.on("oa/application/save", this::save);
        s.on("oa/application/getSponsorList", c -> list(c, "sponsor"));
        s.on("oa/application/getWaitList", c -> list(c, "wait"));
        s.on("oa/application/getProcessedList", c -> list(c, "processed"));
        s.on("oa/application/getCarbonCopyList", c -> list(c, "copy"));
        s.on("oa/application/getDetails", c -> {
            JsonObject a = s.findBy("applications", "id", c.param("id"));
            if (a == null || !involves(a, str(c.user, "id"))) return result(500, "申请不存在");
            return detail(a);
        });
        s.on("oa/application/approval", this::approval);
        // Leave types; the app reads them from msg.
        s.on("oa/vacation/getList", c -> {
            JsonObject r = result(200, "");
            r.add("msg", s.db.getAsJsonArray("vacations"));
            return r;
        });
        s.on("oa/corpPost/queryAll", c -> s.db.getAsJsonArray("posts"));
    }

    private Object save(StandInServer.Call c) {
        if (c.json == null || !c.json.isJsonObject()) return result(500, "参数错误");
        JsonObject a = c.json.getAsJsonObject().deepCopy();
        String type = str(a, "type");
        int kind = type.matches("\\d+") ? Integer.parseInt(type) : 0;
        if (kind < 1 || kind >= KINDS.length) return result(500, "申请类型错误");
        JsonArray approvers = a.has("approvalList") && a.get("approvalList").isJsonArray() ? a.getAsJsonArray("approvalList") : new JsonArray();
        if (approvers.size() == 0) return result(500, "请选择审批人");
        for (JsonElement e : approvers) {
            JsonObject u = s.findBy("users", "id", str(e.getAsJsonObject(), "approvalEmpId"));
            if (u == null) return result(500, "审批人不存在");
            JsonObject item = e.getAsJsonObject();
            item.addProperty("id", s.newId());
            item.addProperty("userName", str(u, "userName"));
            item.addProperty("status", 0);
            item.addProperty("feedbackf", "");
            item.addProperty("approvalTime", "0");
        }
        approvers.get(0).getAsJsonObject().addProperty("status", 1);
        if (!a.has("copyList") || !a.get("copyList").isJsonArray()) a.add("copyList", new JsonArray());
        for (JsonElement e : a.getAsJsonArray("copyList")) {
            JsonObject u = s.findBy("users", "id", str(e.getAsJsonObject(), "approvalViewEmpId"));
            e.getAsJsonObject().addProperty("userName", u == null ? "" : str(u, "userName"));
        }
        if (a.has("enclosure") && a.get("enclosure").isJsonArray()) s.linkResources(a.getAsJsonArray("enclosure"));
        if (str(a, "sponsorEmpId").isEmpty()) a.addProperty("sponsorEmpId", str(c.user, "id"));
        a.addProperty("id", s.newId());
        a.addProperty("creatorId", str(c.user, "id"));
        a.addProperty("creationTime", System.currentTimeMillis());
        a.addProperty("status", 0);
        s.insert("applications", a);

        String id = str(a, "id");
        String msg = userName(str(a, "sponsorEmpId")) + "的" + KINDS[kind] + "申请";
        for (JsonElement e : approvers) {
            s.notify(str(e.getAsJsonObject(), "approvalEmpId"), "1", type, id, "approval", str(a, "title"), msg + "待您审批");
        }
        for (JsonElement e : a.getAsJsonArray("copyList")) {
            s.notify(str(e.getAsJsonObject(), "approvalViewEmpId"), "1", type, id, "carbonCopy", str(a, "title"), msg + "抄送给您");
        }
        return result(200, "提交成功");
    }

    /** One page of the caller's applications of one list, newest first, filtered by deptType. */
    private Object list(StandInServer.Call c, String which) {
        String me = str(c.user, "id");
        String dept = c.param("deptType");
        JsonArray rows = new JsonArray();
        List<JsonObject> all = s.rows("applications");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i);
            boolean mine;
            if (which.equals("sponsor")) {
                mine = me.equals(str(a, "creatorId")) || me.equals(str(a, "sponsorEmpId"));
            } else if (which.equals("copy")) {
                mine = has(a.getAsJsonArray("copyList"), "approvalViewEmpId", me);
            } else {
                mine = false;
                for (JsonElement e : a.getAsJsonArray("approvalList")) {
                    JsonObject item = e.getAsJsonObject();
                    int st = item.get("status").getAsInt();
                    if (me.equals(str(item, "approvalEmpId")) && (which.equals("wait") ? st == 1 : st >= 2)) mine = true;
                }
            }
            boolean finance = FINANCE.contains(str(a, "type"));
            if (!mine || dept.equals("1") && finance || dept.equals("2") && !finance) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "type", "title", "status", "creationTime"}) row.add(k, a.get(k));
            rows.add(row);
        }
        return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
    }

    /** The application as SpDetail reads it: names resolved for the sponsor, the leave type and the post. */
    private JsonObject detail(JsonObject a) {
        JsonObject d = a.deepCopy();
        d.addProperty("userName", userName(str(a, "sponsorEmpId")));
        if (d.has("leave") && d.get("leave").isJsonObject()) {
            JsonObject leave = d.getAsJsonObject("leave");
            JsonObject set = s.findBy("vacations", "id", str(leave, "leaveTypeId"));
            JsonObject vs = new JsonObject();
            vs.addProperty("name", set == null ? "" : str(set, "name"));
            leave.add("vacationSet", vs);
        }
        if (d.has("recruitment") && d.get("recruitment").isJsonObject()) {
            JsonObject rec = d.getAsJsonObject("recruitment");
            JsonObject post = s.findBy("posts", "id", str(rec, "postId"));
            rec.addProperty("postName", post == null ? "" : str(post, "name"));
        }
        return d;
    }

    /** Agree ("2") or refuse ("3") by the approver whose turn it is; id is that approver's item. */
    private Object approval(StandInServer.Call c) {
        String status = c.param("status");
        if (!status.equals("2") && !status.equals("3")) return result(500, "审批状态错误");
        for (JsonObject a : s.rows("applications")) {
            JsonArray items = a.getAsJsonArray("approvalList");
            for (int i = 0; i < items.size(); i++) {
                JsonObject item = items.get(i).getAsJsonObject();
                if (!str(item, "id").equals(c.param("id"))) continue;
                if (!str(item, "approvalEmpId").equals(str(c.user, "id"))) return result(500, "无权审批");
                if (item.get("status").getAsInt() != 1) return result(500, "该审批已处理");
                item.addProperty("status", Integer.parseInt(status));
                item.addProperty("feedbackf", c.param("feedbackf"));
                item.addProperty("approvalTime", String.valueOf(System.currentTimeMillis()));
                if (status.equals("3")) {
                    a.addProperty("status", 2);
                } else if (i + 1 < items.size()) {
                    items.get(i + 1).getAsJsonObject().addProperty("status", 1);
                } else {
                    a.addProperty("status", 1);
                }
                return result(200, "审核提交完成");
            }
        }
        return result(500, "审批不存在");
    }

    private boolean involves(JsonObject a, String me) {
        return me.equals(str(a, "creatorId")) || me.equals(str(a, "sponsorEmpId"))
                || has(a.getAsJsonArray("approvalList"), "approvalEmpId", me)
                || has(a.getAsJsonArray("copyList"), "approvalViewEmpId", me);
    }

    private static boolean has(JsonArray items, String key, String value) {
        for (JsonElement e : items) if (value.equals(str(e.getAsJsonObject(), key))) return true;
        return false;
    }

    private String userName(String id) {
        return str(s.findBy("users", "id", id), "userName");
    }
}

/*
 * Part of the server stand-in (see StandInServer): notices, schedules and assets.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class OfficeEndpoints {
    private final StandInServer s;

    OfficeEndpoints(StandInServer s) {
        this.s = s;
        notices();
        schedules();
        assets();
    }

    /** Notices: each holds its receivers, one record each (status "0" unread, "1" received). */
    private void notices() {
        // Notices sent to the caller, newest first; noticeReceiverId is the caller's receiver record.
        s.on("oa/notice/queryPage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject n : s.rows("notices")) {
                JsonObject mine = receiverOf(n, str(c.user, "id"));
                if (mine != null && (c.param("type").isEmpty() || c.param("type").equals(str(n, "type")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(n, "id"));
                    row.addProperty("title", str(n, "title"));
                    row.add("createTime", n.get("createTime"));
                    row.addProperty("noticeReceiverId", str(mine, "id"));
                    rows.add(row);
                }
            }
            JsonArray newest = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) newest.add(rows.get(i));
            return page(newest, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        s.on("oa/notice/get", c -> {
            JsonObject n = s.findBy("notices", "id", c.param("id"));
            if (n == null) return result(500, "公告不存在");
            JsonObject v = n.deepCopy();
            v.addProperty("noticeReceiverId", str(receiverOf(n, str(c.user, "id")), "id"));
            return v;
        });
        // Marks the caller's receiver record as received.
        s.on("oa/notice/receiverNotice", c -> {
            for (JsonObject n : s.rows("notices")) {
                JsonObject r = receiverOf(n, str(c.user, "id"));
                if (r != null && str(r, "id").equals(c.param("id"))) {
                    r.addProperty("status", "1");
                    r.addProperty("readTime", System.currentTimeMillis());
                    return result(200, "操作成功");
                }
            }
            return result(500, "接收记录不存在");
        });
        // Publishes a notice (AddNotice JSON) and sends each receiver an app message.
        s.on("oa/notice/saveOrUpdate", c -> {
            JsonObject n = c.json.getAsJsonObject().deepCopy();
            JsonArray receivers = n.has("receiverList") ? n.getAsJsonArray("receiverList") : new JsonArray();
            if (str(n, "title").trim().isEmpty()) return result(500, "标题不能为空");
            if (receivers.size() == 0) return result(500, "请选择通知范围");
            n.addProperty("id", s.newId());
            n.addProperty("createUserId", str(c.user, "id"));
            n.addProperty("createTime", System.currentTimeMillis());
            if (!str(n, "timingTime").isEmpty()) n.addProperty("timingTime", millis(str(n, "timingTime"), "yyyy-MM-dd HH:mm:ss"));
            for (JsonElement e : receivers) {
                JsonObject r = e.getAsJsonObject();
                r.addProperty("id", s.newId());
                r.addProperty("receiverName", str(s.findBy("users", "id", str(r, "receiver")), "userName"));
                r.addProperty("status", "0");
            }
            s.insert("notices", n);
            for (JsonElement e : receivers) {
                s.notify(str(e.getAsJsonObject(), "receiver"), "2", "", str(n, "id"), "", str(n, "title"), str(n, "content"));
            }
            return result(200, "发布成功");
        });
    }

    private static JsonObject receiverOf(JsonObject notice, String userId) {
        if (!notice.has("receiverList")) return null;
        for (JsonElement e : notice.getAsJsonArray("receiverList")) {
            if (str(e.getAsJsonObject(), "receiver").equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Schedules: each user's own entries, startTime the day as epoch ms. */
    private void schedules() {
        // yearsMonth is a day (yyyy-MM-dd) or a month (yyyy-MM): the caller's entries on it.
        s.on("oa/schedule/getList", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : s.rows("schedules")) {
                if (str(e, "userId").equals(str(c.user, "id"))
                        && day(e.get("startTime").getAsLong()).startsWith(c.param("yearsMonth"))) {
                    list.add(e);
                }
            }
            return list;
        });
        s.on("oa/schedule/save", c -> {
            String bad = checkSchedule(c);
            if (bad != null) return result(500, bad);
            JsonObject e = new JsonObject();
            e.addProperty("id", s.newId());
            e.addProperty("userId", str(c.user, "id"));
            e.addProperty("creationTime", System.currentTimeMillis());
            fillSchedule(e, c);
            s.insert("schedules", e);
            return result(200, "保存成功");
        });
        s.on("oa/schedule/getDetails", c -> {
            JsonObject e = ownSchedule(c);
            return e == null ? result(500, "日程不存在") : e;
        });
        s.on("oa/schedule/revamp", c -> {
            JsonObject e = ownSchedule(c);
            if (e == null) return result(500, "日程不存在");
            String bad = checkSchedule(c);
            if (bad != null) return result(500, bad);
            fillSchedule(e, c);
            return result(200, "修改成功");
        });
        s.on("oa/schedule/del", c -> {
            if (ownSchedule(c) == null) return result(500, "日程不存在");
            s.delete("schedules", "id", c.param("id"));
            return result(200, "删除成功");
        });
    }

    private JsonObject ownSchedule(StandInServer.Call c) {
        JsonObject e = s.findBy("schedules", "id", c.param("id"));
        return e != null && str(e, "userId").equals(str(c.user, "id")) ? e : null;
    }

    private static String checkSchedule(StandInServer.Call c) {
        if (c.param("name").trim().isEmpty()) return "请输入日程名称";
        if (millis(c.param("startTime"), "yyyy-MM-dd") == null) return "日程时间有误";
        return null;
    }

    private static void fillSchedule(JsonObject e, StandInServer.Call c) {
        e.addProperty("name", c.param("name"));
        e.addProperty("startTime", millis(c.param("startTime"), "yyyy-MM-dd"));
        e.addProperty("explain", c.param("explain"));
    }

    /**
     * Assets (corpProperties, status 1 idle, 2 in use, 3 scrapped), their borrow records
     * (corpPropertyFlows, status 1 out, 2 returned) and scrap records (corpPropertyScraps).
     */
    private void assets() {
        // status 0: every asset not scrapped (申领列表); 1: the caller's assets as their admin (我的资产).
        s.on("oa/corpProperty/queryPage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : s.rows("corpProperties")) {
                if (a.get("status").getAsInt() != 3
                        && (!"1".equals(c.param("status")) || str(a, "adminEmpId").equals(str(c.user, "id")))) {
                    rows.add(a);
                }
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        s.on("oa/corpProperty/queryPropertyScrapPage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject a : s.rows("corpProperties")) if (a.get("status").getAsInt() == 3) rows.add(a);
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        // The caller's borrow records still out.
        s.on("oa/corpPropertyFlow/queryPropertyBorrowPage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject f : s.rows("corpPropertyFlows")) {
                if (str(f, "employEmpId").equals(str(c.user, "id")) && "1".equals(str(f, "status"))) rows.add(f);
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        s.on("oa/corpProperty/getCorpProperty", c -> {
            JsonObject a = s.findBy("corpProperties", "id", c.param("id"));
            if (a == null) return result(500, "资产不存在");
            JsonObject v = a.deepCopy();
            v.add("corpPropertyFlow", openFlow(str(a, "id")));
            v.add("corpPropertyScrap", s.findBy("corpPropertyScraps", "id", str(a, "scrapId")));
            return v;
        });
        s.on("oa/corpProperty/delete", c -> {
            JsonObject a = s.findBy("corpProperties", "id", c.param("id"));
            if (a == null) return result(500, "资产不存在");
            if (a.get("status").getAsInt() == 2) return result(500, "资产使用中，不能删除");
            s.delete("corpProperties", "id", str(a, "id"));
            return result(200, "删除成功");
        });
        s.on("oa/corpProperty/propertyScrap", c -> {
            JsonObject a = s.findBy("corpProperties", "id", c.param("propertyId"));
            if (a == null || a.get("status").getAsInt() != 1) return result(500, a == null ? "资产不存在" : "只有闲置资产可以报废");
            JsonObject scrap = new JsonObject();
            scrap.addProperty("id", s.newId());
            scrap.addProperty("porpertypeId", str(a, "id"));
            scrap.addProperty("porpertypeName", str(a, "uname"));
            scrap.addProperty("propertyCode", str(a, "propertyCode"));
            scrap.addProperty("remark", c.param("remark"));
            scrap.addProperty("employOperationEmpId", c.param("operationEmpId"));
            scrap.addProperty("creationTime", millis(c.param("creationTime"), "yyyy-MM-dd"));
            scrap.addProperty("status", 1);
            s.insert("corpPropertyScraps", scrap);
            a.addProperty("status", 3);
            a.addProperty("scrapId", str(scrap, "id"));
            a.addProperty("scrapRemark", c.param("remark"));
            a.addProperty("scrapTime", c.param("creationTime"));
            return result(200, "报废成功");
        });
        // Restores the asset of a scrap record (its id) to idle.
        s.on("oa/corpProperty/propertyScrapReturn", c -> {
            JsonObject scrap = s.findBy("corpPropertyScraps", "id", c.param("id"));
            JsonObject a = scrap == null ? null : s.findBy("corpProperties", "scrapId", str(scrap, "id"));
            if (a == null) return result(500, "报废记录不存在");
            scrap.addProperty("status", 2);
            a.addProperty("status", 1);
            for (String k : new String[]{"scrapId", "scrapRemark", "scrapTime"}) a.remove(k);
            return result(200, "还原成功");
        });
        // Lends an idle asset (porpertypeId) to employEmpId.
        s.on("oa/corpPropertyFlow/saveOrUpdate", c -> {
            JsonObject a = s.findBy("corpProperties", "id", c.param("porpertypeId"));
            JsonObject borrower = s.findBy("users", "id", c.param("employEmpId"));
            if (a == null || borrower == null) return result(500, a == null ? "资产不存在" : "请选择借用人");
            if (a.get("status").getAsInt() != 1) return result(500, "资产不是闲置状态");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("porpertypeId", str(a, "id"));
            f.addProperty("porpertypeName", str(a, "uname"));
            f.addProperty("propertyCode", str(a, "propertyCode"));
            f.addProperty("employEmpId", str(borrower, "id"));
            f.addProperty("employEmpName", str(borrower, "userName"));
            f.addProperty("employTime", millis(c.param("employ_time"), "yyyy-MM-dd"));
            f.addProperty("anticipatedReturnTime", millis(c.param("anticipatedReturnTime"), "yyyy-MM-dd"));
            f.addProperty("employOperationEmpId", str(c.user, "id"));
            f.addProperty("employOperationEmpName", str(c.user, "userName"));
            f.addProperty("creationTime", System.currentTimeMillis());
            f.addProperty("status", 1);
            s.insert("corpPropertyFlows", f);
            a.addProperty("status", 2);
            a.addProperty("employEmpId", str(borrower, "id"));
            return result(200, "借用成功");
        });
        // Returns a borrow: id is the borrow record's id, or the asset's (as the 我的资产 rows send it).
        s.on("oa/corpPropertyFlow/returnProperty", c -> {
            JsonObject f = s.findBy("corpPropertyFlows", "id", c.param("id"));
            if (f == null) f = openFlow(c.param("id"));
            JsonObject returner = s.findBy("users", "id", c.param("returnEmpId"));
            if (f == null || !"1".equals(str(f, "status"))) return result(500, "没有待归还的借用记录");
            if (returner == null) return result(500, "请选择归还人");
            f.addProperty("status", 2);
            f.addProperty("returnTime", millis(c.param("returnTime"), "yyyy-MM-dd"));
            f.addProperty("returnEmpId", str(returner, "id"));
            f.addProperty("returnEmpName", str(returner, "userName"));
            f.addProperty("returnOperationEmpId", str(c.user, "id"));
            f.addProperty("returnOperationEmpName", str(c.user, "userName"));
            JsonObject a = s.findBy("corpProperties", "id", str(f, "porpertypeId"));
            if (a != null) {
                a.addProperty("status", 1);
                a.remove("employEmpId");
            }
            return result(200, "归还成功");
        });
    }

    /** The asset's borrow record still out, or null. */
    private JsonObject openFlow(String assetId) {
        for (JsonObject f : s.rows("corpPropertyFlows")) {
            if (str(f, "porpertypeId").equals(assetId) && "1".equals(str(f, "status"))) return f;
        }
        return null;
    }

    /** The time as epoch ms (this machine's zone), or null when it is not in the pattern. */
    private static Long millis(String time, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            return f.parse(time).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}

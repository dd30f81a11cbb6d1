/*
 * Part of the server stand-in (see StandInServer): CRM: customers, follow-ups, lookup lists, signings and sales results.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class CrmEndpoints {
    private final StandInServer s;

    CrmEndpoints(StandInServer s) {
        this.s = s;
        // Lookup lists from the seed, one page each.
        lookup("crm/customerSource/getList", "customerSources");
        lookup("crm/customerStatus/getList", "customerStatuses");
        lookup("crm/highSeas/queryList", "highSeas");
        lookup("crm/talent/getList", "talents");
        lookup("crm/followType/getList", "followTypes");
        lookup("crm/curriculum/getList", "crmCurricula");
        // The high seas of the caller's department.
        s.on("crm/highSeas/myHighSeasList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject h : s.rows("highSeas")) if (str(h, "deptId").equals(str(c.user, "deptId"))) rows.add(h);
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });

        // Customers: those the caller created, those the caller followed up, all; condition
        // matches name, code or phone. Newest first.
        s.on("crm/customer/myCustomerList", c -> customerPage(c, "mine"));
        s.on("crm/customer/myInviteCustomer", c -> customerPage(c, "invited"));
        s.on("crm/customer/queryList", c -> customerPage(c, "all"));
        s.on("crm/customer/get", c -> {
            JsonObject cu = s.findBy("customers", "id", c.param("id"));
            return cu == null ? result(500, "客户不存在") : customerView(cu);
        });
        // A new customer (empty id) or a change to one.
        s.on("crm/customer/saveOrUpdata", c -> {
            JsonObject in = c.json.getAsJsonObject();
            String id = str(in, "id");
            JsonObject cu = id.isEmpty() ? null : s.findBy("customers", "id", id);
            if (!id.isEmpty() && cu == null) return result(500, "客户不存在");
            if (cu == null) {
                cu = s.insert("customers", new JsonObject());
                cu.addProperty("id", s.newId());
                cu.addProperty("creatorId", str(c.user, "id"));
                cu.addProperty("createTime", System.currentTimeMillis());
            }
            for (String k : in.keySet()) if (!k.equals("id")) cu.add(k, in.get(k));
            cu.addProperty("birthday", millis(str(in, "birthday")));
            return result(200, "操作成功");
        });

        // Follow-ups of a customer (a bare array, newest first) and a new one.
        s.on("crm/customerInvite/queryListByCustomer", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : newestFirst("customerInvites")) {
                if (!str(f, "customer").equals(c.param("customer"))) continue;
                JsonObject v = f.deepCopy();
                v.addProperty("creatorName", userName(str(f, "creatorId")));
                v.addProperty("inviteTypeName", name("followTypes", str(f, "inviteType")));
                out.add(v);
            }
            return out;
        });
        s.on("crm/customerInvite/save", c -> {
            JsonObject in = c.json.getAsJsonObject();
            if (s.findBy("customers", "id", str(in, "customer")) == null) return result(500, "客户不存在");
            in.addProperty("id", s.newId());
            in.addProperty("creatorId", str(c.user, "id"));
            in.addProperty("createTime", System.currentTimeMillis());
            s.linkResources(in.getAsJsonArray("cloudRelevanceList"));
            s.insert("customerInvites", in);
            return result(200, "操作成功");
        });

        // Signings: of a customer (a bare array), the caller's (as signer or creator) and all as
        // pages (customerCondition matches the customer's name or code), one, a new one, voiding.
        s.on("crm/signed/queryList", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : newestFirst("signings")) {
                if (str(g, "signedCustomer").equals(c.param("signedCustomer"))) out.add(signedView(g));
            }
            return out;
        });
        s.on("crm/signed/queryMySignedPage", c -> signedPage(c, true));
        s.on("crm/signed/queryPage", c -> signedPage(c, false));
        s.on("crm/signed/get", c -> {
            JsonObject g = s.findBy("signings", "id", c.param("id"));
            return g == null ? result(1000003, "签约不存在") : signedView(g);
        });
        s.on("crm/signed/save", c -> {
            JsonObject in = c.json.getAsJsonObject();
            if (s.findBy("customers", "id", str(in, "signedCustomer")) == null) return result(500, "请选择签约客户");
            in.addProperty("id", s.newId());
            in.addProperty("signedTime", millis(str(in, "signedTime")));
            in.addProperty("status", "0");
            in.addProperty("creatorId", str(c.user, "id"));
            in.addProperty("createTime", System.currentTimeMillis());
            s.linkResources(in.getAsJsonArray("cloudRelevanceList"));
            s.insert("signings", in);
            return result(200, "操作成功");
        });
        // A voided signing keeps its record with status "1" and leaves the sales results.
        s.on("crm/signed/cancelSigned", c -> {
            int n = 0;
            for (JsonElement id : c.json.getAsJsonObject().getAsJsonArray("ids")) {
                JsonObject g = s.findBy("signings", "id", id.getAsString());
                if (g != null) {
                    g.addProperty("status", "1");
                    n++;
                }
            }
            return n == 0 ? result(500, "签约不存在") : result(200, "操作成功");
        });

        // Sales results of one month (queryDate yyyy-MM): the caller's; or of the user asked for,
        // else of the department asked for (with its sub-departments), else of everyone.
        s.on("crm/achievement/queryMyAchievement", c -> achievement(c.param("queryDate"), Collections.singleton(str(c.user, "id"))));
        s.on("crm/achievement/queryDeptAchievement", c -> {
            Set<String> users = new HashSet<>();
            if (!c.param("userId").isEmpty()) {
                users.add(c.param("userId"));
            } else {
                Set<String> depts = c.param("deptId").isEmpty() ? null : deptTree(c.param("deptId"));
                for (JsonObject u : s.rows("users")) if (depts == null || depts.contains(str(u, "deptId"))) users.add(str(u, "id"));
            }
            return achievement(c.param("queryDate"), users);
        });

        // The results filters: the departments and the active staff the caller may look at (the
        // caller's department and those under it), and all departments as a page.
        s.on("oa/dept/queryDeptByCurrentUser", c -> {
            JsonArray out = new JsonArray();
            Set<String> depts = deptTree(str(c.user, "deptId"));
            for (JsonObject d : s.rows("departments")) if (depts.contains(str(d, "id"))) out.add(idName(d));
            return out;
        });
        s.on("oa/enterpriseUser/queryUserByCurrentUser", c -> {
            JsonArray out = new JsonArray();
            Set<String> depts = deptTree(str(c.user, "deptId"));
            for (JsonObject u : s.rows("users")) {
                if (depts.contains(str(u, "deptId")) && "0".equals(str(u, "status"))) out.add(s.userView(u));
            }
            return out;
        });
        s.on("oa/dept/queryPage", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject d : s.rows("departments")) rows.add(idName(d));
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
    }

    private void lookup(String path, String table) {
        s.on(path, c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject o : s.rows(table)) rows.add(o);
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
    }

    private JsonObject customerPage(StandInServer.Call c, String which) {
        String me = str(c.user, "id");
        String cond = c.param("condition");
        JsonArray rows = new JsonArray();
        for (JsonObject cu : newestFirst("customers")) {
            if (which.equals("mine") && !str(cu, "creatorId").equals(me)) continue;
            if (which.equals("invited") && !followers(str(cu, "id")).contains(me)) continue;
            if (!cond.isEmpty() && !(str(cu, "name").contains(cond) || str(cu, "code").contains(cond) || str(cu, "phone").contains(cond))) continue;
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "code", "name"}) row.addProperty(k, str(cu, k));
            row.addProperty("statusName", name("customerStatuses", str(cu, "status")));
            rows.add(row);
        }
        return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
    }

    /** A customer as CustomerDetail reads it: its fields, the names of what it refers to, its followers. */
    private JsonObject customerView(JsonObject cu) {
        JsonObject v = cu.deepCopy();
        v.addProperty("customerSourceName", name("customerSources", str(cu, "customerSource")));
        v.addProperty("statusName", name("customerStatuses", str(cu, "status")));
        v.addProperty("highSeasName", name("highSeas", str(cu, "highSeasId")));
        v.addProperty("creatorName", userName(str(cu, "creatorId")));
        JsonArray talents = new JsonArray();
        if (cu.has("talentList")) {
            for (JsonElement t : cu.getAsJsonArray("talentList")) {
                JsonObject tv = new JsonObject();
                tv.addProperty("id", str(t.getAsJsonObject(), "id"));
                tv.addProperty("name", name("talents", str(t.getAsJsonObject(), "id")));
                talents.add(tv);
            }
        }
        v.add("talentList", talents);
        JsonArray followers = new JsonArray();
        for (String u : followers(str(cu, "id"))) {
            JsonObject f = new JsonObject();
            f.addProperty("userName", userName(u));
            followers.add(f);
        }
        v.add("inviteUserList", followers);
        for (String k : new String[]{"height", "weight"}) v.addProperty(k, str(cu, k));
        return v;
    }

    /** The users who wrote follow-ups of the customer, in order of their first one. */
    private List<String> followers(String customerId) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : s.rows("customerInvites")) {
            if (str(f, "customer").equals(customerId) && !out.contains(str(f, "creatorId"))) out.add(str(f, "creatorId"));
        }
        return out;
    }

    private JsonObject signedPage(StandInServer.Call c, boolean mine) {
        String me = str(c.user, "id");
        String cond = c.param("customerCondition");
        JsonArray rows = new JsonArray();
        for (JsonObject g : newestFirst("signings")) {
            if (mine && !str(g, "signedUser").equals(me) && !str(g, "creatorId").equals(me)) continue;
            JsonObject cu = s.findBy("customers", "id", str(g, "signedCustomer"));
            if (!cond.isEmpty() && !(str(cu, "name").contains(cond) || str(cu, "code").contains(cond))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", str(g, "id"));
            row.addProperty("signedCustomerName", str(cu, "name"));
            row.addProperty("status", str(g, "status"));
            rows.add(row);
        }
        return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
    }

    /** A signing as Signed reads it, names resolved. */
    private JsonObject signedView(JsonObject g) {
        JsonObject v = g.deepCopy();
        JsonObject cu = s.findBy("customers", "id", str(g, "signedCustomer"));
        JsonObject k = s.findBy("crmCurricula", "id", str(g, "curriculum"));
        v.addProperty("signedCustomerCode", str(cu, "code"));
        v.addProperty("signedCustomerName", str(cu, "name"));
        v.addProperty("signedUserName", userName(str(g, "signedUser")));
        v.addProperty("creatorName", userName(str(g, "creatorId")));
        v.addProperty("curriculumName", str(k, "name"));
        v.addProperty("curriculumPrice", str(k, "price"));
        v.addProperty("registrarName", userName(str(g, "registrar")));
        v.addProperty("teacherName", userName(str(g, "teacher")));
        v.addProperty("classTeacherName", userName(str(g, "classTeacher")));
        JsonArray invites = new JsonArray();
        if (g.has("inviteList") && g.get("inviteList").isJsonArray()) {
            for (JsonElement e : g.getAsJsonArray("inviteList")) {
                JsonObject i = new JsonObject();
                i.addProperty("id", str(e.getAsJsonObject(), "id"));
                i.addProperty("userName", userName(str(e.getAsJsonObject(), "id")));
                invites.add(i);
            }
        }
        v.add("inviteList", invites);
        return v;
    }

    /**
     * The figures of a month for a set of users: customers they added, follow-ups they wrote, the
     * valid new signings one of them invited (count and deal amount), the valid renewals one of
     * them signed (count and deal amount). Voided signings count nowhere.
     */
    private JsonObject achievement(String month, Set<String> users) {
        int added = 0, follows = 0, signed = 0, renewed = 0;
        double signedSum = 0, renewedSum = 0;
        for (JsonObject cu : s.rows("customers")) {
            if (users.contains(str(cu, "creatorId")) && inMonth(cu, "createTime", month)) added++;
        }
        for (JsonObject f : s.rows("customerInvites")) {
            if (users.contains(str(f, "creatorId")) && inMonth(f, "createTime", month)) follows++;
        }
        for (JsonObject g : s.rows("signings")) {
            if (!"0".equals(str(g, "status")) || !inMonth(g, "signedTime", month)) continue;
            double price = str(g, "purchasePrice").isEmpty() ? 0 : Double.parseDouble(str(g, "purchasePrice"));
            if ("1".equals(str(g, "signedStatus"))) {
                if (users.contains(str(g, "signedUser"))) {
                    renewed++;
                    renewedSum += price;
                }
            } else {
                boolean invited = false;
                if (g.has("inviteList") && g.get("inviteList").isJsonArray()) {
                    for (JsonElement e : g.getAsJsonArray("inviteList")) invited |= users.contains(str(e.getAsJsonObject(), "id"));
                }
                if (invited) {
                    signed++;
                    signedSum += price;
                }
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("addCustomerCount", added);
        a.addProperty("inviteCount", follows);
        a.addProperty("signedCustomerCount", signed);
        a.addProperty("inviteSumPrice", signedSum);
        a.addProperty("signedUserCount", renewed);
        a.addProperty("signedUserSumPrice", renewedSum);
        return a;
    }

    private static boolean inMonth(JsonObject o, String key, String month) {
        return !str(o, key).isEmpty() && new SimpleDateFormat("yyyy-MM").format(new Date(o.get(key).getAsLong())).equals(month);
    }

    /** A department and all those under it. */
    private Set<String> deptTree(String deptId) {
        Set<String> out = new HashSet<>();
        out.add(deptId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject d : s.rows("departments")) {
                if (out.contains(str(d, "parentId")) && out.add(str(d, "id"))) grew = true;
            }
        }
        return out;
    }

    private List<JsonObject> newestFirst(String table) {
        List<JsonObject> rows = s.rows(table);
        Collections.reverse(rows);
        return rows;
    }

    private String name(String table, String id) {
        return str(s.findBy(table, "id", id), "name");
    }

    private String userName(String id) {
        return str(s.findBy("users", "id", id), "userName");
    }

    private static JsonObject idName(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("id", str(o, "id"));
        r.addProperty("name", str(o, "name"));
        return r;
    }

    /** A date the app sends (yyyy-MM-dd, the day maybe unpadded) as epoch milliseconds; 0 when empty. */
    private static long millis(String date) throws ParseException {
        return date.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
    }
}

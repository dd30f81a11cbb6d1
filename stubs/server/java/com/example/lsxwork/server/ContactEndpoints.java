/*
 * Part of the server stand-in (see StandInServer): the company directory, colleagues' details and the organisation tree.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class ContactEndpoints {
    private final StandInServer s;

    ContactEndpoints(StandInServer s) {
        this.s = s;
        // The staff list: users of the asked status, one page (no pageOn means the first).
        s.on("oa/enterpriseUser/pageList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject u : s.rows("users")) {
                if (c.param("status").isEmpty() || c.param("status").equals(str(u, "status"))) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"id", "userName", "loginName", "phone", "avatar"}) row.addProperty(k, str(u, k));
                    rows.add(row);
                }
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        // One colleague's details, names of department and post resolved.
        s.on("oa/enterpriseUser/get", c -> {
            JsonObject u = s.findBy("users", "id", c.param("id"));
            return u == null ? result(500, "用户不存在") : s.userView(u);
        });
        // The company tree: departments, each with its sub-departments and then its staff.
        s.on("oa/enterpriseUser/getUserTree", c -> s.deptChildren(null));
    }
}

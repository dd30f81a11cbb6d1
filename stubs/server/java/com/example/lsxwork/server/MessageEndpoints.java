/*
 * Part of the server stand-in (see StandInServer): the app's messages to a user (sys/message/management).
 * The rows are made by StandInServer.notify when another module's request concerns a user.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class MessageEndpoints {
    private final StandInServer s;

    MessageEndpoints(StandInServer s) {
        this.s = s;
        // Messages sent to the caller of the asked status ("1" unread, "2" read), newest first.
        s.on("sys/message/management/getList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : s.rows("messages")) {
                if (str(m, "receiverId").equals(str(c.user, "id"))
                        && (c.param("status").isEmpty() || c.param("status").equals(str(m, "status")))) {
                    rows.add(view(m));
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) newestFirst.add(rows.get(i));
            return page(newestFirst, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        s.on("sys/message/management/revampStatusRead", c -> {
            JsonObject m = s.findBy("messages", "id", c.param("id"));
            if (m == null || !str(m, "receiverId").equals(str(c.user, "id"))) return result(500, "消息不存在");
            m.addProperty("status", "2");
            m.addProperty("readTime", System.currentTimeMillis());
            return result(200, "操作成功");
        });
    }

    /**
     * A message as the app reads it: what it is about (status as a label, objType, objStatus, path)
     * goes in "parameter", a JSON text.
     */
    private static JsonObject view(JsonObject m) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "type", "title", "msg", "objId", "creationTime", "readTime"}) {
            if (m.has(k)) v.add(k, m.get(k));
        }
        JsonObject p = new JsonObject();
        p.addProperty("status", "2".equals(str(m, "status")) ? "已读" : "未读");
        p.addProperty("objType", str(m, "objType"));
        p.addProperty("objStatus", str(m, "objStatus"));
        p.addProperty("path", str(m, "path"));
        v.addProperty("parameter", p.toString());
        return v;
    }
}

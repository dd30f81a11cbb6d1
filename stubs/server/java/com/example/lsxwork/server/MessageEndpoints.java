/*
 * Part of the server stand-in (see StandInServer): the app's messages to a user (sys/message/management).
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
        // Messages sent to the caller; status "1" unread, "2" read.
        s.on("sys/message/management/getList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject m : s.rows("messages")) {
                if (str(m, "receiverId").equals(str(c.user, "id"))
                        && (c.param("status").isEmpty() || c.param("status").equals(str(m, "status")))) {
                    rows.add(m);
                }
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        s.on("sys/message/management/revampStatusRead", c -> {
            JsonObject m = s.findBy("messages", "id", c.param("id"));
            if (m == null || !str(m, "receiverId").equals(str(c.user, "id"))) return result(500, "消息不存在");
            m.addProperty("status", "2");
            m.addProperty("readTime", System.currentTimeMillis());
            return result(200, "操作成功");
        });
    }
}

/*
 * Part of the server stand-in (see StandInServer): one's own account and profile (password, phone, e-mail, avatar).
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class AccountEndpoints {
    private final StandInServer s;

    AccountEndpoints(StandInServer s) {
        this.s = s;

    }
}

/*
 * Part of the server stand-in (see StandInServer): approvals (oa/application), leave types (oa/vacation) and posts (oa/corpPost).
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class ApprovalEndpoints {
    private final StandInServer s;

    ApprovalEndpoints(StandInServer s) {
        this.s = s;

    }
}

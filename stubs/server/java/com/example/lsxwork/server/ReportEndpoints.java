/*
 * Part of the server stand-in (see StandInServer): work reports (oa/workStatement).
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class ReportEndpoints {
    private final StandInServer s;

    ReportEndpoints(StandInServer s) {
        this.s = s;

    }
}

/*
 * Part of the server stand-in (see StandInServer): attendance: work address and rules, rest days, clock-in records.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class AttendanceEndpoints {
    private final StandInServer s;

    AttendanceEndpoints(StandInServer s) {
        this.s = s;

    }
}

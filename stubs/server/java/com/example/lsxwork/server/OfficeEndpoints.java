/*
 * Part of the server stand-in (see StandInServer): notices, schedules and assets.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class OfficeEndpoints {
    private final StandInServer s;

    OfficeEndpoints(StandInServer s) {
        this.s = s;

    }
}

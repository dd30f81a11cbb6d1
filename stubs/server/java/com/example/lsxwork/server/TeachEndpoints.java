/*
 * Part of the server stand-in (see StandInServer): teaching (edu/*): timetable, attendance, student leave, classes, students, teaching hours.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class TeachEndpoints {
    private final StandInServer s;

    TeachEndpoints(StandInServer s) {
        this.s = s;

    }
}

/*
 * Part of the server stand-in (see StandInServer): CRM: customers, follow-ups, lookup lists, signings and sales results.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class CrmEndpoints {
    private final StandInServer s;

    CrmEndpoints(StandInServer s) {
        this.s = s;

    }
}

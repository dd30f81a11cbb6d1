/*
 * Part of the server stand-in (see StandInServer): attendance: work address and rules, rest days, clock-in records.
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

/**
 * A user's attendance group (seed "workGroups") gives the punch areas ("workAddresses"), the shift
 * of each weekday ("rulesWork", week 1 = Monday; a weekday without one is a rest day) and the
 * holidays ("restDays"). One record per user and day ("clockIns") holds the day's sign-in and
 * sign-out as they were sent; dates are the server's local days, times epoch milliseconds.
 */
final class AttendanceEndpoints {
    private final StandInServer s;

    AttendanceEndpoints(StandInServer s) {
        this.s = s;
        s.on("oa/clockIn/getWorkAddress", c -> ofGroup("workAddresses", user(c)));
        s.on("oa/clockIn/getRulesWork", c -> ofGroup("rulesWork", user(c)));
        s.on("oa/restRules/queryRestDayListByUser", c -> {
            JsonArray days = new JsonArray();
            if (group(user(c)) == null) return days;
            for (JsonObject d : s.rows("restDays")) {
                JsonObject day = new JsonObject();
                day.addProperty("id", str(d, "id"));
                day.addProperty("name", str(d, "name"));
                day.addProperty("setDate", millis(LocalDate.parse(str(d, "date"))));
                days.add(day);
            }
            return days;
        });
        // The record of one day (signDate, today without it), made on first sight so that it has
        // an id a missed-punch request can name.
        s.on("oa/clockIn/get", c -> {
            JsonObject rec = s.findBy("clockIns", "id", c.param("id"));
            LocalDate day = rec != null ? LocalDate.parse(str(rec, "signDate"))
                    : c.param("signDate").isEmpty() ? LocalDate.now() : LocalDate.parse(c.param("signDate"));
            return view(c.user, day, rec != null ? rec : record(c.user, day, group(c.user) != null));
        });
        // A punch: the start fields when a start status is sent, the end fields when an end status is.
        s.on("oa/clockIn/sign", c -> {
            JsonObject in = c.json.getAsJsonObject();
            if (group(c.user) == null) return result(500, "未加入考勤组");
            if (str(in, "signDate").isEmpty()) return result(500, "打卡日期不能为空");
            boolean start = !"0".equals(str(in, "startWorkSignStatus"));
            boolean end = !"0".equals(str(in, "endWorkSignStatus"));
            if (!start && !end) return result(500, "打卡状态有误");
            JsonObject rec = record(c.user, LocalDate.parse(str(in, "signDate")), true);
            for (String side : start && end ? new String[]{"startWork", "endWork"} : new String[]{start ? "startWork" : "endWork"}) {
                for (String k : new String[]{"SignStatus", "SignTime", "Latitude", "Longitude", "SignAddress", "SignRemarks"}) {
                    rec.addProperty(side + k, str(in, side + k));
                }
            }
            return result(200, "打卡成功");
        });
        // The month's days up to today, each with its punches and whether it is a rest day.
        s.on("oa/clockIn/queryMySignPage", c -> {
            JsonArray list = new JsonArray();
            if (group(c.user) == null) return list;
            LocalDate first = LocalDate.parse(c.param("queryClockInDate") + "-01");
            for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                JsonObject v = view(c.user, d, record(c.user, d, false));
                v.addProperty("rulesWork", str(v.getAsJsonObject("rulesWork"), "name"));
                v.addProperty("restFlag", rule(c.user, d) == null);
                for (String k : new String[]{"startWorkSignStatus", "endWorkSignStatus", "startWorkSignTime", "endWorkSignTime"}) {
                    if ("0".equals(str(v, k))) v.addProperty(k, "");
                }
                list.add(v);
            }
            return list;
        });
    }

    /** The user the userId parameter names, or the caller. */
    private JsonObject user(StandInServer.Call c) {
        JsonObject u = s.findBy("users", "id", c.param("userId"));
        return u != null ? u : c.user;
    }

    private JsonObject group(JsonObject user) {
        for (JsonObject g : s.rows("workGroups")) {
            for (JsonElement id : g.getAsJsonArray("userIds")) {
                if (id.getAsString().equals(str(user, "id"))) return g;
            }
        }
        return null;
    }

    private JsonArray ofGroup(String table, JsonObject user) {
        JsonArray rows = new JsonArray();
        JsonObject g = group(user);
        for (JsonObject r : s.rows(table)) {
            if (g != null && str(g, "id").equals(str(r, "workGroupId"))) rows.add(r);
        }
        return rows;
    }

    /** The shift of the day, or null on a rest day (a weekday without a shift, or a holiday). */
    private JsonObject rule(JsonObject user, LocalDate day) {
        if (s.findBy("restDays", "date", day.toString()) != null) return null;
        for (JsonElement r : ofGroup("rulesWork", user)) {
            if (r.getAsJsonObject().get("week").getAsInt() == day.getDayOfWeek().getValue()) return r.getAsJsonObject();
        }
        return null;
    }

    /** The stored record of the user's day; a new empty one (stored if store) when there is none. */
    private JsonObject record(JsonObject user, LocalDate day, boolean store) {
        for (JsonObject r : s.rows("clockIns")) {
            if (str(r, "userId").equals(str(user, "id")) && str(r, "signDate").equals(day.toString())) return r;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", store ? s.newId() : "");
        r.addProperty("userId", str(user, "id"));
        r.addProperty("signDate", day.toString());
        for (String k : new String[]{"startWorkSignStatus", "endWorkSignStatus", "startWorkSignTime", "endWorkSignTime"}) r.addProperty(k, 0);
        return store ? s.insert("clockIns", r) : r;
    }

    /**
     * A record as the app's Kaoqin reads it: the user, the group and the day's shift (a shift with
     * an empty name on a rest day), signDate in epoch ms.
     */
    private JsonObject view(JsonObject user, LocalDate day, JsonObject rec) {
        JsonObject v = rec.deepCopy();
        JsonObject u = s.userView(user);
        for (String k : new String[]{"userName", "deptName", "corpPostName", "corpId"}) v.addProperty(k, str(u, k));
        v.addProperty("signDate", millis(day));
        JsonObject g = group(user);
        v.addProperty("workGroupId", str(g, "id"));
        v.addProperty("workGroupName", str(g, "name"));
        if (g != null) {
            JsonObject rule = rule(user, day);
            if (rule == null) {
                rule = new JsonObject();
                rule.addProperty("name", "");
            }
            v.add("rulesWork", rule);
            v.addProperty("rulesName", str(rule, "name"));
            v.addProperty("startWorkTime", str(rule, "startWorkTime"));
            v.addProperty("endWorkTime", str(rule, "endWorkTime"));
        }
        return v;
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}

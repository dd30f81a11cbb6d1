/*
 * Part of the server stand-in (see StandInServer): teaching (edu/*): timetable, attendance, student leave, classes, students, teaching hours.
 * Seed tables: classrooms, grades (classes), students (with their customer record), lessons, attendance,
 * studentLeaves. A lesson's date is seeded as dayOffset, days from the day the server starts, so that
 * the current week always has lessons; the attendance rows a teacher saves go into "attendance".
 */
package com.example.lsxwork.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.example.lsxwork.server.StandInServer.page;
import static com.example.lsxwork.server.StandInServer.result;
import static com.example.lsxwork.server.StandInServer.str;

final class TeachEndpoints {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private final StandInServer s;

    TeachEndpoints(StandInServer s) {
        this.s = s;
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (JsonObject k : s.rows("lessons")) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, k.get("dayOffset").getAsInt());
            k.addProperty("curriculumDate", day.getTimeInMillis());
        }

        // Timetable: my lessons (the caller teaches them) and the lessons any filter picks.
        s.on("edu/timetable/queryMyTimetable", c -> page(lessonRows(c, str(c.user, "id")), c.intParam("pageOn", 1), c.intParam("pageSize", 10)));
        s.on("edu/timetable/query", c -> page(lessonRows(c, c.param("teacherId")), c.intParam("pageOn", 1), c.intParam("pageSize", 10)));
        s.on("edu/timetable/getDetail", c -> {
            JsonObject k = s.findBy("lessons", "id", c.param("id"));
            if (k == null) return result(500, "课表不存在");
            JsonObject d = lessonRow(k);
            d.addProperty("allStudentCount", gradeStudents(str(k, "gradeId")).size());
            JsonArray attend = new JsonArray();
            for (JsonObject st : gradeStudents(str(k, "gradeId"))) {
                JsonObject a = s.findBy("attendance", "timetableStudentId", str(k, "id") + "-" + str(st, "id"));
                if (a != null) attend.add(attendRow(a, st));
            }
            d.add("attendList", attend);
            return d;
        });

        // Class attendance: the lesson's students with their status (present until taken), and the save.
        s.on("edu/attendance/getAttendanceList", c -> {
            JsonObject k = s.findBy("lessons", "id", c.param("timetableId"));
            JsonArray list = new JsonArray();
            if (k == null) return list;
            for (JsonObject st : gradeStudents(str(k, "gradeId"))) {
                JsonObject a = s.findBy("attendance", "timetableStudentId", str(k, "id") + "-" + str(st, "id"));
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("id", "");
                    a.addProperty("timetableStudentId", str(k, "id") + "-" + str(st, "id"));
                    a.addProperty("attendanceStatus", 1);
                }
                list.add(attendRow(a, st));
            }
            return list;
        });
        s.on("edu/attendance/upAttendanceList", c -> {
            if (c.json == null || !c.json.isJsonArray() || c.json.getAsJsonArray().size() == 0) return result(500, "考勤名单为空");
            List<JsonObject> checked = new ArrayList<>();
            for (JsonElement e : c.json.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                String[] link = str(in, "timetableStudentId").split("-");
                JsonObject k = s.findBy("lessons", "id", link[0]);
                if (k == null || link.length != 2 || !hasStudent(str(k, "gradeId"), link[1])) return result(500, "学生不在该课表中");
                if (!"1".equals(str(in, "attendanceStatus")) && !"2".equals(str(in, "attendanceStatus"))) return result(500, "考勤状态错误");
                checked.add(in);
            }
            for (JsonObject in : checked) {
                JsonObject a = s.findBy("attendance", "timetableStudentId", str(in, "timetableStudentId"));
                if (a == null) {
                    String[] link = str(in, "timetableStudentId").split("-");
                    a = new JsonObject();
                    a.addProperty("id", s.newId());
                    a.addProperty("timetableId", link[0]);
                    a.addProperty("timetableStudentId", str(in, "timetableStudentId"));
                    a.addProperty("studentId", link[1]);
                    s.insert("attendance", a);
                }
                a.addProperty("attendanceStatus", Integer.parseInt(str(in, "attendanceStatus")));
            }
            return result(200, "提交成功");
        });

        // Student leave: the requests for lessons the caller teaches, by approval status (0 pending, 1 done).
        s.on("edu/studentLeave/getApprovalList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject lv : s.rows("studentLeaves")) {
                JsonObject k = s.findBy("lessons", "id", str(lv, "timetableId"));
                if (str(k, "teacherId").equals(str(c.user, "id"))
                        && (c.param("approvalStatus").isEmpty() || c.param("approvalStatus").equals(str(lv, "approvalStatus")))) {
                    rows.add(leaveRow(lv));
                }
            }
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });
        s.on("edu/studentLeave/get", c -> {
            JsonObject lv = s.findBy("studentLeaves", "id", c.param("id"));
            return lv == null ? result(500, "请假不存在") : leaveRow(lv);
        });
        s.on("edu/studentLeave/approval", c -> {
            JsonObject lv = s.findBy("studentLeaves", "id", c.param("id"));
            if (lv == null) return result(500, "请假不存在");
            if (!str(s.findBy("lessons", "id", str(lv, "timetableId")), "teacherId").equals(str(c.user, "id"))) return result(500, "无权审核该请假");
            if (!"0".equals(str(lv, "approvalStatus"))) return result(500, "该请假已审核");
            if (!"2".equals(c.param("status")) && !"3".equals(c.param("status"))) return result(500, "审核状态错误");
            lv.addProperty("approvalStatus", "1");
            lv.addProperty("status", c.param("status"));
            lv.addProperty("feedback", c.param("feedbackf"));
            return result(200, "审核成功");
        });

        // Classes: mine (the caller is the class teacher) or all, by name, status and creation date.
        s.on("edu/grade/queryMyGrade", c -> gradePage(c, str(c.user, "id")));
        s.on("edu/grade/query", c -> gradePage(c, ""));
        s.on("edu/grade/get", c -> {
            JsonObject g = s.findBy("grades", "id", c.param("id"));
            if (g == null) return result(500, "班级不存在");
            JsonObject d = g.deepCopy();
            d.addProperty("teacherName", str(s.findBy("users", "id", str(g, "teacherId")), "userName"));
            return d;
        });
        s.on("edu/grade/queryStudentByGrade", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject st : gradeStudents(c.param("id"))) rows.add(studentRow(st));
            return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
        });

        // Students: mine (in a class the caller teaches) or all, by name/phone, status, class type and lesson dates.
        s.on("edu/student/myStudent", c -> studentPage(c, str(c.user, "id")));
        s.on("edu/student/query", c -> studentPage(c, ""));
        s.on("edu/student/getStudent", c -> {
            JsonObject st = s.findBy("students", "id", c.param("id"));
            if (st == null) return result(500, "学生不存在");
            JsonObject d = new JsonObject();
            JsonObject student = new JsonObject();
            for (String key : new String[]{"id", "customerCode", "customerName", "studentStatus", "age"}) student.add(key, st.get(key));
            d.add("student", student);
            d.add("customer", st.get("customer"));
            JsonArray grades = new JsonArray();
            for (JsonElement g : st.getAsJsonArray("gradeIds")) {
                JsonObject name = new JsonObject();
                name.addProperty("name", str(s.findBy("grades", "id", g.getAsString()), "name"));
                grades.add(name);
            }
            d.add("gradeList", grades);
            return d;
        });

        // Teaching hours of a month (queryDate yyyy-MM): the caller's lessons and those whose attendance is taken.
        s.on("edu/report/statisticsOfTeacherId", c -> {
            JsonArray lessons = monthLessons(str(c.user, "id"), c.param("queryDate"));
            int signed = 0;
            for (JsonElement k : lessons) {
                if (s.findBy("attendance", "timetableId", str(k.getAsJsonObject(), "id")) != null) signed++;
            }
            JsonObject r = result(200, "操作成功");
            r.addProperty("teacherId", str(c.user, "id"));
            r.addProperty("courseAllCount", lessons.size());
            r.addProperty("signCount", signed);
            return r;
        });
        // The month's lessons, a page at a time.
        s.on("edu/report/statisticsOfTeacherDetailed", c ->
                page(monthLessons(c.param("teacherId"), c.param("queryDate")), c.intParam("pageOn", 1), c.intParam("pageSize", 10)));
    }

    /** The lessons (as rows) of the teacher ("" any) that the request's filters and date range pick, by date and hour. */
    private JsonArray lessonRows(StandInServer.Call c, String teacherId) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonObject k : s.rows("lessons")) {
            String day = date(k.get("curriculumDate").getAsLong(), "yyyy-MM-dd");
            boolean match = (teacherId.isEmpty() || teacherId.equals(str(k, "teacherId")))
                    && inRange(day, c.param("startCurriculumDate"), c.param("endCurriculumDate"));
            for (String key : new String[]{"classroomId", "curriculumStatus", "gradeId", "curriculumId", "classHourId"}) {
                match &= c.param(key).isEmpty() || c.param(key).equals(str(k, key));
            }
            if (match) picked.add(k);
        }
        picked.sort((a, b) -> (date(a.get("curriculumDate").getAsLong(), "yyyy-MM-dd") + str(a, "classHourStart"))
                .compareTo(date(b.get("curriculumDate").getAsLong(), "yyyy-MM-dd") + str(b, "classHourStart")));
        JsonArray rows = new JsonArray();
        for (JsonObject k : picked) rows.add(lessonRow(k));
        return rows;
    }

    private JsonArray monthLessons(String teacherId, String month) {
        JsonArray rows = new JsonArray();
        if (teacherId.isEmpty()) return rows;
        for (JsonElement e : lessonRows(new StandInServer.Call(), teacherId)) {
            if (date(e.getAsJsonObject().get("curriculumDate").getAsLong(), "yyyy-MM").equals(month)) rows.add(e);
        }
        return rows;
    }

    /** A lesson as the timetable rows and the detail read it, names resolved. */
    private JsonObject lessonRow(JsonObject k) {
        long day = k.get("curriculumDate").getAsLong();
        JsonObject r = new JsonObject();
        r.addProperty("id", str(k, "id"));
        r.addProperty("curriculumDate", day);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day);
        r.addProperty("week", WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1]);
        r.addProperty("curriculumName", str(k, "curriculumName"));
        r.addProperty("gradeName", str(s.findBy("grades", "id", str(k, "gradeId")), "name"));
        r.addProperty("teacherName", str(s.findBy("users", "id", str(k, "teacherId")), "userName"));
        r.addProperty("classroomName", str(s.findBy("classrooms", "id", str(k, "classroomId")), "name"));
        r.addProperty("classHourStart", str(k, "classHourStart"));
        r.addProperty("classHourEnd", str(k, "classHourEnd"));
        return r;
    }

    private JsonObject attendRow(JsonObject a, JsonObject student) {
        JsonObject r = new JsonObject();
        r.addProperty("id", str(a, "id"));
        r.addProperty("timetableStudentId", str(a, "timetableStudentId"));
        r.addProperty("studentName", str(student, "customerName"));
        r.add("attendanceStatus", a.get("attendanceStatus"));
        return r;
    }

    private JsonObject leaveRow(JsonObject lv) {
        JsonObject k = lessonRow(s.findBy("lessons", "id", str(lv, "timetableId")));
        JsonObject r = new JsonObject();
        r.addProperty("id", str(lv, "id"));
        r.addProperty("studentName", str(s.findBy("students", "id", str(lv, "studentId")), "customerName"));
        r.addProperty("courseName", str(k, "curriculumName"));
        r.add("curriculumDate", k.get("curriculumDate"));
        r.addProperty("week", str(k, "week"));
        r.addProperty("startTime", str(k, "classHourStart"));
        r.addProperty("endTime", str(k, "classHourEnd"));
        r.addProperty("approvalStatus", str(lv, "approvalStatus"));
        r.addProperty("status", str(lv, "status"));
        return r;
    }

    private JsonObject gradePage(StandInServer.Call c, String teacherId) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : s.rows("grades")) {
            String created = date(g.get("createTime").getAsLong(), "yyyy-MM-dd");
            if ((teacherId.isEmpty() || teacherId.equals(str(g, "teacherId")))
                    && str(g, "name").contains(c.param("name"))
                    && (c.param("status").isEmpty() || c.param("status").equals(str(g, "status")))
                    && inRange(created, c.param("startCreateTime"), c.param("endCreateTime"))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", str(g, "id"));
                r.addProperty("name", str(g, "name"));
                r.add("type", g.get("type"));
                rows.add(r);
            }
        }
        return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
    }

    private JsonObject studentPage(StandInServer.Call c, String teacherId) {
        JsonArray rows = new JsonArray();
        for (JsonObject st : s.rows("students")) {
            boolean mine = teacherId.isEmpty(), type = c.param("classType").isEmpty();
            for (JsonElement id : st.getAsJsonArray("gradeIds")) {
                JsonObject g = s.findBy("grades", "id", id.getAsString());
                mine |= teacherId.equals(str(g, "teacherId"));
                type |= c.param("classType").equals(str(g, "type"));
            }
            boolean dated = c.param("startCurriculumDate").isEmpty() && c.param("endCurriculumDate").isEmpty();
            for (JsonObject k : s.rows("lessons")) {
                dated |= hasStudent(str(k, "gradeId"), str(st, "id"))
                        && inRange(date(k.get("curriculumDate").getAsLong(), "yyyy-MM-dd"), c.param("startCurriculumDate"), c.param("endCurriculumDate"));
            }
            if (mine && type && dated
                    && (str(st, "customerName").contains(c.param("condition")) || str(st, "customerPhone").contains(c.param("condition")))
                    && (c.param("studentStatus").isEmpty() || c.param("studentStatus").equals(str(st, "studentStatus")))) {
                rows.add(studentRow(st));
            }
        }
        return page(rows, c.intParam("pageOn", 1), c.intParam("pageSize", 10));
    }

    private JsonObject studentRow(JsonObject st) {
        JsonObject r = new JsonObject();
        r.addProperty("id", str(st, "id"));
        r.addProperty("customerName", str(st, "customerName"));
        r.addProperty("customerPhone", str(st, "customerPhone"));
        return r;
    }

    /** The students of a class, in seed order. */
    private List<JsonObject> gradeStudents(String gradeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : s.rows("students")) if (hasStudent(gradeId, str(st, "id"))) list.add(st);
        return list;
    }

    private boolean hasStudent(String gradeId, String studentId) {
        JsonObject st = s.findBy("students", "id", studentId);
        if (st == null) return false;
        for (JsonElement id : st.getAsJsonArray("gradeIds")) if (id.getAsString().equals(gradeId)) return true;
        return false;
    }

    /** Whether the day (yyyy-MM-dd) lies from..to, both ends included; an empty end is open. */
    private static boolean inRange(String day, String from, String to) {
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
    }

    private static String date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

/*
 * Plain mutable bean for one student's attendance in a lesson; callers build one per student, with
 * no checks here on ids or status.
 */
package com.example.lsxwork.bean;

/**
 * One attendance row of a lesson; a list of them is the JSON body of edu/attendance/upAttendanceList.
 */
public class AddKTableDetail {

    /**
     * Kept as a String, so any status code passes through unchecked.
     */
    private String attendanceStatus;
    private String id;
    private String timetableStudentId;

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimetableStudentId() {
        return timetableStudentId;
    }

    public void setTimetableStudentId(String timetableStudentId) {
        this.timetableStudentId = timetableStudentId;
    }
}

/*
 * Holds one lesson's details, with the same course, class, teacher, room, date and hour fields as
 * a timetable row, plus a student count and a per-student attendance list. The count is a separate
 * field from the list, so nothing here keeps allStudentCount equal to the size of attendList.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One lesson with the attendance of its students.
 */
public class KTableDetail {

    private String curriculumName;
    private String gradeName;
    private String teacherName;
    private String classroomName;
    private long curriculumDate;
    private String classHourStart;
    private String classHourEnd;
    /**
     * allStudentCount reads 0 when never set, which cannot be told apart from a lesson with no
     * students.
     */
    private int allStudentCount;
    /**
     * Null until set, and it may be shorter or longer than allStudentCount, since the two are set
     * separately.
     */
    private List<AttendListBean> attendList;

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public long getCurriculumDate() {
        return curriculumDate;
    }

    public void setCurriculumDate(long curriculumDate) {
        this.curriculumDate = curriculumDate;
    }

    public String getClassHourStart() {
        return classHourStart;
    }

    public void setClassHourStart(String classHourStart) {
        this.classHourStart = classHourStart;
    }

    public String getClassHourEnd() {
        return classHourEnd;
    }

    public void setClassHourEnd(String classHourEnd) {
        this.classHourEnd = classHourEnd;
    }

    public int getAllStudentCount() {
        return allStudentCount;
    }

    public void setAllStudentCount(int allStudentCount) {
        this.allStudentCount = allStudentCount;
    }

    public List<AttendListBean> getAttendList() {
        return attendList;
    }

    public void setAttendList(List<AttendListBean> attendList) {
        this.attendList = attendList;
    }

    /**
     * One student of the lesson; attendanceStatus is 1 present and 2 absent.
     */
    public static class AttendListBean {

        private String id;
        /**
         * Each entry has its own id as well as timetableStudentId; they are separate strings and
         * either may be null when unset.
         */
        private String timetableStudentId;
        private String studentName;
        /**
         * An int that reads 0 when never set, which is neither 1 nor 2, so a count that tests only
         * for 1 and 2 leaves such an entry in neither group; statuses 1, 0 and 2 give one present,
         * one absent and one uncounted.
         */
        private int attendanceStatus;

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

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public int getAttendanceStatus() {
            return attendanceStatus;
        }

        public void setAttendanceStatus(int attendanceStatus) {
            this.attendanceStatus = attendanceStatus;
        }
    }
}

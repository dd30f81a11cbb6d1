/*
 * Holds one page of timetable lessons with a status code and a page count. Each row names the
 * course, class, teacher and room and gives the lesson's date, week and hour range. Nothing here
 * implements Serializable.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * Lessons of the timetable.
 */
public class KTable {

    /**
     * systemCode and pages are ints, so a reply without either key reads 0 for it.
     */
    private int systemCode;
    private int pages;
    private List<RowsBean> rows;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A lesson row; every field is null or 0 until set, so a row with only an id still builds
     * without error.
     */
    public static class RowsBean {

        private String id;
        /**
         * week is a string kept apart from curriculumDate, and nothing here checks that the two
         * agree.
         */
        private String week;
        /**
         * curriculumDate is a long timestamp and reads 0 when never set.
         */
        private long curriculumDate;
        private String curriculumName;
        private String gradeName;
        private String teacherName;
        private String classroomName;
        /**
         * Start and end hours are kept as unparsed text, so ordering lessons by them needs parsing
         * first: compared as plain strings, "10" sorts before "9".
         */
        private String classHourStart;
        private String classHourEnd;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public long getCurriculumDate() {
            return curriculumDate;
        }

        public void setCurriculumDate(long curriculumDate) {
            this.curriculumDate = curriculumDate;
        }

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
    }
}

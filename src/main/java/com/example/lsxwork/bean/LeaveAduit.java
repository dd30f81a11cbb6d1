/*
 * Holds one page of leave request rows with the page count. Each row names the student and course
 * and gives the lesson date, start and end text and week. Neither the wrapper nor its rows
 * implement Serializable.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of student leave requests.
 */
public class LeaveAduit {

    private int pages;
    private List<RowsBean> rows;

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
     * A request row; it carries no status field, so these rows do not say whether a request was
     * granted.
     */
    public static class RowsBean {

        private String id;
        private String studentName;
        private String courseName;
        /**
         * The day and the hours are kept apart: a long timestamp for the date, reading 0 when
         * unset, and plain strings for the start and end.
         */
        private long curriculumDate;
        private String startTime;
        private String endTime;
        /**
         * week is text and is not derived from curriculumDate here.
         */
        private String week;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public long getCurriculumDate() {
            return curriculumDate;
        }

        public void setCurriculumDate(long curriculumDate) {
            this.curriculumDate = curriculumDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}

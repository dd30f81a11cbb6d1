package com.example.lsxwork.bean;

import java.util.List;

/**
 * Teaching hours of teachers.
 */
public class SummaryBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * The lessons a teacher had in a month and how many of them were signed.
     */
    public static class RowsBean {

        private String teacherId;
        private int courseAllCount;
        private int signCount;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public int getCourseAllCount() {
            return courseAllCount;
        }

        public void setCourseAllCount(int courseAllCount) {
            this.courseAllCount = courseAllCount;
        }

        public int getSignCount() {
            return signCount;
        }

        public void setSignCount(int signCount) {
            this.signCount = signCount;
        }
    }
}

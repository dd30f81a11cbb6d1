/*
 * One page of class summaries: the page count plus rows of id, name and type, filled by setters
 * with no checks.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of classes.
 */
public class ClassListBean {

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
     * Lighter than ClassDetail: it adds id but has no teacherName. type is an int like
     * ClassDetail.type and defaults to 0.
     */
    public static class RowsBean {

        private String id;
        private String name;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

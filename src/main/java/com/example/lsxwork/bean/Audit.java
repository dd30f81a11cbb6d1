/*
 * One page of application summaries: a page count plus this page's rows, each with id, kind,
 * title, status and creation time.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of applications. type is the kind of application (1 to 10) and status is 0 pending,
 * 1 approved, 2 refused.
 */
public class Audit {

    /**
     * Not checked against rows.size(); the two are set independently.
     */
    private int pages;
    /**
     * Null until set, so callers iterating it should check for null.
     */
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

    public static class RowsBean {

        private String id;
        private int type;
        private String title;
        /**
         * Left unset it is 0, which reads as pending.
         */
        private int status;
        /**
         * Stored as a long; formatting it for display is left to the caller.
         */
        private long creationTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }
    }
}

/*
 * Holds one page of report rows with the page count. Each row has an id, a read status, a title
 * and a creation time. Nothing here implements Serializable.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of work reports. status 1 is not yet read, 2 read.
 */
public class MyStatement {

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

    public static class RowsBean {

        private String id;
        /**
         * status is an int, so a row without the key reads 0, which is neither of the two known
         * values.
         */
        private int status;
        private String title;
        /**
         * creationTime is a long timestamp and reads 0 when never set.
         */
        private long creationTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }
    }
}

/*
 * Holds one page of message rows with the page count. Each row carries the message's id, type,
 * title and text, the id of the object it concerns, a JSON text in parameter and two timestamps.
 * Neither the wrapper nor the rows implement Serializable, so these rows cannot be passed on as
 * Serializable extras.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of messages. parameter is a JSON text with the fields that say what the message is about
 * (objType, objStatus, path, status).
 */
public class HttpJpush {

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
     * Rows stay raw: parameter is not parsed here, so the objType, objStatus, path and status that
     * JPush keeps as separate fields must first be read out of that text.
     */
    public static class RowsBean {

        private String id;
        private String type;
        private String title;
        private String msg;
        private String objId;
        private String parameter;
        /**
         * creationTime and readTime are long timestamps that read 0 when never set, so a row
         * without either key shows 0 for it.
         */
        private long creationTime;
        private long readTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getObjId() {
            return objId;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public long getReadTime() {
            return readTime;
        }

        public void setReadTime(long readTime) {
            this.readTime = readTime;
        }
    }
}

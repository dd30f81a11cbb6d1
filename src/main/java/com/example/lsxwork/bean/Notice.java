/*
 * Holds one page of notice rows together with a status code, a message and the page count; each
 * row has two ids, a title and a creation time.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of notices. code 0 (absent) means the read succeeded.
 */
public class Notice {

    /**
     * Being an int, code can never be null, so only a non-zero value marks a failure; msg is a
     * plain string that stays null when never set.
     */
    private int code;
    private String msg;
    private int pages;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public static class RowsBean {

        private String id;
        /**
         * noticeReceiverId is kept next to the notice's own id; the two are separate strings, and
         * either may be null.
         */
        private String noticeReceiverId;
        private String title;
        /**
         * createTime is a long timestamp and reads 0 when never set.
         */
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNoticeReceiverId() {
            return noticeReceiverId;
        }

        public void setNoticeReceiverId(String noticeReceiverId) {
            this.noticeReceiverId = noticeReceiverId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}

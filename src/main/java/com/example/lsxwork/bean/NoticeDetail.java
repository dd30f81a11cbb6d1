/*
 * Holds one notice in full: title, HTML content, publish status, creation and timing timestamps, a
 * single receiver id and the list of receivers with their names.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One notice. content is HTML; status 2 means it was published at timingTime.
 */
public class NoticeDetail {

    private String title;
    private String content;
    /**
     * status is an int that reads 0 when never set; only status 2 gives timingTime its meaning, so
     * for any other value timingTime is not a publish time.
     */
    private int status;
    private long createTime;
    /**
     * timingTime reads 0 when unset, the same value as the epoch.
     */
    private long timingTime;
    /**
     * A single receiver id kept apart from receiverList; nothing here links it to any entry of
     * that list.
     */
    private String noticeReceiverId;
    private List<ReceiverListBean> receiverList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(long timingTime) {
        this.timingTime = timingTime;
    }

    public String getNoticeReceiverId() {
        return noticeReceiverId;
    }

    public void setNoticeReceiverId(String noticeReceiverId) {
        this.noticeReceiverId = noticeReceiverId;
    }

    public List<ReceiverListBean> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<ReceiverListBean> receiverList) {
        this.receiverList = receiverList;
    }

    public static class ReceiverListBean {

        /**
         * receiver and receiverName are separate strings, so either can be present without the
         * other.
         */
        private String receiver;
        private String receiverName;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }
    }
}

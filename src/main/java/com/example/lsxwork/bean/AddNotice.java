/*
 * Mutable bean gathering a notice's text, kind, publish mode and receivers. Callers set everything
 * before sending, and nothing here checks that the fields agree with each other.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * Request body of oa/notice/saveOrUpdate, sent as JSON. status 1 publishes at once, 2 at timingTime.
 */
public class AddNotice {

    private String title;
    private String content;
    private int type;
    /**
     * Defaults to 0, which is neither publish mode, so callers must set it; the bean does not
     * clear timingTime when the mode is 1.
     */
    private int status;
    /**
     * A String whose format is not fixed by this class.
     */
    private String timingTime;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(String timingTime) {
        this.timingTime = timingTime;
    }

    public List<ReceiverListBean> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<ReceiverListBean> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * Each receiver id sits in its own one-field object, not as a bare string in the list.
     */
    public static class ReceiverListBean {

        private String receiver;

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }
    }
}

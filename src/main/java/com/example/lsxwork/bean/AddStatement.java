/*
 * Mutable bean for one work report: its kind, summary and plan texts, date fields for each kind,
 * an approver, copied users and attachments. The caller fills only what the kind needs, and every
 * field stays independent, so type and the date fields are never cross-checked.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * Request body of oa/workStatement/saveOrUpdate (a daily, weekly or monthly report), sent as JSON.
 * type is 1, 2 or 3; an empty id means a new report.
 */
public class AddStatement {

    /**
     * Defaults to null, not empty; the class does not convert one into the other, so a caller
     * creating a report chooses which to send.
     */
    private String id;
    private String title;
    /**
     * A single approver id as a String, unlike the list-based approvers in AddSP.
     */
    private String approval;
    /**
     * Defaults to 0, outside 1 to 3, so callers must set it.
     */
    private int type;
    private String summary;
    private String plan;
    /**
     * All four date fields are Strings in a caller-chosen format; switching type does not clear
     * the dates of another kind, so stale dates stay in the bean unless reset.
     */
    private String dailyDate;
    private String weeklyStartDate;
    private String weeklyEndDate;
    private String monthlyDate;
    private List<MyViewListBean> myViewList;
    private List<CloudRelevanceListBean> cloudRelevanceList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getDailyDate() {
        return dailyDate;
    }

    public void setDailyDate(String dailyDate) {
        this.dailyDate = dailyDate;
    }

    public String getWeeklyStartDate() {
        return weeklyStartDate;
    }

    public void setWeeklyStartDate(String weeklyStartDate) {
        this.weeklyStartDate = weeklyStartDate;
    }

    public String getWeeklyEndDate() {
        return weeklyEndDate;
    }

    public void setWeeklyEndDate(String weeklyEndDate) {
        this.weeklyEndDate = weeklyEndDate;
    }

    public String getMonthlyDate() {
        return monthlyDate;
    }

    public void setMonthlyDate(String monthlyDate) {
        this.monthlyDate = monthlyDate;
    }

    public List<MyViewListBean> getMyViewList() {
        return myViewList;
    }

    public void setMyViewList(List<MyViewListBean> myViewList) {
        this.myViewList = myViewList;
    }

    public List<CloudRelevanceListBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<CloudRelevanceListBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }

    /**
     * Each copied user's id is wrapped in its own one-field object.
     */
    public static class MyViewListBean {

        private String ccUserId;

        public String getCcUserId() {
            return ccUserId;
        }

        public void setCcUserId(String ccUserId) {
            this.ccUserId = ccUserId;
        }
    }

    /**
     * This is distinct from the like-named classes in AddFollow and AddSign despite having
     * identical fields.
     */
    public static class CloudRelevanceListBean {

        private String fileName;
        private String urlAddress;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUrlAddress() {
            return urlAddress;
        }

        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }
    }
}

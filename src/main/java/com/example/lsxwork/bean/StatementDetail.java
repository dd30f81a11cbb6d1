/*
 * Holds one work report as returned by a request: its kind and read state, author id, summary and
 * plan, creation and approval times, the approval text and name, the date fields for each report
 * kind, the copied users and the attached files. All fields are plain and mutable, with no checks
 * or derived values. Absent references stay null and absent primitives stay 0, so callers must
 * guard lists and strings. Attachments share the FileBean type with Signed.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One work report. type 1 is daily, 2 weekly, 3 monthly; status 1 is not yet read, 2 read.
 */
public class StatementDetail {

    private String id;
    private String title;
    /**
     * Defaults to 0 when absent, which is none of 1, 2 or 3, so a switch over type needs a default
     * branch.
     */
    private int type;
    /**
     * Defaults to 0 when absent, which is neither unread nor read.
     */
    private int status;
    private String operationEmpId;
    private String summary;
    private String plan;
    /**
     * creationTime and approvalTime are primitive longs that stay 0 when absent. approvalTime is a
     * long here but text in SpDetail's approver entries.
     */
    private long creationTime;
    private long approvalTime;
    /**
     * approval and approvalName are text kept as given, and null when absent.
     */
    private String approval;
    private String approvalName;
    /**
     * All date fields are text. No code here parses them or checks that only the group matching
     * type is filled.
     */
    private String dailyDate;
    private String weeklyStartDate;
    private String weeklyEndDate;
    private String monthlyDate;
    /**
     * Each entry holds a copied user's id and name. The list is null when the reply has none.
     */
    private List<MyViewListBean> myViewList;
    /**
     * Attached files, using the same FileBean type as Signed. Null when absent.
     */
    private List<FileBean> cloudRelevanceList;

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

    public String getOperationEmpId() {
        return operationEmpId;
    }

    public void setOperationEmpId(String operationEmpId) {
        this.operationEmpId = operationEmpId;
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

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(long approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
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

    public List<FileBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<FileBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }

    /**
     * Unlike SpDetail.CopyListBean, keeps an id beside the name, so entries can be matched by user
     * id.
     */
    public static class MyViewListBean {

        private String ccUserId;
        private String ccUserName;

        public String getCcUserId() {
            return ccUserId;
        }

        public void setCcUserId(String ccUserId) {
            this.ccUserId = ccUserId;
        }

        public String getCcUserName() {
            return ccUserName;
        }

        public void setCcUserName(String ccUserName) {
            this.ccUserName = ccUserName;
        }
    }
}

/*
 * Holds the full record of one signing as returned by a request: its flags and time, the customer,
 * the people involved, the course and prices, the invitees and the attached files. All fields are
 * plain and mutable, set through setters and read through getters, with no checks or derived
 * values. Reference fields stay null and primitives stay 0 when the reply omits them, so callers
 * must guard every list and string before use.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One signing. signedStatus 0 is new and 1 a renewal; status "0" is valid, any other value void.
 */
public class Signed {

    /**
     * Defaults to 0 when the reply omits it.
     */
    private int systemCode;
    private String creatorName;
    /**
     * An int, so an absent value reads as 0 and looks like a new signing. Only the value 1 marks a
     * renewal.
     */
    private int signedStatus;
    /**
     * A primitive long that stays 0 when absent rather than null.
     */
    private long signedTime;
    private String signedCustomerCode;
    private String signedCustomerName;
    private String signedUserName;
    /**
     * Each invitee holds only a user name. The list is null when the reply has none.
     */
    private List<InviteListBean> inviteList;
    private String curriculumName;
    /**
     * curriculumPrice and purchasePrice are text, so parse them before any arithmetic. For
     * example, Double.parseDouble("1200") gives 1200.0, while a null value throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    private String curriculumPrice;
    private String purchasePrice;
    private String classTeacherName;
    private String registrarName;
    private String teacherName;
    private String remarks;
    /**
     * This is text, unlike the int signedStatus. Test validity with "0".equals(status): it gives
     * true for "0", false for "1", and false for null without throwing, which matches the rule
     * that any other value means void.
     */
    private String status;
    /**
     * Attached files use FileBean, the same type StatementDetail uses for its attachments.
     */
    private List<FileBean> cloudRelevanceList;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getSignedStatus() {
        return signedStatus;
    }

    public void setSignedStatus(int signedStatus) {
        this.signedStatus = signedStatus;
    }

    public long getSignedTime() {
        return signedTime;
    }

    public void setSignedTime(long signedTime) {
        this.signedTime = signedTime;
    }

    public String getSignedCustomerCode() {
        return signedCustomerCode;
    }

    public void setSignedCustomerCode(String signedCustomerCode) {
        this.signedCustomerCode = signedCustomerCode;
    }

    public String getSignedCustomerName() {
        return signedCustomerName;
    }

    public void setSignedCustomerName(String signedCustomerName) {
        this.signedCustomerName = signedCustomerName;
    }

    public String getSignedUserName() {
        return signedUserName;
    }

    public void setSignedUserName(String signedUserName) {
        this.signedUserName = signedUserName;
    }

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteListBean> inviteList) {
        this.inviteList = inviteList;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public String getCurriculumPrice() {
        return curriculumPrice;
    }

    public void setCurriculumPrice(String curriculumPrice) {
        this.curriculumPrice = curriculumPrice;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public String getRegistrarName() {
        return registrarName;
    }

    public void setRegistrarName(String registrarName) {
        this.registrarName = registrarName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FileBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<FileBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }

    /**
     * Holds one invitee's name only, with no id, so invitees cannot be matched to people by
     * identity.
     */
    public static class InviteListBean {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

/*
 * Mutable bean for one signing: who signed, when, for which course and price, with linked invites
 * and attached files. The caller fills it through setters with no checks or defaults beyond
 * Java's, so String fields stay null until set and the lists are the caller's own references.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * Request body of crm/signed/save, sent as JSON. signedStatus is 0 for a new signing and 1 for a
 * renewal.
 */
public class AddSign {

    private String remarks;
    /**
     * signedTime is a String, not the long millisecond times used by AddSP, so its format rests
     * with the caller.
     */
    private String signedTime;
    /**
     * Defaults to 0, so a bean whose status is never set is sent as a new signing.
     */
    private int signedStatus;
    private String curriculum;
    private String registrar;
    private String teacher;
    /**
     * Each linked invite is an InviteListBean holding only an id, so the list carries references,
     * not full records.
     */
    private List<InviteListBean> inviteList;
    /**
     * Price kept as text; nothing here parses or rounds it.
     */
    private String purchasePrice;
    private String signedCustomer;
    private String signedUser;
    private List<CloudRelevanceListBean> cloudRelevanceList;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSignedTime() {
        return signedTime;
    }

    public void setSignedTime(String signedTime) {
        this.signedTime = signedTime;
    }

    public int getSignedStatus() {
        return signedStatus;
    }

    public void setSignedStatus(int signedStatus) {
        this.signedStatus = signedStatus;
    }

    public String getCurriculum() {
        return curriculum;
    }

    public void setCurriculum(String curriculum) {
        this.curriculum = curriculum;
    }

    public String getRegistrar() {
        return registrar;
    }

    public void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteListBean> inviteList) {
        this.inviteList = inviteList;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getSignedCustomer() {
        return signedCustomer;
    }

    public void setSignedCustomer(String signedCustomer) {
        this.signedCustomer = signedCustomer;
    }

    public String getSignedUser() {
        return signedUser;
    }

    public void setSignedUser(String signedUser) {
        this.signedUser = signedUser;
    }

    public List<CloudRelevanceListBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<CloudRelevanceListBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }

    public static class InviteListBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Has the same two fields as the CloudRelevanceListBean of AddFollow and AddStatement but is a
     * distinct type, so a list built for one cannot be assigned to another without copying.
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

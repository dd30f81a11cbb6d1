/*
 * Holds one customer follow-up and its attached files as a plain mutable bean. Callers fill it
 * through the setters and hand it on whole, and nothing here validates, copies or defaults any
 * value.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * Request body of crm/customerInvite/save (one follow-up of a customer), sent as JSON.
 */
public class AddFollow {

    private String customer;
    private String describe;
    private String inviteType;
    /**
     * The setter keeps the caller's own list reference, so later changes to that list show in this
     * bean; it stays null until set.
     */
    private List<CloudRelevanceListBean> cloudRelevanceList;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public List<CloudRelevanceListBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<CloudRelevanceListBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }

    /**
     * This is a separate type from the like-named nested classes in AddSign and AddStatement, so
     * instances do not pass between them.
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

/*
 * Holds one follow-up entry: who wrote it, its text, when it was made and what kind of invite it
 * was, plus its attachments as FileBean items. Follow itself is not Serializable, although its
 * attachments are.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One follow-up record of a customer.
 */
public class Follow {

    private String creatorName;
    private String describe;
    /**
     * createTime is a long timestamp and reads 0 when never set.
     */
    private long createTime;
    private String inviteTypeName;
    /**
     * Null until set, and it may also be empty; each item is a FileBean whose urlAddress may still
     * be null.
     */
    private List<FileBean> cloudRelevanceList;

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getInviteTypeName() {
        return inviteTypeName;
    }

    public void setInviteTypeName(String inviteTypeName) {
        this.inviteTypeName = inviteTypeName;
    }

    public List<FileBean> getCloudRelevanceList() {
        return cloudRelevanceList;
    }

    public void setCloudRelevanceList(List<FileBean> cloudRelevanceList) {
        this.cloudRelevanceList = cloudRelevanceList;
    }
}

/*
 * Describes one stored attachment by cloud id, file name and download address; it implements
 * Serializable, so it can be passed along as is.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;

/**
 * An attachment stored in the cloud: cloudId is the id to ask for its download address with.
 */
public class FileBean implements Serializable {

    private String cloudId;
    private String fileName;
    /**
     * urlAddress is kept apart from cloudId and stays null until something sets it, so code must
     * not assume the address is there.
     */
    private String urlAddress;

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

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

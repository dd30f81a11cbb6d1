/*
 * Holds the code and text fields of a reply behind plain accessors, with no checks or derived
 * values.
 */
package com.example.lsxwork.bean;

/**
 * Reply of write and command requests. systemCode 200 means success and msg says why otherwise.
 * msg also carries the upload token and resourceUrl the download address.
 */
public class Resultlxs {

    /**
     * If the reply omits this field it stays 0, which is not 200, so it reads as a failure.
     */
    private int systemCode;
    private String msg;
    /**
     * Null when the reply carries no download address.
     */
    private String resourceUrl;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}

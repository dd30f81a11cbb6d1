/*
 * Holds the key from an upload reply, read and written through plain accessors with no checks.
 */
package com.example.lsxwork.bean;

/**
 * Reply of a file upload: key names the stored file.
 */
public class Qiniup {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

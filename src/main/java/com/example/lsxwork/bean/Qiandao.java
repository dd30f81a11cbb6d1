/*
 * Holds only the reply code; an absent key leaves the int at 0, which differs from 200.
 */
package com.example.lsxwork.bean;

/**
 * Reply of a clock-in; systemCode 200 means it was recorded.
 */
public class Qiandao {

    private int systemCode;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }
}

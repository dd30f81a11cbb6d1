/*
 * Gives every bean that extends it an int systemCode, defaulting to 0, plus LitePal persistence
 * and Serializable.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BaseBean extends LitePalSupport implements Serializable {
    private int systemCode;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }
}

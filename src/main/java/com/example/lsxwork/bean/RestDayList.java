package com.example.lsxwork.bean;

/**
 * A rest day, as epoch milliseconds.
 */
public class RestDayList {

    private String id;
    private long setDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSetDate() {
        return setDate;
    }

    public void setSetDate(long setDate) {
        this.setDate = setDate;
    }
}

/*
 * Carries one rest-day timestamp. A reply without it leaves the long at zero.
 */
package com.example.lsxwork.bean;

/**
 * A rest day, as epoch milliseconds.
 */
public class RestDayList {

    private long setDate;

    public long getSetDate() {
        return setDate;
    }

    public void setSetDate(long setDate) {
        this.setDate = setDate;
    }
}

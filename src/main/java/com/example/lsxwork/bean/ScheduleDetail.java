/*
 * Holds a schedule entry's name, start time and explanation as plain mutable fields with no
 * validation.
 */
package com.example.lsxwork.bean;

/**
 * One schedule entry.
 */
public class ScheduleDetail {

    private String name;
    /**
     * Kept as a primitive long, so an absent start time stays 0 rather than null.
     */
    private long startTime;
    private String explain;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}

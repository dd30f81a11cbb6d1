/*
 * Holds one work rule as a mutable bean: work and rest times as strings, late and leave-early
 * settings as int status and time pairs, a rest status, a name and an int week. It has the same
 * field names and types as Kaoqin.RulesWorkBean, but it is a separate class, so an instance of one
 * cannot stand in for the other.
 */
package com.example.lsxwork.bean;

public class RulesWork extends BaseBean {

    private String corpId;
    /**
     * Rest and work times are strings with no format or order check, so an end time earlier than
     * its start time is stored as given.
     */
    private String endRestTime;
    private String endWorkTime;
    private String id;
    /**
     * Each status and its time are independent ints that default to 0; setting lateStatus does not
     * touch lateTime.
     */
    private int lateStatus;
    private int lateTime;
    private int leaveEarlyStatus;
    private int leaveEarlyTime;
    private String name;
    private int restStatus;
    private String startRestTime;
    private String startWorkTime;
    /**
     * week is a plain int with no range check.
     */
    private int week;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getEndRestTime() {
        return endRestTime;
    }

    public void setEndRestTime(String endRestTime) {
        this.endRestTime = endRestTime;
    }

    public String getEndWorkTime() {
        return endWorkTime;
    }

    public void setEndWorkTime(String endWorkTime) {
        this.endWorkTime = endWorkTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLateStatus() {
        return lateStatus;
    }

    public void setLateStatus(int lateStatus) {
        this.lateStatus = lateStatus;
    }

    public int getLateTime() {
        return lateTime;
    }

    public void setLateTime(int lateTime) {
        this.lateTime = lateTime;
    }

    public int getLeaveEarlyStatus() {
        return leaveEarlyStatus;
    }

    public void setLeaveEarlyStatus(int leaveEarlyStatus) {
        this.leaveEarlyStatus = leaveEarlyStatus;
    }

    public int getLeaveEarlyTime() {
        return leaveEarlyTime;
    }

    public void setLeaveEarlyTime(int leaveEarlyTime) {
        this.leaveEarlyTime = leaveEarlyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRestStatus() {
        return restStatus;
    }

    public void setRestStatus(int restStatus) {
        this.restStatus = restStatus;
    }

    public String getStartRestTime() {
        return startRestTime;
    }

    public void setStartRestTime(String startRestTime) {
        this.startRestTime = startRestTime;
    }

    public String getStartWorkTime() {
        return startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}

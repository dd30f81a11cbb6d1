/*
 * Carries the sign-in values of one record as a mutable bean, with every time and date held as a
 * String and the two sign statuses as ints. Setters store arguments as given and getters return
 * them, with no parsing or checks. Fields that are never set stay null for strings or 0 for
 * statuses.
 */
package com.example.lsxwork.bean;

/**
 * The time fields here are strings, where Kaoqin holds longs for startWorkSignTime,
 * endWorkSignTime and signDate. Filling one from the other needs an explicit conversion, which
 * this class does not perform.
 */
public class KaoqinSubmission extends BaseBean{

    /**
     * currentTime has no counterpart in Kaoqin, and nothing here ties it to the sign times; it
     * holds whatever the caller sets.
     */
    private String currentTime;
    private String endWorkLatitude;
    private String endWorkLongitude;
    private String endWorkSignAddress;
    private String endWorkSignRemarks;
    /**
     * Statuses are ints with no range check, and 0 is both the default and a storable value.
     */
    private int endWorkSignStatus;
    private String endWorkSignTime;
    /**
     * The only identifier in the bean. It is stored as given, so a null id is kept and returned as
     * null.
     */
    private String id;
    private String signDate;
    /**
     * Coordinates are strings here too, kept exactly as set.
     */
    private String startWorkLatitude;
    private String startWorkLongitude;
    private String startWorkSignAddress;
    private String startWorkSignRemarks;
    private int startWorkSignStatus;
    private String startWorkSignTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public int getStartWorkSignStatus() {
        return startWorkSignStatus;
    }

    public void setStartWorkSignStatus(int startWorkSignStatus) {
        this.startWorkSignStatus = startWorkSignStatus;
    }

    public String getStartWorkSignTime() {
        return startWorkSignTime;
    }

    public void setStartWorkSignTime(String startWorkSignTime) {
        this.startWorkSignTime = startWorkSignTime;
    }

    public String getStartWorkLongitude() {
        return startWorkLongitude;
    }

    public void setStartWorkLongitude(String startWorkLongitude) {
        this.startWorkLongitude = startWorkLongitude;
    }

    public String getStartWorkLatitude() {
        return startWorkLatitude;
    }

    public void setStartWorkLatitude(String startWorkLatitude) {
        this.startWorkLatitude = startWorkLatitude;
    }

    public String getStartWorkSignAddress() {
        return startWorkSignAddress;
    }

    public void setStartWorkSignAddress(String startWorkSignAddress) {
        this.startWorkSignAddress = startWorkSignAddress;
    }

    public String getStartWorkSignRemarks() {
        return startWorkSignRemarks;
    }

    public void setStartWorkSignRemarks(String startWorkSignRemarks) {
        this.startWorkSignRemarks = startWorkSignRemarks;
    }

    public int getEndWorkSignStatus() {
        return endWorkSignStatus;
    }

    public void setEndWorkSignStatus(int endWorkSignStatus) {
        this.endWorkSignStatus = endWorkSignStatus;
    }

    public String getEndWorkSignTime() {
        return endWorkSignTime;
    }

    public void setEndWorkSignTime(String endWorkSignTime) {
        this.endWorkSignTime = endWorkSignTime;
    }

    public String getEndWorkLongitude() {
        return endWorkLongitude;
    }

    public void setEndWorkLongitude(String endWorkLongitude) {
        this.endWorkLongitude = endWorkLongitude;
    }

    public String getEndWorkLatitude() {
        return endWorkLatitude;
    }

    public void setEndWorkLatitude(String endWorkLatitude) {
        this.endWorkLatitude = endWorkLatitude;
    }

    public String getEndWorkSignAddress() {
        return endWorkSignAddress;
    }

    public void setEndWorkSignAddress(String endWorkSignAddress) {
        this.endWorkSignAddress = endWorkSignAddress;
    }

    public String getEndWorkSignRemarks() {
        return endWorkSignRemarks;
    }

    public void setEndWorkSignRemarks(String endWorkSignRemarks) {
        this.endWorkSignRemarks = endWorkSignRemarks;
    }
}

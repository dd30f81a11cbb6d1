/*
 * Holds one sign-in record with the same core fields as Kaoqin, but its sign statuses, sign times
 * and rulesWork are all strings, and it adds a restFlag boolean. Setters store values as given and
 * getters return them; nothing is parsed, checked or derived. Unlike Kaoqin, it has no work group
 * fields.
 */
package com.example.lsxwork.bean;

public class MyKaoqin extends BaseBean{

    private String code;
    private String corpId;
    private String corpPostName;
    private String deptName;
    /**
     * Coordinates and addresses are strings kept exactly as set, and they stay null until
     * assigned.
     */
    private String endWorkLatitude;
    private String endWorkLongitude;
    private String endWorkSignAddress;
    private String endWorkSignRemarks;
    /**
     * Sign status and sign time are strings here, where Kaoqin uses int and long. A value copied
     * between the two needs converting, and a string that cannot be parsed is simply kept as it
     * is.
     */
    private String endWorkSignStatus;
    private String endWorkSignTime;
    private String endWorkTime;
    /**
     * The id is a string stored as given; duplicates across records are not detected here.
     */
    private String id;
    private String rulesName;
    /**
     * rulesWork is a plain string rather than a nested RulesWorkBean, so this class gives no typed
     * access to rule fields such as lateTime or week.
     */
    private String rulesWork;
    /**
     * signDate alone among the dates stays a long, and it defaults to 0 when never set.
     */
    private long signDate;
    private String startWorkLatitude;
    private String startWorkLongitude;
    private String startWorkSignAddress;
    private String startWorkSignRemarks;
    private String startWorkSignStatus;
    private String startWorkSignTime;
    /**
     * startWorkTime and endWorkTime are strings kept apart from the sign times. This class does no
     * comparison between scheduled and signed times.
     */
    private String startWorkTime;
    /**
     * userId and userName are separate strings, and no link is kept between them.
     */
    private String userId;
    private String userName;
    /**
     * Both booleans default to false, so an object that never had restFlag or type set reads the
     * same as one set to false.
     */
    private boolean restFlag;
    private boolean type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpPostName() {
        return corpPostName;
    }

    public void setCorpPostName(String corpPostName) {
        this.corpPostName = corpPostName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEndWorkLatitude() {
        return endWorkLatitude;
    }

    public void setEndWorkLatitude(String endWorkLatitude) {
        this.endWorkLatitude = endWorkLatitude;
    }

    public String getEndWorkLongitude() {
        return endWorkLongitude;
    }

    public void setEndWorkLongitude(String endWorkLongitude) {
        this.endWorkLongitude = endWorkLongitude;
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

    public String getEndWorkSignStatus() {
        return endWorkSignStatus;
    }

    public void setEndWorkSignStatus(String endWorkSignStatus) {
        this.endWorkSignStatus = endWorkSignStatus;
    }

    public String getEndWorkSignTime() {
        return endWorkSignTime;
    }

    public void setEndWorkSignTime(String endWorkSignTime) {
        this.endWorkSignTime = endWorkSignTime;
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

    public String getRulesName() {
        return rulesName;
    }

    public void setRulesName(String rulesName) {
        this.rulesName = rulesName;
    }

    public String getRulesWork() {
        return rulesWork;
    }

    public void setRulesWork(String rulesWork) {
        this.rulesWork = rulesWork;
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }

    public String getStartWorkLatitude() {
        return startWorkLatitude;
    }

    public void setStartWorkLatitude(String startWorkLatitude) {
        this.startWorkLatitude = startWorkLatitude;
    }

    public String getStartWorkLongitude() {
        return startWorkLongitude;
    }

    public void setStartWorkLongitude(String startWorkLongitude) {
        this.startWorkLongitude = startWorkLongitude;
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

    public String getStartWorkSignStatus() {
        return startWorkSignStatus;
    }

    public void setStartWorkSignStatus(String startWorkSignStatus) {
        this.startWorkSignStatus = startWorkSignStatus;
    }

    public String getStartWorkSignTime() {
        return startWorkSignTime;
    }

    public void setStartWorkSignTime(String startWorkSignTime) {
        this.startWorkSignTime = startWorkSignTime;
    }

    public String getStartWorkTime() {
        return startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * restFlag is independent of the other fields; nothing here clears sign times or statuses when
     * it is true.
     */
    public boolean isRestFlag() {
        return restFlag;
    }

    public void setRestFlag(boolean restFlag) {
        this.restFlag = restFlag;
    }

    /**
     * type uses the is prefix; this class has no getType method.
     */
    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}

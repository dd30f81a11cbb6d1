/*
 * Holds one record of start-of-work and end-of-work sign-ins, together with user, department,
 * group and rule data, as a plain mutable bean. Each setter stores its argument unchanged and each
 * getter returns the stored value or reference, so no field is checked, parsed or derived from
 * another. The nested RulesWorkBean carries the rule attached to the record through getRulesWork
 * and setRulesWork.
 */
package com.example.lsxwork.bean;

public class Kaoqin extends BaseBean {

    private String code;
    private String corpId;
    private String corpPostName;
    private String deptName;
    /**
     * Coordinates and addresses for each sign-in are kept as strings exactly as set. Nothing here
     * parses them to numbers, so a malformed value is stored and returned without error.
     */
    private String endWorkLatitude;
    private String endWorkLongitude;
    private String endWorkSignAddress;
    private String endWorkSignRemarks;
    /**
     * Sign statuses are plain ints with no range check. An unset status reads as 0, the Java
     * default, which the class cannot tell apart from an explicit 0.
     */
    private int endWorkSignStatus;
    /**
     * Sign times and signDate are longs that default to 0 when never set, while startWorkTime and
     * endWorkTime are strings. The two kinds are stored separately and never compared or converted
     * here.
     */
    private long endWorkSignTime;
    private String endWorkTime;
    /**
     * The id is a string stored as given, and it stays null until set.
     */
    private String id;
    private String rulesName;
    /**
     * Holds a reference to a nested rule object. setRulesWork stores the caller's object itself,
     * so later changes made through either reference are seen by both; the field is null until
     * set.
     */
    private RulesWorkBean rulesWork;
    private long signDate;
    private String startWorkLatitude;
    private String startWorkLongitude;
    private String startWorkSignAddress;
    private String startWorkSignRemarks;
    private int startWorkSignStatus;
    private long startWorkSignTime;
    private String startWorkTime;
    /**
     * workGroupId and workGroupName are separate strings, and setting one leaves the other
     * unchanged, so the two can fall out of step.
     */
    private String workGroupId;
    private String workGroupName;
    private String userId;
    private String userName;

    public String getWorkGroupId() {
        return workGroupId;
    }

    public void setWorkGroupId(String workGroupId) {
        this.workGroupId = workGroupId;
    }

    public String getWorkGroupName() {
        return workGroupName;
    }

    public void setWorkGroupName(String workGroupName) {
        this.workGroupName = workGroupName;
    }

    /**
     * Declared after the work group accessors, but it is an ordinary boolean field like the rest.
     * It defaults to false and is read through isType rather than a get-prefixed getter.
     */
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

    public int getEndWorkSignStatus() {
        return endWorkSignStatus;
    }

    public void setEndWorkSignStatus(int endWorkSignStatus) {
        this.endWorkSignStatus = endWorkSignStatus;
    }

    public long getEndWorkSignTime() {
        return endWorkSignTime;
    }

    public void setEndWorkSignTime(long endWorkSignTime) {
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

    public RulesWorkBean getRulesWork() {
        return rulesWork;
    }

    public void setRulesWork(RulesWorkBean rulesWork) {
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

    public int getStartWorkSignStatus() {
        return startWorkSignStatus;
    }

    public void setStartWorkSignStatus(int startWorkSignStatus) {
        this.startWorkSignStatus = startWorkSignStatus;
    }

    public long getStartWorkSignTime() {
        return startWorkSignTime;
    }

    public void setStartWorkSignTime(long startWorkSignTime) {
        this.startWorkSignTime = startWorkSignTime;
    }

    public String getStartWorkTime() {
        return startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    /**
     * Boolean accessor named with the is prefix; this class has no getType method.
     */
    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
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
     * Static nested, so it can be created without a Kaoqin instance. Its fields match the
     * standalone RulesWork class name for name and type, yet the two are separate types, so a
     * value of one cannot be assigned to a field of the other.
     */
    public static class RulesWorkBean extends BaseBean {

        private String corpId;
        /**
         * Rest and work times are strings stored as given. No format is enforced and no ordering
         * between start and end times is checked.
         */
        private String endRestTime;
        private String endWorkTime;
        private String id;
        /**
         * Late and leave-early settings are each a pair of an int status and an int time. Both
         * default to 0 and are independent, so setting one never changes the other.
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
         * Plain int with no range check, so any value, including a negative one, is stored.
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
}

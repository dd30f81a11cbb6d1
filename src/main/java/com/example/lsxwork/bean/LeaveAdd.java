/*
 * Describes one request to be created: a title, an explanation, a type and sponsor ids, an
 * optional overtime part, and two lists of people. One list holds copy recipients and the other
 * holds approvers, each with a sort value. Unlike the other beans in this package, it does not
 * extend BaseBean. The nested classes are static, so they are built on their own and attached
 * through setOvertime, setCopyList and setApprovalList.
 */
package com.example.lsxwork.bean;

import java.util.List;

public class LeaveAdd {

    private String explain;
    /**
     * Spelled cropId, with accessors getCropId and setCropId, whereas the other beans in this
     * package use corpId.
     */
    private String cropId;
    private String title;
    private int type;
    private String sponsorEmpId;
    /**
     * Null until setOvertime is called. No method here creates it, so callers reading getOvertime
     * must handle null.
     */
    private OvertimeBean overtime;
    private String sponsorDepId;
    /**
     * Both lists are null until set and are stored by reference, so items the caller adds to the
     * same list afterwards also appear through the getter.
     */
    private List<CopyListBean> copyList;
    private List<ApprovalListBean> approvalList;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSponsorEmpId() {
        return sponsorEmpId;
    }

    public void setSponsorEmpId(String sponsorEmpId) {
        this.sponsorEmpId = sponsorEmpId;
    }

    public OvertimeBean getOvertime() {
        return overtime;
    }

    public void setOvertime(OvertimeBean overtime) {
        this.overtime = overtime;
    }

    public String getSponsorDepId() {
        return sponsorDepId;
    }

    public void setSponsorDepId(String sponsorDepId) {
        this.sponsorDepId = sponsorDepId;
    }

    public List<CopyListBean> getCopyList() {
        return copyList;
    }

    public void setCopyList(List<CopyListBean> copyList) {
        this.copyList = copyList;
    }

    public List<ApprovalListBean> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<ApprovalListBean> approvalList) {
        this.approvalList = approvalList;
    }

    /**
     * Holds hour as an int alongside startTime and endTime as longs. Nothing checks that hour
     * agrees with that span or that startTime precedes endTime.
     */
    public static class OvertimeBean {

        private int hour;
        private int accountingType;
        private int overtimeType;
        private long startTime;
        private long endTime;

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getAccountingType() {
            return accountingType;
        }

        public void setAccountingType(int accountingType) {
            this.accountingType = accountingType;
        }

        public int getOvertimeType() {
            return overtimeType;
        }

        public void setOvertimeType(int overtimeType) {
            this.overtimeType = overtimeType;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    public static class CopyListBean {

        private String approvalViewEmpId;

        public String getApprovalViewEmpId() {
            return approvalViewEmpId;
        }

        public void setApprovalViewEmpId(String approvalViewEmpId) {
            this.approvalViewEmpId = approvalViewEmpId;
        }

    }

    /**
     * sort is an int stored for each approver. This class neither orders approvalList by it nor
     * checks for duplicate or missing values, so list order and sort values can differ.
     */
    public static class ApprovalListBean {

        private String approvalEmpId;
        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getApprovalEmpId() {
            return approvalEmpId;
        }

        public void setApprovalEmpId(String approvalEmpId) {
            this.approvalEmpId = approvalEmpId;
        }
    }
}

/*
 * One mutable bean carries every kind of application. It has common fields (title, explanation,
 * sponsor, approvers, copied viewers, attachments) plus one sub-object per kind, and the caller
 * fills the common part and only the sub-object matching type. Nothing here enforces that match,
 * so a second sub-object set by mistake is carried along too, and type left at its default of 0
 * matches no listed kind. Sub-objects hold times as long values and money and counts mostly as
 * Strings, so no arithmetic or parsing happens in this class.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of oa/application/save for every kind of application, sent as JSON. type says which
 * kind it is (1 备用金, 2 加班, 3 付款, 4 报销, 5 外出, 7 招聘, 9 请假, 10 补卡) and only the matching
 * sub-object is set. Times are epoch milliseconds.
 */
public class AddSP {

    /**
     * Chooses which sub-object the receiver should read; for example, type 9 pairs with leave and
     * type 10 with cardReissue. Values 6 and 8 are not among the listed kinds and have no
     * sub-object here.
     */
    private int type;
    private String title;
    private String explain;
    private String sponsorEmpId;
    /**
     * Each approver id is wrapped in its own ApprovalListBean, so this is a list of one-field
     * objects; the setter stores the caller's list itself, not a copy.
     */
    private List<ApprovalListBean> approvalList;
    /**
     * Copied viewers are wrapped the same way but under approvalViewEmpId, so the two lists use
     * different field names for the same kind of id.
     */
    private List<CopyListBean> copyList;
    /**
     * Stays null when there are no attachments unless the caller sets an empty list; the two are
     * distinct values here.
     */
    private List<EnclosureBean> enclosure;
    /**
     * All sub-object fields start null; only the one for type is meant to be set, and every other
     * getter returns null.
     */
    private LeaveBean leave;
    private GoOutBean goOut;
    private OvertimeBean overtime;
    private PaymentBean payment;
    private RecruitmentBean recruitment;
    private RevolvingFundBean revolvingFund;
    private ReportForDeletionBean reportForDeletion;
    private CardReissueBean cardReissue;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getSponsorEmpId() {
        return sponsorEmpId;
    }

    public void setSponsorEmpId(String sponsorEmpId) {
        this.sponsorEmpId = sponsorEmpId;
    }

    public List<ApprovalListBean> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<ApprovalListBean> approvalList) {
        this.approvalList = approvalList;
    }

    public List<CopyListBean> getCopyList() {
        return copyList;
    }

    public void setCopyList(List<CopyListBean> copyList) {
        this.copyList = copyList;
    }

    public List<EnclosureBean> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<EnclosureBean> enclosure) {
        this.enclosure = enclosure;
    }

    public LeaveBean getLeave() {
        return leave;
    }

    public void setLeave(LeaveBean leave) {
        this.leave = leave;
    }

    public GoOutBean getGoOut() {
        return goOut;
    }

    public void setGoOut(GoOutBean goOut) {
        this.goOut = goOut;
    }

    public OvertimeBean getOvertime() {
        return overtime;
    }

    public void setOvertime(OvertimeBean overtime) {
        this.overtime = overtime;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public RecruitmentBean getRecruitment() {
        return recruitment;
    }

    public void setRecruitment(RecruitmentBean recruitment) {
        this.recruitment = recruitment;
    }

    public RevolvingFundBean getRevolvingFund() {
        return revolvingFund;
    }

    public void setRevolvingFund(RevolvingFundBean revolvingFund) {
        this.revolvingFund = revolvingFund;
    }

    public ReportForDeletionBean getReportForDeletion() {
        return reportForDeletion;
    }

    public void setReportForDeletion(ReportForDeletionBean reportForDeletion) {
        this.reportForDeletion = reportForDeletion;
    }

    public CardReissueBean getCardReissue() {
        return cardReissue;
    }

    public void setCardReissue(CardReissueBean cardReissue) {
        this.cardReissue = cardReissue;
    }

    public static class ApprovalListBean {

        private String approvalEmpId;

        public String getApprovalEmpId() {
            return approvalEmpId;
        }

        public void setApprovalEmpId(String approvalEmpId) {
            this.approvalEmpId = approvalEmpId;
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
     * An attachment: fileName and filePath name the local file, urlAddress is the key the upload
     * returned.
     */
    public static class EnclosureBean implements Serializable {

        /**
         * Alone among the nested types, it is Serializable, so an attachment (or an ArrayList of
         * them) can be serialized on its own while AddSP and its other parts cannot; these three
         * Strings are its whole state.
         */
        private String fileName;
        private String filePath;
        private String urlAddress;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getUrlAddress() {
            return urlAddress;
        }

        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }
    }

    /**
     * day and hour are doubles, so fractions such as a half day (0.5) fit; the bean does not check
     * them against the span from startTime to endTime.
     */
    public static class LeaveBean {

        private double day;
        private double hour;
        /**
         * Milliseconds since the epoch; a two-hour leave has endTime minus startTime equal to
         * 7,200,000. Left unset, both are 0, the epoch itself, and nothing here rejects an endTime
         * before startTime.
         */
        private long startTime;
        private long endTime;
        private String leaveTypeId;

        public double getDay() {
            return day;
        }

        public void setDay(double day) {
            this.day = day;
        }

        public double getHour() {
            return hour;
        }

        public void setHour(double hour) {
            this.hour = hour;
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

        public String getLeaveTypeId() {
            return leaveTypeId;
        }

        public void setLeaveTypeId(String leaveTypeId) {
            this.leaveTypeId = leaveTypeId;
        }
    }

    /**
     * Unlike LeaveBean, hour is a String here, so a value such as "2.5" is carried as text and
     * never parsed in this class.
     */
    public static class GoOutBean {

        private String hour;
        private long startTime;
        private long endTime;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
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

    /**
     * Holds an overall span and hour total plus a list of per-entry rows; the class does not check
     * that the rows' hours add up to hour.
     */
    public static class OvertimeBean {

        private String hour;
        private long startTime;
        private long endTime;
        private List<OvertimeListBean> overtimeList;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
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

        public List<OvertimeListBean> getOvertimeList() {
            return overtimeList;
        }

        public void setOvertimeList(List<OvertimeListBean> overtimeList) {
            this.overtimeList = overtimeList;
        }

        /**
         * overtime is a long and hour a String, matching the parent's field types; rows are not
         * checked against the parent's startTime and endTime.
         */
        public static class OvertimeListBean {

            private long overtime;
            private String hour;

            public long getOvertime() {
                return overtime;
            }

            public void setOvertime(long overtime) {
                this.overtime = overtime;
            }

            public String getHour() {
                return hour;
            }

            public void setHour(String hour) {
                this.hour = hour;
            }
        }
    }

    /**
     * amount is a String, so its precision is whatever text the caller gives; for example,
     * "1200.50" is sent as written. paymentTime is a single millisecond instant rather than a
     * range.
     */
    public static class PaymentBean {

        private String bankName;
        private String bankAccount;
        private long paymentTime;
        private String payeeName;
        private String amount;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public long getPaymentTime() {
            return paymentTime;
        }

        public void setPaymentTime(long paymentTime) {
            this.paymentTime = paymentTime;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * num and existingNum are Strings, so no comparison between them happens here; arriveTime is
     * in milliseconds and is 0 until set.
     */
    public static class RecruitmentBean {

        private String num;
        private String postId;
        private long arriveTime;
        private String existingNum;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(long arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getExistingNum() {
            return existingNum;
        }

        public void setExistingNum(String existingNum) {
            this.existingNum = existingNum;
        }
    }

    /**
     * Shares bankName, bankAccount and amount with PaymentBean but is a separate type; useTime and
     * returnTime are millisecond instants, and nothing checks that returnTime comes after useTime.
     */
    public static class RevolvingFundBean {

        private String bankName;
        private String bankAccount;
        private long useTime;
        private long returnTime;
        private String amount;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public long getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(long returnTime) {
            this.returnTime = returnTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }

    /**
     * amount is a total kept as text beside a list of itemised rows, each with its own amount and
     * explanation. The bean never sums the rows: for example, rows of "30" and "20" leave amount
     * as whatever was set, not "50", so a caller that edits a row must update amount itself.
     */
    public static class ReportForDeletionBean {

        private String amount;
        private List<ExplainsListBean> explainsList;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<ExplainsListBean> getExplainsList() {
            return explainsList;
        }

        public void setExplainsList(List<ExplainsListBean> explainsList) {
            this.explainsList = explainsList;
        }

        /**
         * Its explain belongs to one item and is distinct from AddSP.explain for the whole
         * application.
         */
        public static class ExplainsListBean {

            private String amount;
            private String explain;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }
        }
    }

    /**
     * status is an int whose meaning is not defined here and defaults to 0; cardReissueTime is in
     * milliseconds, and clockInId is kept as a String id.
     */
    public static class CardReissueBean {

        private int status;
        private long cardReissueTime;
        private String clockInId;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCardReissueTime() {
            return cardReissueTime;
        }

        public void setCardReissueTime(long cardReissueTime) {
            this.cardReissueTime = cardReissueTime;
        }

        public String getClockInId() {
            return clockInId;
        }

        public void setClockInId(String clockInId) {
            this.clockInId = clockInId;
        }
    }
}

/*
 * Holds one application as returned by a request: its title, applicant, overall status and
 * explanation, its approvers, copied people and attachments, and one object of details per kind of
 * application. Each detail type is a plain nested holder with only the fields of its kind. The
 * application-level status, each approver's status and CardReissueBean's status are separate ints,
 * and nothing here derives one from another. Everything is set through setters and read through
 * getters, with no checks, so absent references are null and absent primitives are 0.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One application with its approvers. status 0 means it is still being approved; only the sub-object
 * of its kind is set. Times are epoch milliseconds.
 */
public class SpDetail {

    private String title;
    private String userName;
    /**
     * An int that defaults to 0 when the reply omits it, so an absent status reads as still being
     * approved.
     */
    private int status;
    private String explain;
    /**
     * Each approver carries its own status and time. The list is null when absent and is not
     * sorted or filtered here.
     */
    private List<ApprovalListBean> approvalList;
    private List<CopyListBean> copyList;
    /**
     * Attachments, each with an id, a file name and an address. The list is null when the reply
     * has none.
     */
    private List<EnclosureBean> enclosure;
    /**
     * Of leave through cardReissue, only the object matching the application's kind is filled and
     * the rest stay null. A reader must pick the non-null one, or branch on a known kind, before
     * dereferencing.
     */
    private LeaveBean leave;
    private GoOutBean goOut;
    private EvectionBean evection;
    private OvertimeBean overtime;
    private PaymentBean payment;
    private RecruitmentBean recruitment;
    private RevolvingFundBean revolvingFund;
    private ReportForDeletionBean reportForDeletion;
    private BecomeBean become;
    private CardReissueBean cardReissue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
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

    public EvectionBean getEvection() {
        return evection;
    }

    public void setEvection(EvectionBean evection) {
        this.evection = evection;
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

    public BecomeBean getBecome() {
        return become;
    }

    public void setBecome(BecomeBean become) {
        this.become = become;
    }

    public CardReissueBean getCardReissue() {
        return cardReissue;
    }

    public void setCardReissue(CardReissueBean cardReissue) {
        this.cardReissue = cardReissue;
    }

    /**
     * One approver. status 1 means it is his turn, 2 agreed, 3 refused; approvalTime is epoch
     * milliseconds as text, or "0".
     */
    public static class ApprovalListBean implements Serializable {

        private String id;
        /**
         * Defaults to 0 when absent, which is none of the values 1, 2 or 3.
         */
        private int status;
        private String approvalEmpId;
        private String userName;
        /**
         * Text kept as given, and null when absent.
         */
        private String feedbackf;
        /**
         * Held as text, so convert it with Long.parseLong before using it as a time. For example,
         * "1500000000000" gives 1500000000000L and "0" gives 0, while null or non-digit text
         * throws.
         */
        private String approvalTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getApprovalEmpId() {
            return approvalEmpId;
        }

        public void setApprovalEmpId(String approvalEmpId) {
            this.approvalEmpId = approvalEmpId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFeedbackf() {
            return feedbackf;
        }

        public void setFeedbackf(String feedbackf) {
            this.feedbackf = feedbackf;
        }

        public String getApprovalTime() {
            return approvalTime;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }
    }

    /**
     * Holds only the user name of a copied person, with no id.
     */
    public static class CopyListBean {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Serializable on its own, so one attachment can be serialized apart from the enclosing
     * SpDetail.
     */
    public static class EnclosureBean implements Serializable {

        private String id;
        private String fileName;
        private String urlAddress;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getUrlAddress() {
            return urlAddress;
        }

        public void setUrlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
        }
    }

    /**
     * Carries the leave length both as day and as hour, both doubles, so fractions such as 0.5
     * fit. Neither is checked against the other or against startTime and endTime.
     */
    public static class LeaveBean {

        private double day;
        private double hour;
        /**
         * startTime and endTime are epoch milliseconds. For example, a one-hour span has endTime -
         * startTime = 3600000.
         */
        private long startTime;
        private long endTime;
        /**
         * Null when absent, so guard it before calling getName().
         */
        private VacationSetBean vacationSet;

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

        public VacationSetBean getVacationSet() {
            return vacationSet;
        }

        public void setVacationSet(VacationSetBean vacationSet) {
            this.vacationSet = vacationSet;
        }

        /**
         * Carries only the name of the leave's kind.
         */
        public static class VacationSetBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Has the same timing fields as LeaveBean without day. Its hour is a double that is not
     * derived from the time span.
     */
    public static class GoOutBean {

        private double hour;
        private long startTime;
        private long endTime;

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
    }

    /**
     * Adds departure and destination text to the timing fields. Here hour is a double, as in
     * LeaveBean.
     */
    public static class EvectionBean {

        private double hour;
        private long startTime;
        private long endTime;
        private String placeOfDeparture;
        private String destination;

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

        public String getPlaceOfDeparture() {
            return placeOfDeparture;
        }

        public void setPlaceOfDeparture(String placeOfDeparture) {
            this.placeOfDeparture = placeOfDeparture;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }
    }

    public static class OvertimeBean {

        /**
         * Text here, unlike the double hour of LeaveBean, GoOutBean and EvectionBean, so convert
         * it before adding or comparing.
         */
        private String hour;
        private long startTime;
        private long endTime;
        /**
         * Per-entry overtime rows. Their hours are text too, and this code does not sum them into
         * hour.
         */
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
         * Serializable, unlike OvertimeBean, so a single row can be serialized alone.
         */
        public static class OvertimeListBean implements Serializable {

            /**
             * A primitive long that stays 0 when absent.
             */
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

    public static class PaymentBean {

        private String bankName;
        private String bankAccount;
        /**
         * A primitive long that stays 0 when absent.
         */
        private long paymentTime;
        private String payeeName;
        /**
         * Held as text, so parse it before arithmetic. For example, Double.parseDouble("12.50")
         * gives 12.5, while null throws NullPointerException.
         */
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

    public static class RecruitmentBean {

        private String postName;
        /**
         * num and existingNum are text, so compare them only after Integer.parseInt. As text, "10"
         * sorts before "9".
         */
        private String num;
        private String existingNum;
        /**
         * A primitive long that stays 0 when absent.
         */
        private long arriveTime;

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getExistingNum() {
            return existingNum;
        }

        public void setExistingNum(String existingNum) {
            this.existingNum = existingNum;
        }

        public long getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(long arriveTime) {
            this.arriveTime = arriveTime;
        }
    }

    public static class RevolvingFundBean {

        private String bankName;
        private String bankAccount;
        /**
         * useTime and returnTime are both longs that default to 0. Nothing here checks that
         * returnTime comes after useTime.
         */
        private long useTime;
        private long returnTime;
        /**
         * Held as text, so parse it before arithmetic. Null when absent.
         */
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

    public static class ReportForDeletionBean {

        /**
         * The total is text and is not summed from explainsList here. For example, entries "30"
         * and "20" do not by themselves set amount to "50".
         */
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
         * Serializable, unlike its holder, so single entries can be serialized.
         */
        public static class ExplainsListBean implements Serializable {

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

    public static class BecomeBean {

        /**
         * feedbackf and reasonThree are text kept as given, and null when absent.
         */
        private String feedbackf;
        private String reasonThree;
        private long entryTime;
        private long becomeTime;
        /**
         * An int count of months that nothing derives from entryTime and becomeTime. For example,
         * a value of 3 here is not checked against those two dates.
         */
        private int probationMonth;

        public String getFeedbackf() {
            return feedbackf;
        }

        public void setFeedbackf(String feedbackf) {
            this.feedbackf = feedbackf;
        }

        public String getReasonThree() {
            return reasonThree;
        }

        public void setReasonThree(String reasonThree) {
            this.reasonThree = reasonThree;
        }

        public long getEntryTime() {
            return entryTime;
        }

        public void setEntryTime(long entryTime) {
            this.entryTime = entryTime;
        }

        public long getBecomeTime() {
            return becomeTime;
        }

        public void setBecomeTime(long becomeTime) {
            this.becomeTime = becomeTime;
        }

        public int getProbationMonth() {
            return probationMonth;
        }

        public void setProbationMonth(int probationMonth) {
            this.probationMonth = probationMonth;
        }
    }

    public static class CardReissueBean {

        /**
         * An int separate from SpDetail.status and from each approver's status. This code gives it
         * no meaning, and it defaults to 0 when absent.
         */
        private int status;
        /**
         * A primitive long that stays 0 when absent.
         */
        private long cardReissueTime;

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
    }
}

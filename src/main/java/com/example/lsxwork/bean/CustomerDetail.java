/*
 * Carries one customer record as plain fields with getters and setters, plus two nested lists: the
 * customer's talents as id-name pairs and the invited users by name. Every type here implements
 * Serializable, so a filled instance can go into an Android Intent or Bundle extra as a
 * Serializable. That holds only while the List objects put in the two list fields are themselves
 * serializable. Primitive fields read 0 and reference fields read null whenever they were never
 * set.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One customer. systemCode 0 (absent) means the read succeeded. sex 1 is male.
 */
public class CustomerDetail implements Serializable {

    /**
     * Being an int, systemCode can never be null, so only a non-zero value tells a failed read
     * apart; msg beside it is a plain string that stays null when never set.
     */
    private int systemCode;
    private String msg;
    private String id;
    private String code;
    private String name;
    private String address;
    /**
     * birthday and createTime are long timestamps; 0 is both the unset default and the epoch
     * itself, so a zero value cannot be told apart from a record that lacks the date.
     */
    private long birthday;
    private long createTime;
    private String creatorName;
    private String highSeasId;
    private String highSeasName;
    /**
     * height and weight are kept as text, with no unit or number check here; a value such as 170
     * arrives and leaves as the string "170", so any arithmetic must parse it first.
     */
    private String height;
    private String weight;
    private String remarks;
    private String phone;
    private String accompanyUser;
    private String accompanyUserPhone;
    private String school;
    /**
     * sex defaults to 0 when never set, which is not 1, so a test for 1 treats a missing value the
     * same as any other value that is not 1.
     */
    private int sex;
    private String customerSource;
    private String customerSourceName;
    private String status;
    private String statusName;
    /**
     * Both list fields are null until set, and neither getter turns null into an empty list, so a
     * reader has to handle null as well as empty.
     */
    private List<TalentListBean> talentList;
    private List<InviteUserListBean> inviteUserList;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getHighSeasId() {
        return highSeasId;
    }

    public void setHighSeasId(String highSeasId) {
        this.highSeasId = highSeasId;
    }

    public String getHighSeasName() {
        return highSeasName;
    }

    public void setHighSeasName(String highSeasName) {
        this.highSeasName = highSeasName;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccompanyUser() {
        return accompanyUser;
    }

    public void setAccompanyUser(String accompanyUser) {
        this.accompanyUser = accompanyUser;
    }

    public String getAccompanyUserPhone() {
        return accompanyUserPhone;
    }

    public void setAccompanyUserPhone(String accompanyUserPhone) {
        this.accompanyUserPhone = accompanyUserPhone;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
    }

    public String getCustomerSourceName() {
        return customerSourceName;
    }

    public void setCustomerSourceName(String customerSourceName) {
        this.customerSourceName = customerSourceName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public List<TalentListBean> getTalentList() {
        return talentList;
    }

    public void setTalentList(List<TalentListBean> talentList) {
        this.talentList = talentList;
    }

    public List<InviteUserListBean> getInviteUserList() {
        return inviteUserList;
    }

    public void setInviteUserList(List<InviteUserListBean> inviteUserList) {
        this.inviteUserList = inviteUserList;
    }

    /**
     * A talent as an id-name pair; it is Serializable so that it can travel inside the outer
     * object's serialized form.
     */
    public static class TalentListBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Only the user name of an invited user is kept and there is no id, so two invites under the
     * same name cannot be told apart here.
     */
    public static class InviteUserListBean implements Serializable {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

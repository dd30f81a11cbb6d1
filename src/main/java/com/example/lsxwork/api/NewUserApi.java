/*
 * Keeps the user's profile on the device as one LitePal table, with one String column per field
 * and a plain getter and setter for each. Extending LitePalSupport gives the object its save,
 * update and delete calls, and Serializable lets a copy be put into an Intent or Bundle. The
 * profile fields mirror UserApi's name for name. Only the id differs: here it is the local long
 * key, and the server id moves to idlxs. No value is checked or converted, so any field may be
 * null when the server sent none.
 */
package com.example.lsxwork.api;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * The logged-in user as kept on the device: a LitePal row copied from UserApi at login and read
 * back with LitePal.find(NewUserApi.class, 1L).
 */
public class NewUserApi extends LitePalSupport implements Serializable {

    /**
     * The local row id. Every stored user gets 1, so there is only ever one row.
     */
    private long id;
    /**
     * The server id of the user (UserApi.id), kept here because id is the local row id.
     */
    private String idlxs;
    /**
     * From age to avatar the names and order match UserApi, so copying at login is one setter per
     * getter. A field added to UserApi reaches this table only if it is added here and copied as
     * well.
     */
    private String age;
    private String code;
    private String condition;
    private String corpId;
    private String corpName;
    private String corpPostId;
    private String corpPostName;
    private String createTime;
    private String deptId;
    private String deptName;
    /**
     * The accessors are getEMail and setEMail, but LitePal maps the field itself, so eMail and
     * eMailCode are the names the columns take. Renaming a field changes the table, not just the
     * Java API.
     */
    private String eMail;
    private String eMailCode;
    private String endHireTime;
    private String entryTime;
    private String hireTime;
    private String hireYear;
    /**
     * Spelled as UserApi spells it; keeping the two names equal keeps the copy one to one.
     */
    private String identityNamber;
    private String ids;
    private String isDeptLeader;
    private String loginName;
    private String message;
    private String newEmail;
    private String newPassword;
    private String newPhone;
    private String operateEmpId;
    private String password;
    private String phone;
    private String phoneCode;
    private String phoneX;
    private String sex;
    private String startHireTime;
    private String status;
    private String upLeader;
    private String userName;
    private String avatar;

    /**
     * The local row key, not the server id; a request that needs the user's server id has to use
     * getIdlxs.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Null until a copy from UserApi sets it; the local id alone does not tell which server user
     * the row belongs to.
     */
    public String getIdlxs() {
        return idlxs;
    }

    public void setIdlxs(String idlxs) {
        this.idlxs = idlxs;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpPostId() {
        return corpPostId;
    }

    public void setCorpPostId(String corpPostId) {
        this.corpPostId = corpPostId;
    }

    public String getCorpPostName() {
        return corpPostName;
    }

    public void setCorpPostName(String corpPostName) {
        this.corpPostName = corpPostName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getEMailCode() {
        return eMailCode;
    }

    public void setEMailCode(String eMailCode) {
        this.eMailCode = eMailCode;
    }

    public String getEndHireTime() {
        return endHireTime;
    }

    public void setEndHireTime(String endHireTime) {
        this.endHireTime = endHireTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getHireTime() {
        return hireTime;
    }

    public void setHireTime(String hireTime) {
        this.hireTime = hireTime;
    }

    public String getHireYear() {
        return hireYear;
    }

    public void setHireYear(String hireYear) {
        this.hireYear = hireYear;
    }

    public String getIdentityNamber() {
        return identityNamber;
    }

    public void setIdentityNamber(String identityNamber) {
        this.identityNamber = identityNamber;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getIsDeptLeader() {
        return isDeptLeader;
    }

    public void setIsDeptLeader(String isDeptLeader) {
        this.isDeptLeader = isDeptLeader;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public String getOperateEmpId() {
        return operateEmpId;
    }

    public void setOperateEmpId(String operateEmpId) {
        this.operateEmpId = operateEmpId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getPhoneX() {
        return phoneX;
    }

    public void setPhoneX(String phoneX) {
        this.phoneX = phoneX;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStartHireTime() {
        return startHireTime;
    }

    public void setStartHireTime(String startHireTime) {
        this.startHireTime = startHireTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpLeader() {
        return upLeader;
    }

    public void setUpLeader(String upLeader) {
        this.upLeader = upLeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Setters change only the object in memory; LitePal writes a change to the row only when the
     * object is saved or updated again.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

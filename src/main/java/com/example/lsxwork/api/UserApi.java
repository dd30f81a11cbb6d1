/*
 * Carries the user profile as the server returns it, every value as a String. Only id, phone,
 * userName and avatar have setters, so those are the only values the app can change here; the rest
 * arrive filled and are read through getters. Field names match NewUserApi's one to one, which
 * lets the stored copy be made field by field, with id going to NewUserApi.idlxs.
 */
package com.example.lsxwork.api;

import java.io.Serializable;

/**
 * The current user as the server sends it (oa/enterpriseUser/currentDetailed, saveUserAvatar). Every
 * field is kept as text; id is the server id, and a reply without an id counts as a failure.
 */
public class UserApi implements Serializable {

    /**
     * A String here but a long in NewUserApi's id; the two are not interchangeable, which is why
     * the copy puts it in idlxs.
     */
    private String id;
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
     * The accessor name getEMail differs from the field; anything that fills the object by field
     * name uses eMail and eMailCode.
     */
    private String eMail;
    private String eMailCode;
    private String endHireTime;
    private String entryTime;
    private String hireTime;
    private String hireYear;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAge() {
        return age;
    }

    public String getCode() {
        return code;
    }

    public String getCondition() {
        return condition;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpPostId() {
        return corpPostId;
    }

    public String getCorpPostName() {
        return corpPostName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEMail() {
        return eMail;
    }

    public String getEMailCode() {
        return eMailCode;
    }

    public String getEndHireTime() {
        return endHireTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getHireTime() {
        return hireTime;
    }

    public String getHireYear() {
        return hireYear;
    }

    public String getIdentityNamber() {
        return identityNamber;
    }

    public String getIds() {
        return ids;
    }

    public String getIsDeptLeader() {
        return isDeptLeader;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMessage() {
        return message;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getNewPhone() {
        return newPhone;
    }

    public String getOperateEmpId() {
        return operateEmpId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Changes only this object; the stored NewUserApi copy keeps the old phone until it is set
     * there too.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneX() {
        return phoneX;
    }

    public String getSex() {
        return sex;
    }

    public String getStartHireTime() {
        return startHireTime;
    }

    public String getStatus() {
        return status;
    }

    public String getUpLeader() {
        return upLeader;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * As with phone, this value, the stored NewUserApi copy and BaseApplication's saved name are
     * separate, and each must be updated on its own.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

package com.example.lsxwork.bean;

/**
 * Another user of the company, as shown on the contact detail screen.
 */
public class User {

    private String id;
    private String userName;
    private String avatar;
    private String deptName;
    private String corpPostName;
    private String phone;
    private String eMail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCorpPostName() {
        return corpPostName;
    }

    public void setCorpPostName(String corpPostName) {
        this.corpPostName = corpPostName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }
}

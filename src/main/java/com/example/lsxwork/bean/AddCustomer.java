/*
 * Holds one customer record in the shape the save endpoint expects, with getters and setters only
 * and no checks. With the Gson of OkHttpApi's JSON post, each field becomes a key of the same
 * name, so renaming a field renames the key the server reads.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * Request body of crm/customer/saveOrUpdata, sent as JSON. An empty id means a new customer; sex is
 * 1 for male and 2 for female.
 */
public class AddCustomer {

    /**
     * Null and empty differ on the wire: default Gson leaves out a null id, while an empty one is
     * sent as a key.
     */
    private String id;
    private String code;
    private String name;
    /**
     * An int, so it is always in the JSON; a customer whose sex was never set is sent as 0, which
     * is neither of the two values in the class comment.
     */
    private int sex;
    private String customerSource;
    private String status;
    private String highSeasId;
    private String accompanyUser;
    private String accompanyUserPhone;
    private String height;
    private String weight;
    private String school;
    private String birthday;
    private String remarks;
    private String phone;
    private String address;
    /**
     * Each talent goes out as an object holding only its id: ids "3" and "7" give
     * "talentList":[{"id":"3"},{"id":"7"}]. A null list leaves the key out.
     */
    private List<TalentListBean> talentList;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHighSeasId() {
        return highSeasId;
    }

    public void setHighSeasId(String highSeasId) {
        this.highSeasId = highSeasId;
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

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<TalentListBean> getTalentList() {
        return talentList;
    }

    public void setTalentList(List<TalentListBean> talentList) {
        this.talentList = talentList;
    }

    /**
     * Only the talent's id is sent, so nothing else about a talent is part of this body.
     */
    public static class TalentListBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

/*
 * Holds one page of people together with a reply code and a page-level letters field. RowsBean is
 * the person type that the pickers sort and mark. Its letters and isShow start as null and false,
 * so sorting code must fill letters on every row before grouping by them. Both SortModel and
 * RowsBean are plain mutable holders with no checks.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of people. letters is the first letter of a name, set on the device for sorting.
 */
public class SortModel {

    /**
     * Defaults to 0 when the reply omits it.
     */
    private int systemCode;
    /**
     * This sits on the page and is separate from each row's own letters. No code here links the
     * two.
     */
    private String letters;
    /**
     * Null when the reply omits rows, so guard before iterating or sorting.
     */
    private List<RowsBean> rows;

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A person, the type every user picker works with.
     */
    public static class RowsBean implements Serializable {

        /**
         * All text fields stay null when the reply omits them, so display code must guard each
         * one.
         */
        private String id;
        private String userName;
        private String loginName;
        private String phone;
        private String avatar;
        /**
         * The upper-case first letter of the name, or "#"; set on the device.
         */
        private String letters;
        /**
         * Set on the device when the person is picked.
         */
        private boolean isShow;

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

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLetters() {
            return letters;
        }

        public void setLetters(String letters) {
            this.letters = letters;
        }

        /**
         * Returns the pick flag. It starts false, so a freshly parsed page shows nobody picked.
         */
        public boolean isShow() {
            return isShow;
        }

        /**
         * The flag lives on the object, so setting it on a row held by two lists changes it in
         * both.
         */
        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}

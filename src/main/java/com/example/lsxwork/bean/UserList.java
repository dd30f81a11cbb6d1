package com.example.lsxwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A contact kept on the device with LitePal; ids is the server id of the user.
 */
public class UserList extends LitePalSupport implements Serializable {

    private String ids;
    private String userName;
    private String phone;
    private String avatar;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
}

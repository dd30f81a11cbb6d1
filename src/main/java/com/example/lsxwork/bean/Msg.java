/*
 * Holds one message record with content, type, time, two user ids, a content type and optional
 * head image strings. It extends LitePalSupport so LitePal can persist it, and it is Serializable.
 * Both constructors fill fields through the setters, and the shorter one leaves head_img and
 * head_img_uri null.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Msg extends LitePalSupport implements Serializable {
    private String content;
    private int type;
    /**
     * Constants for the type field. Neither constructor nor setType checks that type is one of
     * them, so any int is stored.
     */
    public static final int TYPE_BLE = 0;
    public static final int TYPE_PHONE = 1;
    private String time;
    /**
     * A boxed Long, so unlike the int fields it can be null; a null passed to a constructor is
     * stored as null.
     */
    private Long _id;
    private int userid;
    private int useridone;
    private String head_img;
    private String head_img_uri;
    private int contenttype;

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getHead_img_uri() {
        return head_img_uri;
    }

    public void setHead_img_uri(String head_img_uri) {
        this.head_img_uri = head_img_uri;
    }

    public int getUseridone() {
        return useridone;
    }

    public void setUseridone(int useridone) {
        this.useridone = useridone;
    }

    /**
     * getUserone and setUserone read and write the same useridone field as getUseridone and
     * setUseridone, so both pairs always agree.
     */
    public int getUserone() {
        return useridone;
    }

    public void setUserone(int userone) {
        this.useridone = userone;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Because both constructors take arguments, Java supplies no no-argument constructor for this
     * class.
     */
    public Msg(int userid,Long _id, String content, int type, String time, int userone,int contenttype) {
        set_id(_id);
        setContent(content);
        setType(type);
        setTime(time);
        setUserid(userid);
        setUserone(userone);
        setContenttype(contenttype);
    }
    public Msg(int userid,Long _id, String content, int type, String time, int userone,int contenttype,String head_img,String head_img_uri) {
        set_id(_id);
        setContent(content);
        setType(type);
        setTime(time);
        setUserid(userid);
        setUserone(userone);
        setContenttype(contenttype);
        setHead_img(head_img);
        setHead_img_uri(head_img_uri);
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}

/*
 * Models one chat message and keeps its text, sender, time, avatar and group fields so it can be
 * stored through LitePal and serialized. Instances are built through one of two constructors, then
 * read or changed with plain accessors. No method checks or derives any value.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class AllMsg extends LitePalSupport implements Serializable {
    private Long _id;//id
    private String content;//聊天内容
    private int type;//信息类型(是自己发的还是别人发的)
    private String time;//发送时间
    private String head_img;//头像Url
    private int contenttype;//聊天内容的类别
    private String head_img_uri;//头像Uri
    private int flockId;//群Id
    private String username;//名字
    private int userid;//用户Id
    /**
     * The constructors store any int for type without checking it against these two values, so a
     * value other than 0 or 1 is kept as is.
     */
    public static final int TYPE_BLE = 0;//表示自己发的类型
    public static final int TYPE_PHONE = 1;//表示别人发的类型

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

    public int getFlockId() {
        return flockId;
    }

    public void setFlockId(int flockId) {
        this.flockId = flockId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Builds a message without avatar fields, so head_img and head_img_uri stay null. Neither
     * constructor sets flockId, so it stays 0 until setFlockId is called. Setter order does not
     * matter, because each setter writes only its own field.
     */
    public AllMsg(int userid, Long _id, String content, int type, String time, String username, int contenttype) {
        set_id(_id);
        setContent(content);
        setType(type);
        setTime(time);
        setUserid(userid);
        setUsername(username);
        setContenttype(contenttype);
    }

    /**
     * Same as the shorter constructor plus both avatar fields, so a field added to one constructor
     * has to be added to the other to keep them in step.
     */
    public AllMsg(int userid, Long _id, String content, int type, String time, String username, int contenttype, String head_img, String head_img_uri) {
        set_id(_id);
        setContent(content);
        setType(type);
        setTime(time);
        setUserid(userid);
        setUsername(username);
        setContenttype(contenttype);
        setHead_img(head_img);
        setHead_img_uri(head_img_uri);
    }

    /**
     * _id is a boxed Long and may be null, so a caller that unboxes the result to a long must
     * check for null first.
     */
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

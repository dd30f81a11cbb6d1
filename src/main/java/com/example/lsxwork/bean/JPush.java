/*
 * Holds one received push as a LitePal model: extending LitePalSupport lets the library map each
 * non-static field to a table column and store the object. Besides the title and text, it keeps
 * the target object's id, type, status and path as separate columns. Stored messages can therefore
 * be queried by those values without parsing the json string field.
 */
package com.example.lsxwork.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A push message, stored with LitePal when it arrives. type and objType say which screen shows the
 * object objId; time and readTime are epoch milliseconds.
 */
public class JPush extends LitePalSupport {

    /**
     * jPid is an ordinary stored column, distinct from the row id LitePal manages itself; renaming
     * any field here also renames its column in LitePal's mapping.
     */
    private String jPid;
    private String title;
    private String content;
    private String msg;
    private int typeflag;
    private long time;
    private String userid;
    private String status;
    private String json;
    private String type;
    private String objId;
    private String objType;
    /**
     * typeflag and objStatus are ints that read 0 when never set, while status is a String that
     * stays null; the two kinds of status are separate fields.
     */
    private int objStatus;
    private String path;
    private String detailId;
    private long readTime;

    /**
     * The getter keeps the lower-case j: under JavaBeans naming, getjPid maps to the property
     * jPid, matching the field, whereas getJPid would map to JPid.
     */
    public String getjPid() {
        return jPid;
    }

    public void setjPid(String jPid) {
        this.jPid = jPid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTypeflag() {
        return typeflag;
    }

    public void setTypeflag(int typeflag) {
        this.typeflag = typeflag;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public int getObjStatus() {
        return objStatus;
    }

    public void setObjStatus(int objStatus) {
        this.objStatus = objStatus;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}

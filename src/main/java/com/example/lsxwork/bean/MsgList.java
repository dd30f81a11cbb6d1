/*
 * Holds one conversation row as an id, a name, content and a time, all strings; it does not
 * implement Serializable.
 */
package com.example.lsxwork.bean;

/**
 * One conversation in the message list.
 */
public class MsgList {

    private String id;
    private String name;
    private String content;
    /**
     * time is text, not a long timestamp as in the other beans, so it is shown or compared exactly
     * as given.
     */
    private String time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

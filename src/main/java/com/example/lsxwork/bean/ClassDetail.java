/*
 * Plain bean for one class's name, kind and teacher name.
 */
package com.example.lsxwork.bean;

/**
 * One class. type 1 is a group class, any other value a one-to-one class.
 */
public class ClassDetail {

    private String name;
    /**
     * Defaults to 0, so a detail whose type is never set counts as one-to-one, as a type of 2
     * would.
     */
    private int type;
    private String teacherName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}

/*
 * Recursive tree node: each node may hold a list of child nodes of the same type, so a whole
 * company tree hangs from one root. Java serialization of a node writes its entire subtree.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the company tree: a department (idDept true) with its children, or a person.
 */
public class ConctsList implements Serializable {

    private String id;
    private String label;
    private String avatar;
    private String phone;
    /**
     * Defaults to false, so a node whose flag is never set is read as a person.
     */
    private boolean idDept;
    /**
     * Null until set, so code walking the tree must check before recursing.
     */
    private List<ConctsList> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isIdDept() {
        return idDept;
    }

    public void setIdDept(boolean idDept) {
        this.idDept = idDept;
    }

    public List<ConctsList> getChildren() {
        return children;
    }

    public void setChildren(List<ConctsList> children) {
        this.children = children;
    }
}

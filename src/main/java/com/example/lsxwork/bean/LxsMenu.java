/*
 * A recursive, Serializable menu node; a whole tree can be passed on when its child lists are
 * serializable.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the menu tree the user may see; name is the menu code, such as "appApproval_apply".
 */
public class LxsMenu implements Serializable {

    private String name;
    /**
     * children may be null at a leaf, so a search for a code must check for null before recursing.
     */
    private List<LxsMenu> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LxsMenu> getChildren() {
        return children;
    }

    public void setChildren(List<LxsMenu> children) {
        this.children = children;
    }
}

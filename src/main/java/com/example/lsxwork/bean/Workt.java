package com.example.lsxwork.bean;

import java.util.List;

/**
 * A tile of the work, CRM and teaching grids: img is a drawable resource id and menuList the
 * sub-menus the tile opens with.
 */
public class Workt {

    private int id;
    private String title;
    private int img;
    private boolean isShow;
    private List<LxsMenu> menuList;

    public Workt() {
    }

    public Workt(int id, String title, int img, boolean isShow, List<LxsMenu> menuList) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.isShow = isShow;
        this.menuList = menuList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public List<LxsMenu> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<LxsMenu> menuList) {
        this.menuList = menuList;
    }
}

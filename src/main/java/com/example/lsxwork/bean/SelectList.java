/*
 * Wraps one page of lookup rows: the page count and the row list arrive together. Each row carries
 * an id, a name, a price and a pick flag set on the device. The rows share one type whatever the
 * lookup list is.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a lookup list (courses, customer sources, states, talents, follow-up types).
 */
public class SelectList {

    /**
     * Defaults to 0 when the reply omits it.
     */
    private int pages;
    /**
     * Null when the reply has no rows, so check for null before iterating.
     */
    private List<RowsBean> rows;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Each row is Serializable while the page wrapper is not, so a single picked row can be
     * serialized without its page.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String name;
        /**
         * A primitive double, so a row without a price reads as 0.0, not null.
         */
        private double price;
        /**
         * Set on the device when the row is picked; the server does not send it.
         */
        private boolean isShow;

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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }
    }
}

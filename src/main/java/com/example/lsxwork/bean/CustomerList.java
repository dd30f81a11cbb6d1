/*
 * Holds one page of customer rows with the page count beside them; each row keeps only id, code,
 * name and status name, far fewer fields than the full customer record. The rows are Serializable
 * but the page wrapper is not, so a single row can be passed on while serializing the wrapper
 * itself throws NotSerializableException.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of customers.
 */
public class CustomerList {

    /**
     * pages is 0 when never set, so a reply without the key looks the same as one reporting zero
     * pages.
     */
    private int pages;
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

    public static class RowsBean implements Serializable {

        private String id;
        private String code;
        private String name;
        private String statusName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}

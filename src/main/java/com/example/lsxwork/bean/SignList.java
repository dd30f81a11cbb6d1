/*
 * Holds one page of signing rows plus the page count. Each row keeps only the id, the customer
 * name and the status text, which is less than the full Signed record.
 */
package com.example.lsxwork.bean;

import java.util.List;

/**
 * One page of signings.
 */
public class SignList {

    /**
     * Defaults to 0 when the reply omits it.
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

    /**
     * Unlike the row types of SelectList and SortModel, this row type is not Serializable.
     */
    public static class RowsBean {

        private String id;
        private String signedCustomerName;
        /**
         * Kept as text, so compare it with equals rather than ==. An absent status stays null.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSignedCustomerName() {
            return signedCustomerName;
        }

        public void setSignedCustomerName(String signedCustomerName) {
            this.signedCustomerName = signedCustomerName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}

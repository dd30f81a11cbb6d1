/*
 * Carries one page of asset rows together with paging counters and a message text. The outer class
 * stores pageNum, pageSize, pages, total, msg and the rows list as independent values, and nothing
 * here computes one from another. Each row is a RowsBean, a flat record that combines asset fields
 * with borrow and return fields and keeps every value as a String. The outer class extends
 * BaseBean and so gains systemCode and LitePal persistence, while RowsBean has no superclass of
 * its own.
 */
package com.example.lsxwork.bean;

import java.util.List;

public class AssetsList extends BaseBean {

    /**
     * The four paging ints default to 0, and keeping them consistent is up to whoever sets them;
     * for example, setting total to 25 leaves pages at whatever it was.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
    /**
     * rows is null until setRows is called, so callers must check it before iterating.
     */
    private List<RowsBean> rows;
    /**
     * msg is null until setMsg runs, and nothing here ties it to an empty or missing rows list.
     */
    private String msg;
    /**
     * Returns the page number exactly as set, and no base of 0 or 1 is assumed here.
     */
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the list itself, so adding or removing rows through it changes this object's page.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Unlike AssetsDetail, every field here is a String, including times, amounts, status and
     * usefulLife. Numeric use therefore needs parsing, and a null or non-numeric value must be
     * handled.
     */
    public static class RowsBean {

        /**
         * This first group of fields has the same names as those in
         * AssetsDetail.CorpPropertyFlowBean, including the porpertype spelling. Nothing here
         * converts between the two types, so values are copied one setter at a time.
         */
        private String porpertypeId;
        private String porpertypeName;
        private String borrowNumber;
        private String employTime;
        private String anticipatedReturnTime;
        private String employOperationEmpId;
        private String employOperationEmpName;
        private String returnTime;
        private String remark;
        private String returnEmpId;
        private String returnEmpName;
        private String returnOperationEmpId;
        private String returnOperationEmpName;
        /**
         * From adminEmpId on, the names match fields of AssetsDetail but the types differ; for
         * example, purchaseAmount is an int there and a String here.
         */
        private String adminEmpId;
        private String adminEmpName;
        private String corpId;
        private String creationTime;
        private String employEmpId;
        private String employEmpName;
        /**
         * endCreationTime and startCreationTime have no counterpart in AssetsDetail or its nested
         * class, and like the other fields they are plain stored text.
         */
        private String endCreationTime;
        private String id;
        private String manufacturer;
        private String operationEmpId;
        private String propertyCode;
        private String propertyTypeId;
        private String propertyTypeName;
        private String purchaseAmount;
        private String purchaseTime;
        private String rateOfDepreciation;
        private String scrapCode;
        private String scrapId;
        private String startCreationTime;
        /**
         * status is text here but an int in both AssetsDetail classes, so comparing them needs a
         * conversion, because the String "1" and the int 1 are not equal.
         */
        private String status;
        private String uname;
        private String usefulLife;


        /**
         * Getters return null for any field never set, since no field here has an initial value.
         */
        public String getEmployEmpName() {
            return employEmpName;
        }

        public void setEmployEmpName(String employEmpName) {
            this.employEmpName = employEmpName;
        }

        public String getPorpertypeId() {
            return porpertypeId;
        }

        public void setPorpertypeId(String porpertypeId) {
            this.porpertypeId = porpertypeId;
        }

        public String getPorpertypeName() {
            return porpertypeName;
        }

        public void setPorpertypeName(String porpertypeName) {
            this.porpertypeName = porpertypeName;
        }

        public String getBorrowNumber() {
            return borrowNumber;
        }

        public void setBorrowNumber(String borrowNumber) {
            this.borrowNumber = borrowNumber;
        }

        /**
         * employTime is stored as the text it was given, and no date format is checked or applied.
         */
        public String getEmployTime() {
            return employTime;
        }

        public void setEmployTime(String employTime) {
            this.employTime = employTime;
        }

        /**
         * anticipatedReturnTime and returnTime are both text, so comparing them as strings orders
         * them correctly only if both use the same fixed-width format.
         */
        public String getAnticipatedReturnTime() {
            return anticipatedReturnTime;
        }

        public void setAnticipatedReturnTime(String anticipatedReturnTime) {
            this.anticipatedReturnTime = anticipatedReturnTime;
        }

        public String getEmployOperationEmpId() {
            return employOperationEmpId;
        }

        public void setEmployOperationEmpId(String employOperationEmpId) {
            this.employOperationEmpId = employOperationEmpId;
        }

        public String getEmployOperationEmpName() {
            return employOperationEmpName;
        }

        public void setEmployOperationEmpName(String employOperationEmpName) {
            this.employOperationEmpName = employOperationEmpName;
        }

        public String getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(String returnTime) {
            this.returnTime = returnTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReturnEmpId() {
            return returnEmpId;
        }

        public void setReturnEmpId(String returnEmpId) {
            this.returnEmpId = returnEmpId;
        }

        public String getReturnEmpName() {
            return returnEmpName;
        }

        public void setReturnEmpName(String returnEmpName) {
            this.returnEmpName = returnEmpName;
        }

        public String getReturnOperationEmpId() {
            return returnOperationEmpId;
        }

        public void setReturnOperationEmpId(String returnOperationEmpId) {
            this.returnOperationEmpId = returnOperationEmpId;
        }

        public String getReturnOperationEmpName() {
            return returnOperationEmpName;
        }

        public void setReturnOperationEmpName(String returnOperationEmpName) {
            this.returnOperationEmpName = returnOperationEmpName;
        }

        public String getAdminEmpId() {
            return adminEmpId;
        }

        public void setAdminEmpId(String adminEmpId) {
            this.adminEmpId = adminEmpId;
        }

        public String getAdminEmpName() {
            return adminEmpName;
        }

        public void setAdminEmpName(String adminEmpName) {
            this.adminEmpName = adminEmpName;
        }

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public String getEmployEmpId() {
            return employEmpId;
        }

        public void setEmployEmpId(String employEmpId) {
            this.employEmpId = employEmpId;
        }


        public String getEndCreationTime() {
            return endCreationTime;
        }

        public void setEndCreationTime(String endCreationTime) {
            this.endCreationTime = endCreationTime;
        }

        /**
         * This row id is independent of any id in the other asset classes.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getOperationEmpId() {
            return operationEmpId;
        }

        public void setOperationEmpId(String operationEmpId) {
            this.operationEmpId = operationEmpId;
        }

        public String getPropertyCode() {
            return propertyCode;
        }

        public void setPropertyCode(String propertyCode) {
            this.propertyCode = propertyCode;
        }

        public String getPropertyTypeId() {
            return propertyTypeId;
        }

        public void setPropertyTypeId(String propertyTypeId) {
            this.propertyTypeId = propertyTypeId;
        }

        public String getPropertyTypeName() {
            return propertyTypeName;
        }

        public void setPropertyTypeName(String propertyTypeName) {
            this.propertyTypeName = propertyTypeName;
        }

        /**
         * Returns the text as stored, so a caller that needs a number must parse it and handle
         * null or non-numeric text.
         */
        public String getPurchaseAmount() {
            return purchaseAmount;
        }

        public void setPurchaseAmount(String purchaseAmount) {
            this.purchaseAmount = purchaseAmount;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public String getRateOfDepreciation() {
            return rateOfDepreciation;
        }

        public void setRateOfDepreciation(String rateOfDepreciation) {
            this.rateOfDepreciation = rateOfDepreciation;
        }

        public String getScrapCode() {
            return scrapCode;
        }

        public void setScrapCode(String scrapCode) {
            this.scrapCode = scrapCode;
        }

        public String getScrapId() {
            return scrapId;
        }

        public void setScrapId(String scrapId) {
            this.scrapId = scrapId;
        }

        public String getStartCreationTime() {
            return startCreationTime;
        }

        public void setStartCreationTime(String startCreationTime) {
            this.startCreationTime = startCreationTime;
        }

        /**
         * Returns the status text as stored, and this class maps it to no meaning.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUsefulLife() {
            return usefulLife;
        }

        /**
         * Accepts any text, including null or an empty string, without checking that it is a
         * number.
         */
        public void setUsefulLife(String usefulLife) {
            this.usefulLife = usefulLife;
        }
    }
}

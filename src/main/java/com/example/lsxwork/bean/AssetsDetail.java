/*
 * Describes one company asset: its codes, type, purchase data, depreciation, scrap data, status
 * and the staff tied to it, plus two nested flow records. The nested CorpPropertyFlowBean type is
 * reused for both the corpPropertyFlow and corpPropertyScrap fields, so both carry the same
 * borrow, return and employee fields. Every member is a plain accessor with no checks, so each
 * value is exactly what was last set. Both classes extend BaseBean and so also carry systemCode
 * and LitePal persistence.
 */
package com.example.lsxwork.bean;

public class AssetsDetail extends BaseBean {

    /**
     * Employee ids here are Strings while counts and times are numeric, so a String field stays
     * null and a numeric one stays 0 until its setter runs.
     */
    private String adminEmpId;
    private String adminEmpName;
    private String corpId;
    /**
     * The two flow fields hold references to separate CorpPropertyFlowBean objects, or to the same
     * one if a caller passes it twice; nothing here copies or links them.
     */
    private CorpPropertyFlowBean corpPropertyFlow;
    private CorpPropertyFlowBean corpPropertyScrap;
    /**
     * creationTime and purchaseTime are longs while scrapTime is a String, so the three times
     * cannot be compared without converting scrapTime first.
     */
    private long creationTime;
    private String employEmpId;
    /**
     * This id is independent of the id inside each CorpPropertyFlowBean, and setting one does not
     * change the other.
     */
    private String id;
    private String manufacturer;
    private String operationEmpId;
    private String propertyCode;
    private String propertyTypeId;
    private String propertyTypeName;
    /**
     * purchaseAmount and usefulLife are whole numbers while rateOfDepreciation is kept as text, so
     * any arithmetic that combines them has to parse rateOfDepreciation first.
     */
    private int purchaseAmount;
    private long purchaseTime;
    private String rateOfDepreciation;
    private String scrapCode;
    private String scrapId;
    private String scrapRemark;
    private String scrapTime;
    /**
     * status is a raw int with no named constants in this class, so its meaning rests on the code
     * that sets it.
     */
    private int status;
    private String uname;
    private int usefulLife;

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

    /**
     * Returns the stored reference itself, so changes made through it show up in this object;
     * returns null if the field was never set.
     */
    public CorpPropertyFlowBean getCorpPropertyFlow() {
        return corpPropertyFlow;
    }

    /**
     * Stores the given reference without copying it, so passing null clears the flow record.
     */
    public void setCorpPropertyFlow(CorpPropertyFlowBean corpPropertyFlow) {
        this.corpPropertyFlow = corpPropertyFlow;
    }

    public CorpPropertyFlowBean getCorpPropertyScrap() {
        return corpPropertyScrap;
    }

    public void setCorpPropertyScrap(CorpPropertyFlowBean corpPropertyScrap) {
        this.corpPropertyScrap = corpPropertyScrap;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getEmployEmpId() {
        return employEmpId;
    }

    public void setEmployEmpId(String employEmpId) {
        this.employEmpId = employEmpId;
    }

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

    public int getPurchaseAmount() {
        return purchaseAmount;
    }

    public void setPurchaseAmount(int purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    /**
     * Returns the raw long as stored, with no unit or time zone applied here.
     */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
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

    public String getScrapRemark() {
        return scrapRemark;
    }

    public void setScrapRemark(String scrapRemark) {
        this.scrapRemark = scrapRemark;
    }

    public String getScrapTime() {
        return scrapTime;
    }

    public void setScrapTime(String scrapTime) {
        this.scrapTime = scrapTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getUsefulLife() {
        return usefulLife;
    }

    public void setUsefulLife(int usefulLife) {
        this.usefulLife = usefulLife;
    }

    /**
     * Static nested class, so it can be created without an AssetsDetail instance. It extends
     * BaseBean, so it is also LitePal-storable and carries its own systemCode, separate from the
     * outer object's.
     */
    public static class CorpPropertyFlowBean extends BaseBean{

        /**
         * Times here are longs, like the outer creationTime. anticipatedReturnTime and returnTime
         * are stored independently, and nothing checks their order.
         */
        private long anticipatedReturnTime;
        private String borrowNumber;
        /**
         * corpId, creationTime, employEmpId, id, propertyCode and status repeat names from the
         * outer class but are separate fields, and copying values between the two is left to the
         * caller.
         */
        private String corpId;
        private long creationTime;
        private String employEmpId;
        private String employEmpName;
        private String employOperationEmpId;
        private String employOperationEmpName;
        private long employTime;
        private String id;
        /**
         * These two names differ from the outer propertyTypeId and propertyTypeName, so code that
         * maps between the classes must name each field as written here.
         */
        private String porpertypeId;
        private String porpertypeName;
        private String propertyCode;
        /**
         * remark is free text and, like the other String fields, is null until set.
         */
        private String remark;
        /**
         * The return fields form a second set of employee id and name pairs beside the employ
         * ones. Each id and its name are set separately, so nothing keeps them matching.
         */
        private String returnEmpId;
        private String returnEmpName;
        private String returnOperationEmpId;
        private String returnOperationEmpName;
        private long returnTime;
        /**
         * This status is its own int, independent of the outer status, and defaults to 0.
         */
        private int status;

        public long getAnticipatedReturnTime() {
            return anticipatedReturnTime;
        }

        public void setAnticipatedReturnTime(long anticipatedReturnTime) {
            this.anticipatedReturnTime = anticipatedReturnTime;
        }

        public String getBorrowNumber() {
            return borrowNumber;
        }

        public void setBorrowNumber(String borrowNumber) {
            this.borrowNumber = borrowNumber;
        }

        public String getCorpId() {
            return corpId;
        }

        public void setCorpId(String corpId) {
            this.corpId = corpId;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public String getEmployEmpId() {
            return employEmpId;
        }

        public void setEmployEmpId(String employEmpId) {
            this.employEmpId = employEmpId;
        }

        public String getEmployEmpName() {
            return employEmpName;
        }

        public void setEmployEmpName(String employEmpName) {
            this.employEmpName = employEmpName;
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

        public long getEmployTime() {
            return employTime;
        }

        public void setEmployTime(long employTime) {
            this.employTime = employTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getPropertyCode() {
            return propertyCode;
        }

        public void setPropertyCode(String propertyCode) {
            this.propertyCode = propertyCode;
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

        public long getReturnTime() {
            return returnTime;
        }

        public void setReturnTime(long returnTime) {
            this.returnTime = returnTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

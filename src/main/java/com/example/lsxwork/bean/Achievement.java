/*
 * Holds six sales-tally values for one record: four int counts and two double sums. Each value has
 * a plain getter and setter, and no logic links one value to another. Extending BaseBean adds the
 * inherited systemCode and LitePal persistence.
 */
package com.example.lsxwork.bean;

public class Achievement extends BaseBean {

    /**
     * Counts default to 0 and sums to 0.0, so an unset field reads as zero, and nothing here
     * checks that counts or sums stay non-negative.
     */
    private int signedCustomerCount;
    private int inviteCount;
    private double inviteSumPrice;
    private int addCustomerCount;
    private int signedUserCount;
    private double signedUserSumPrice;

    public int getSignedCustomerCount() {
        return signedCustomerCount;
    }

    public void setSignedCustomerCount(int signedCustomerCount) {
        this.signedCustomerCount = signedCustomerCount;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public double getInviteSumPrice() {
        return inviteSumPrice;
    }

    public void setInviteSumPrice(double inviteSumPrice) {
        this.inviteSumPrice = inviteSumPrice;
    }

    public int getAddCustomerCount() {
        return addCustomerCount;
    }

    public void setAddCustomerCount(int addCustomerCount) {
        this.addCustomerCount = addCustomerCount;
    }

    public int getSignedUserCount() {
        return signedUserCount;
    }

    public void setSignedUserCount(int signedUserCount) {
        this.signedUserCount = signedUserCount;
    }

    public double getSignedUserSumPrice() {
        return signedUserSumPrice;
    }

    public void setSignedUserSumPrice(double signedUserSumPrice) {
        this.signedUserSumPrice = signedUserSumPrice;
    }
}

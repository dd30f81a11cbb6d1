package com.example.lsxwork.bean;

/**
 * One row of an attendance statistic: a label and its value.
 */
public class StatisticsA {

    private String left;
    private String rgiht;

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRgiht() {
        return rgiht;
    }

    public void setRgiht(String rgiht) {
        this.rgiht = rgiht;
    }
}

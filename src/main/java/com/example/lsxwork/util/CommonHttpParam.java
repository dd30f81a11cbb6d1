/*
 * Wrapper pairing an integer code and a message with nine payload slots that all share the one
 * type parameter T. Because of that, a single instance can carry only one payload shape, and the
 * caller reads whichever slot was filled.
 */
package com.example.lsxwork.util;

import java.io.Serializable;

/**
 * description：通用的请求参数实体类
 */

public class CommonHttpParam<T> implements Serializable {

    /**
     * code defaults to 0, and the other fields to null, when they are never set.
     */
    private int code;
    private String msg;
    /**
     * Every slot is typed T, so for Java serialization to succeed any non-null slot must hold a
     * Serializable object; otherwise writing fails with NotSerializableException.
     */
    private T data;
    private T list;
    private T vsBean;
    private T vehicleTypes;
    private T root;
    private T form;
    private T orderInfoForm;
    private T cargoTypes;
    private T expectForm;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getVehicleTypes() {
        return vehicleTypes;
    }

    public void setVehicleTypes(T vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public T getVsBean() {
        return vsBean;
    }

    public void setVsBean(T vsBean) {
        this.vsBean = vsBean;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRoot() {
        return root;
    }

    public void setRoot(T root) {
        this.root = root;
    }

    public T getForm() {
        return form;
    }

    public void setForm(T form) {
        this.form = form;
    }

    public T getOrderInfoForm() {
        return orderInfoForm;
    }

    public void setOrderInfoForm(T orderInfoForm) {
        this.orderInfoForm = orderInfoForm;
    }

    public T getCargoTypes() {
        return cargoTypes;
    }

    public void setCargoTypes(T cargoTypes) {
        this.cargoTypes = cargoTypes;
    }

    public T getExpectForm() {
        return expectForm;
    }

    public void setExpectForm(T expectForm) {
        this.expectForm = expectForm;
    }
}

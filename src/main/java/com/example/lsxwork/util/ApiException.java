/*
 * Carries a numeric code with its message; msg is also passed to Exception, so getMessage returns
 * the same text.
 */
package com.example.lsxwork.util;

/**
 * 接口错误：code 为 505 表示网络/服务器异常，0 表示业务失败或数据为空，其余为服务器的 systemCode。
 */
public class ApiException extends Exception {

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Phone-number format check against a precompiled pattern.
 */
package com.example.lsxwork.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegxUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneLegal(String phone) {
        // Null returns false, and matches() requires the whole string to fit.
        return phone != null && PHONE.matcher(phone).matches();
    }
}

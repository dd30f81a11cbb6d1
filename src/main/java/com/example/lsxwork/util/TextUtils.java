/*
 * Checks a string for null or zero length; a string of spaces counts as non-empty.
 */
package com.example.lsxwork.util;

/**
 * 字符串工具
 */
public class TextUtils {

    /**
     * null 或 "" 时为 true
     */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0;
    }
}

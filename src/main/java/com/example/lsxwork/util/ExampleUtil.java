/*
 * Blank-text check: trim() drops surrounding whitespace, so "   " counts as empty just like null.
 */
package com.example.lsxwork.util;

/**
 * 推送消息处理用到的小工具
 */
public class ExampleUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

/*
 * Maps each common Chinese character to the lowercase first letter of its pinyin and leaves other
 * characters alone, giving sort keys for an A-Z index. getPingYin walks the string, and
 * firstLetter encodes one character as GB2312 and finds which BOUNDS range its two-byte code falls
 * in.
 */
package com.example.lsxwork.util;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于通讯录 A-Z 排序。
 * GB2312 一级汉字（0xB0A1-0xD7F9）按拼音排列，所以由汉字的 GB2312 编码落在哪一段即可得出拼音首字母；
 * 每段的起点是该字母的第一个字（啊、芭、擦 ……）。二级汉字按部首排列，无法这样得出，原样保留。
 * 非汉字字符原样保留。
 */
public class PinyinUtils {

    private static final int[] BOUNDS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
            'r', 's', 't', 'w', 'x', 'y', 'z'};

    /**
     * 返回每个汉字拼音的首字母（小写）组成的字符串，例如 "张三" -> "zs"；其他字符不变。
     */
    public static String getPingYin(String inputString) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            sb.append(firstLetter(inputString.charAt(i)));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        // Characters outside the CJK unified ideograph block are returned unchanged without being
        // encoded.
        if (c < 0x4E00 || c > 0x9FA5) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // Anything that does not encode to exactly two bytes is kept as it is.
        if (bytes.length != 2) {
            return c;
        }
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        // BOUNDS has one more entry than LETTERS, so BOUNDS[i + 1] is always in range; codes below
        // the first bound, or at or above the last, fall through and keep the character.
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}

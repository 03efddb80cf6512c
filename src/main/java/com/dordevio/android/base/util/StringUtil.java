/*
 * Builds random strings from the 62 letters and digits in CHARS.
 */
package com.dordevio.android.base.util;

import java.util.Random;

/**
 * 字符串工具类
 */
public class StringUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 生成由字母和数字组成的随机串
     * @param length 长度
     * @return 随机串
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks an index from 0 to 61, each character equally likely; a length of
            // 0 or below returns an empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}

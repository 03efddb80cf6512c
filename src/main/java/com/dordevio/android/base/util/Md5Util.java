/*
 * Computes MD5 digests and renders them as 32-character lowercase hex, either from a file streamed
 * in 1 KB chunks or from a byte array or string in memory. Failures are printed and turned into
 * null or an empty string rather than thrown.
 */
package com.dordevio.android.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5工具类
 *
 * <pre>
 *     {@link #getFileMD5(String)}           文件转MD5
 *     {@link #getMd5OfBytes(byte[])}        byte数组转MD5
 *     {@link #getMd5OfString(String)}       字符串转MD5
 * </pre>
 */
public class Md5Util {
    /**
     * 将文件转化为MD5值
     * @param filePath 转换文件的绝对路径
     * @return 文件转化MD5值（32位十六进制），文件读取失败时返回null
     */
    public static String getFileMD5(String filePath) {
        BigInteger bi = null;
        try {
            byte[] buffer = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            File f = new File(filePath);
            try (FileInputStream in = new FileInputStream(f)) {
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    md5.update(buffer, 0, len);
                }
            }
            byte[] b = md5.digest();
            bi = new BigInteger(1, b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // BigInteger drops leading zero bytes, so %032x pads the hex back to 32 digits; the sign
        // argument 1 above keeps the value non-negative.
        return bi == null ? null : String.format("%032x", bi);
    }

    /**
     * 字符串转MD5
     * @param string 转换的字符串
     * @return 字符串转MD5结果
     */
    public static String getMd5OfString(String string) {
        // Uses the platform default charset, so non-ASCII text may hash differently from the UTF-8
        // bytes SignUtil hashes.
        return getMd5OfBytes(string.getBytes());
    }

    /**
     * byte数组转MD5
     * @param source MD5源
     * @return byte数组转MD5结果
     */
    public static String getMd5OfBytes(byte[] source) {
        String[] strHex = new String[] { "0", "1", "2", "3", "4", "5", "6", "7",
                "8", "9", "a", "b", "c", "d", "e", "f" };

        StringBuffer result = new StringBuffer();

        // A null or empty array skips hashing and yields an empty string.
        if (source != null && source.length != 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(source);
                for (int i = 0; i < bytes.length; i++) {
                    int a = bytes[i];
                    // Java bytes are signed; adding 256 maps -1 to 255, which splits into 15 and
                    // 15 and prints as ff.
                    if (a < 0)
                        a += 256;
                    int b = a / 16;
                    int c = a % 16;
                    result.append(strHex[b] + strHex[c]);
                }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return result.toString();
    }
}

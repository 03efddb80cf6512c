/*
 * Reads and writes whole files as UTF-8 text; an IOException is printed and returned as null or
 * false.
 */
package com.dordevio.android.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具类（UTF-8 文本）
 */
public class FileUtil {

    /**
     * 读取文件内容
     * @param file 文件
     * @return 文件内容；读取失败返回null
     */
    public static String readString(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file's length, and read may fill only part of it, so
            // the loop repeats until the buffer is full or the file ends.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int len;
            while (offset < bytes.length && (len = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += len;
            }
            // Only the offset bytes actually read are decoded, so a file that shrank yields a
            // shorter string.
            return new String(bytes, 0, offset, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 写入内容，覆盖原有内容
     * @param file 文件
     * @param content 内容
     * @return 写入成功返回true；否则返回false
     */
    public static boolean write(File file, String content) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("utf-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

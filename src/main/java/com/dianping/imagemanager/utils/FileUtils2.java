/*
 * Reads a whole file into memory in one call. It returns null after logging if opening or reading
 * throws, and the finally block closes the file whenever it was opened.
 */
package com.dianping.imagemanager.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件相关工具类
 */
public final class FileUtils2 {
    /**
     * 读取文件的所有字节内容
     *
     * @param file 文件对象
     * @return 读取到的原始字节内容
     */
    public static byte[] readAllBytes(File file) {
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(file, "r");
            // The file length is narrowed to int to size the array, which a single read call then
            // fills.
            int length = (int) in.length();
            byte[] data = new byte[length];
            in.read(data);
            return data;
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException igore) {
                    igore.printStackTrace();
                }
            }
        }
        return null;
    }
}

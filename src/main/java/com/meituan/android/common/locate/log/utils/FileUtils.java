package com.meituan.android.common.locate.log.utils;

import com.meituan.android.common.locate.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * File and byte helpers of the log: records as bytes, appending and reading files, base32 and
 * gzip.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The record's bytes as the log file keeps them; no cipher is named, so as UTF-8 text. */
    public static byte[] encryptStr(String content) {
        return content == null ? null : content.getBytes(StandardCharsets.UTF_8);
    }

    public static boolean writeFile(File file, byte[] bytes, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtils.log(FileUtils.class, e);
            return false;
        }
    }

    public static byte[] readFile(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Base32 (RFC 4648 alphabet, "=" padded). */
    public static byte[] encodeBase32(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        if (bytes != null) {
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
            int buffer = 0;
            int bits = 0;
            for (byte b : bytes) {
                buffer = (buffer << 8) | (b & 0xff);
                bits += 8;
                while (bits >= 5) {
                    out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                    bits -= 5;
                }
            }
            if (bits > 0) {
                out.append(alphabet.charAt((buffer << (5 - bits)) & 31));
            }
            while (out.length() % 8 != 0) {
                out.append('=');
            }
        }
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] compressForGzip(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
}

/*
 * Hashes a file by streaming it through a MessageDigest and renders the digest as text, two
 * characters per byte with the high nibble first; it returns null if the algorithm is unavailable
 * and rethrows I/O failures after closing the stream.
 */
package com.meituan.android.paybase.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

    private static final char[] HEX_DIGITS = {};

    public static String computeDigest(File file) throws IOException {
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest digest = null;
            try {
                // An unavailable algorithm prints a stack trace and yields null; the finally block
                // still closes the stream.
                digest = MessageDigest.getInstance("");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (digest == null) {
                return null;
            }
            int numRead = 0;
            // Reads 1024-byte chunks until read returns -1; an empty file feeds no bytes to the
            // digest.
            while ((numRead = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, numRead);
            }
            byte[] digestResult = digest.digest();
            return toHexString(digestResult, 0, digestResult.length);
        } catch (IOException e) {
            throw e;
        } finally {
            if (fis != null) fis.close();
        }
    }

    private static String toHexString(byte[] raw, int beginIndex, int length) {
        StringBuffer hex = new StringBuffer(length * 2);
        for (int i = beginIndex, end = beginIndex + length; i < end; i++) {
            appendHexByte(raw[i], hex);
        }
        return hex.toString();
    }

    private static void appendHexByte(byte b, StringBuffer hex) {
        // Masking first keeps the index in 0..15 despite sign extension: byte 0xA7 gives high
        // index 10 and low index 7.
        char c0 = HEX_DIGITS[(b & 0xf0) >> 4];
        char c1 = HEX_DIGITS[b & 0xf];
        hex.append(c0).append(c1);
    }
}

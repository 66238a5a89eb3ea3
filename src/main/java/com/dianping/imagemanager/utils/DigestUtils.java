/*
 * Turns a string into a hex-encoded message digest. hexDigest hashes the string's bytes, then the
 * hexString overloads walk the digest bytes, and appendHexPair writes two characters per byte,
 * looked up in the shared hexDigits table by nibble value.
 */
package com.dianping.imagemanager.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {
    /**
     * Lookup table read by appendHexPair at indices 0 to 15, one entry per nibble value.
     */
    protected static char[] hexDigits = { };

    /**
     * @param data
     *        待digest的字符串
     * @return 编码成16进制后的digest值
     */
    public static String hexDigest(String data) {

        // Starts as null so that a failed algorithm lookup falls through to the null check below.
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // A failed lookup returns null instead of throwing, so callers must handle a null result.
        if (md == null) {
            return null;
        }
        // getBytes() uses the platform default charset, so the digest depends on that default for
        // non-ASCII text.
        md.update(data.getBytes());
        return DigestUtils.hexString(md.digest());
    }

    private static String hexString(byte[] b) {

        return hexString(b, 0, b.length);
    }

    private static String hexString(byte[] b, int off, int len) {

        // Each byte becomes two characters, so len * 2 is the exact final length.
        StringBuffer buf = new StringBuffer(len * 2);

        for (int i = 0, end = off + len; i < end; i++) {
            DigestUtils.appendHexPair(b[i], buf);
        }
        return buf.toString();
    }

    // appends the high and the low nibble of the byte as hex digits
    private static void appendHexPair(byte b, StringBuffer buf) {

        // Masking before the shift handles negative bytes: byte -1 widens to int -1, & 0xF0 gives
        // 240, >> 4 gives 15, and & 0xF gives 15 for the low nibble.
        char high = DigestUtils.hexDigits[(b & 0xF0) >> 4];
        char low = DigestUtils.hexDigits[b & 0xF];
        buf.append(high);
        buf.append(low);
    }
}

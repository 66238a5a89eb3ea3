/*
 * Converts a hex string to bytes, taking two characters for each byte.
 */
package com.unionpay.mobile.device.util;

/**
 * 16进制相关工具类。
 */
public final class HexUtil {

    /**
     * 16进制字符串转字节数组。
     * 
     * @param hexString 16进制字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        final int bitShift = 4;
        char[] hexChars = hexString.toCharArray();
        // The length is halved with integer division, so an odd trailing character is dropped, and
        // null input throws NullPointerException.
        byte[] bytes = new byte[hexChars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int pos = i << 1;
            int ch1 = Character.digit(hexChars[pos], 16);
            int ch2 = Character.digit(hexChars[pos + 1], 16);
            int byteResult = (ch1 << bitShift) | ch2;
            // Values from 128 to 255 are moved into byte range by subtracting 256. For example, ff
            // gives 255, which becomes -1.
            if (byteResult > Byte.MAX_VALUE) {
                byteResult = byteResult + Byte.MIN_VALUE * 2;
            }
            bytes[i] = (byte) byteResult;
        }
        return bytes;
    }
}

/*
 * Runs the XXTEA cipher rounds over a UTF-8 string and returns the resulting bytes as Base64 text.
 * xxteaDecrypt packs the input into little-endian 32-bit words with the byte length appended and
 * fits the key to 16 bytes. It then applies the rounds through mix and unpacks the words back to
 * bytes. Each method and several inner steps first ask PatchProxy whether a patch is registered on
 * quickRedirect and, if so, use the patch's result in place of the local code.
 */
package com.meituan.android.yoda.xxtea;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;

public final class Xxtea {

    public static ChangeQuickRedirect quickRedirect;

    public static String decrypt(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, quickRedirect,
                true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, key}, null,
                    quickRedirect, true, "");
        }
        // A null array, from an unsupported encoding or from a patch, is passed on as null.
        byte[] toByteArray = xxteaDecrypt(str, key);
        if (toByteArray == null) {
            return null;
        }
        return Base64Encoder.encode(toByteArray);
    }

    private static byte[] xxteaDecrypt(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, quickRedirect,
                true, "", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{str, key}, null,
                    quickRedirect, true, "");
        }
        try {
            byte[] strByte = str.getBytes("UTF-8");
            byte[] keyByte = key.getBytes("UTF-8");
            if (PatchProxy.isSupport(new Object[]{strByte, keyByte}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                return (byte[]) PatchProxy.accessDispatch(new Object[]{strByte, keyByte}, null,
                        quickRedirect, true, "");
            }
            // Empty input is returned unchanged, so decrypt then encodes an empty array.
            if (strByte.length == 0) {
                return strByte;
            }
            int[] keyIntArray;
            int[] intArray = toIntArray(strByte, true);
            if (PatchProxy.isSupport(new Object[]{keyByte}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                keyByte = (byte[]) PatchProxy.accessDispatch(new Object[]{keyByte}, null,
                        quickRedirect, true, "");
            } else if (keyByte.length != 16) {
                byte[] strByte2 = new byte[16];
                if (keyByte.length < 16) {
                    System.arraycopy(keyByte, 0, strByte2, 0, keyByte.length);
                } else {
                    System.arraycopy(keyByte, 0, strByte2, 0, 16);
                }
                keyByte = strByte2;
            }
            keyIntArray = toIntArray(keyByte, false);
            if (PatchProxy.isSupport(new Object[]{intArray, keyIntArray}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                intArray = (int[]) PatchProxy.accessDispatch(new Object[]{intArray, keyIntArray}, null,
                        quickRedirect, true, "");
            } else {
                // n is the index of the last word; because the length word is always appended, any
                // non-empty input has at least two words, so n is at least 1.
                int n = intArray.length - 1;
                if (n > 0) {
                    int e;
                    int z;
                    int y = intArray[n];
                    // The round count falls as the data grows: with three words n is 2, and q is 6
                    // + 52/3 = 23 rounds.
                    int q = 6 + (52 / (n + 1));
                    int sum = 0;
                    while (q > 0) {
                        // same as sum += 0x9E3779B9
                        sum -= 1640531527;
                        // e, combined with p inside mix, picks which of the four key words each
                        // step uses.
                        e = (sum >>> 2) & 3;
                        int p = 0;
                        while (p < n) {
                            z = intArray[p + 1];
                            // Each word is updated from its right neighbour z and the just-updated
                            // word y; int overflow wraps, giving the mod 2^32 arithmetic the
                            // cipher relies on.
                            intArray[p] = intArray[p] + mix(sum, z, y, p, e, keyIntArray);
                            y = intArray[p];
                            p++;
                        }
                        z = intArray[0];
                        // The last word wraps around, taking the first word as its right
                        // neighbour; p now equals n, so its key index comes from n.
                        intArray[n] = intArray[n] + mix(sum, z, y, p, e, keyIntArray);
                        y = intArray[n];
                        q--;
                    }
                }
            }
            if (PatchProxy.isSupport(new Object[]{intArray, new Byte((byte) 0)}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                return (byte[]) PatchProxy.accessDispatch(new Object[]{intArray, new Byte((byte) 0)}, null,
                        quickRedirect, true, "");
            }
            // Unpacks little-endian: byte i comes from word i/4 shifted right by 8*(i mod 4),
            // giving four bytes per word, including those of the appended length word.
            byte[] result = new byte[(intArray.length << 2)];
            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) (intArray[i >>> 2] >>> ((i & 3) << 3));
            }
            return result;
        } catch (UnsupportedEncodingException e2) {
            return null;
        }
    }

    /**
     * Computes the XXTEA MX value; the parameter e receives the caller's neighbour word z, k
     * receives the round's e, and y is the previously updated word.
     */
    private static int mix(int sum, int e, int y, int p, int k, int[] password) {
        if (PatchProxy.isSupport(new Object[]{new Integer(sum), new Integer(e), new Integer(y),
                new Integer(p), new Integer(k), password}, null, quickRedirect,
                true, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(sum), new Integer(e), new Integer(y),
                    new Integer(p), new Integer(k), password}, null,
                    quickRedirect, true, "")).intValue();
        }
        return ((sum ^ e) + (password[(p & 3) ^ k] ^ y))
                ^ (((y >>> 5) ^ (e << 2)) + ((e >>> 3) ^ (y << 4)));
    }

    private static int[] toIntArray(byte[] input, boolean isAdd) {
        if (PatchProxy.isSupport(new Object[]{input, new Byte(isAdd ? (byte) 1 : (byte) 0)}, null, quickRedirect,
                true, "", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{input, new Byte(isAdd ? (byte) 1 : (byte) 0)}, null,
                    quickRedirect, true, "");
        }
        // The word count rounds up, so 5 bytes need 2 words; with isAdd an extra word holding the
        // byte length follows, so 5 bytes give {w0, w1, 5}.
        int n = (input.length & 3) == 0 ? input.length >>> 2 : (input.length >>> 2) + 1;
        int[] output;
        if (isAdd) {
            output = new int[(n + 1)];
            output[n] = input.length;
        } else {
            output = new int[n];
        }
        n = input.length;
        for (int i = 0; i < n; i++) {
            // Byte i lands in bits 8*(i mod 4) of word i/4; masking with 255 stops sign extension
            // from spilling into the other bytes of the word.
            output[i >>> 2] = output[i >>> 2] | ((input[i] & 255) << ((i & 3) << 3));
        }
        return output;
    }
}

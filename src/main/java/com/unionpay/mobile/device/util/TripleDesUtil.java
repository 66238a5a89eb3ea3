/*
 * Encrypts and decrypts with triple DES in ECB mode without padding, and encrypt and decrypt only
 * choose the direction before handing off to one shared routine. That routine checks the key
 * length, expands an 8- or 16-byte key to the 24 bytes DESede needs, zero-fills the data up to a
 * multiple of 8 bytes and runs a single doFinal. The zero fill is added but never removed, so
 * decrypted output keeps any trailing zeros, and callers must know the real data length.
 */
package com.unionpay.mobile.device.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 实现 3-DES (ECB, NoPadding) 加、解密
 */
public final class TripleDesUtil {

    /**
     * 内部私有方法.
     * 
     * @param mode
     *            :0 - 解密； 1 - 加密
     * @param key
     *            :解密/加密密钥
     * @param data
     *            :加密/解密原始数据
     * @return 加密/解密后的数据
     */
    private static byte[] crypt(int mode, byte[] key, byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null key or null data, or a key that is not 8, 16 or 24 bytes long, is rejected before
        // any cipher work starts.
        if (key == null
                || (key.length != 8 && key.length != 16 && key.length != 24)
                || data == null) {
            throw new IllegalArgumentException();
        }
        // PaddingNoPadding
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");

        // An 8-byte key K becomes K K K, which makes DESede act as single DES. A 16-byte key K1 K2
        // becomes K1 K2 K1, the two-key form.
        byte[] keyValue = new byte[24];
        // 长度为 8 的密钥
        if (key.length == 8) {
            System.arraycopy(key, 0, keyValue, 0, 8);
            System.arraycopy(key, 0, keyValue, 8, 8);
            System.arraycopy(key, 0, keyValue, 16, 8);
        } else if (key.length == 16) {
            // 长度为16的密钥
            System.arraycopy(key, 0, keyValue, 0, 16);
            System.arraycopy(key, 0, keyValue, 16, 8);
        } else {
            System.arraycopy(key, 0, keyValue, 0, 24);
        }
        // 判断数据部分是否为 8 的整数倍
        boolean changed = ((data.length % 8) != 0);
        // 调整数据部分相应位的内容
        byte[] srcData = data;
        if (changed) {
            // Rounds up to the next multiple of 8, so 13 bytes become 16, with three zero bytes
            // added. Exact multiples, including zero-length data, skip this step.
            data = new byte[(data.length / 8 + 1) * 8];
            System.arraycopy(srcData, 0, data, 0, srcData.length);
            Arrays.fill(data, srcData.length, data.length, (byte) 0);
        }
        // 加密或解密
        cipher.init((mode == 0) ? Cipher.DECRYPT_MODE
                : Cipher.ENCRYPT_MODE, new SecretKeySpec(keyValue, "DESede"));
        // Mode 0 decrypts and any other value encrypts. The caller's array is not changed, since
        // the zero fill goes into a fresh copy.
        return cipher.doFinal(changed ? data : srcData);
    }

    /**
     * 加密
     * 
     * @param key
     *            :解密/加密密钥
     * @param data
     *            :加密/解密原始数据
     * @return 加密/解密后的数据
     */
    public static byte[] encrypt(byte[] key, byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return crypt(1, key, data);
    }

    /**
     * 解密
     * 
     * @param key
     *            :解密/加密密钥
     * @param data
     *            :加密/解密原始数据
     * @return 加密/解密后的数据
     */
    public static byte[] decrypt(byte[] key, byte[] data)
            throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        return crypt(0, key, data);
    }

}

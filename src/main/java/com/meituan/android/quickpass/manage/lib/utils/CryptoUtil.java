package com.meituan.android.quickpass.manage.lib.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与银联 HCE 服务交换数据时的加解密：3DES（ECB，PKCS5 填充），密钥取 key 的前 24 字节（不足补 0），密文为十六进制。
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static String encrypt(String data, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return DeviceUtils.toHexString(out, false);
        } catch (Exception e) {
            DebugLog.logMessage("encrypt failed: " + e);
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            byte[] in = new byte[data.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            DebugLog.logMessage("decrypt failed: " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"));
        return cipher;
    }
}

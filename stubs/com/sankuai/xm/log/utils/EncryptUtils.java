// Stand-in for the maker's chat SDK (not served): encrypts log lines: AES with a key derived from a seed, written
// as Base64 text.
package com.sankuai.xm.log.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptUtils {
    /**
     * A key of the given size in bits from the seed's SHA-256 digest.
     */
    public static byte[] generateKey(byte[] seed, int bits) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), bits / 8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text encrypted, or "" when it can't be.
     */
    public static String encrypt(byte[] key, String input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return Base64.encodeToString(cipher.doFinal(input.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}

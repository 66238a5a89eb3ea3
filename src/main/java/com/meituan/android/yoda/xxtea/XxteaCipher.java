/*
 * Encodes a string by running Xxtea.decrypt with a key derived from the Base64 text of the given
 * key, then swapping characters in the Base64 result and reversing it. Any exception, including
 * one caused by a null result from Xxtea, yields null.
 */
package com.meituan.android.yoda.xxtea;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class XxteaCipher {

    public static String encrypt(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, quickRedirect,
                true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, key}, null,
                    quickRedirect, true, "");
        }
        try {
            byte[] keyBytes = Base64Encoder.encode(key.getBytes()).getBytes();
            // In the key text, '=' becomes ')' and '+' becomes '(' before use.
            String decryPas = Xxtea.decrypt(
                    str,
                    new String(keyBytes).replace("=", ")").replace("+", "("));
            // '/' becomes '(' and '+' becomes ')' before reversal, so "ab+/" turns into "()ba".
            return (new StringBuffer(decryPas.replace("/", "(").replace("+", ")"))).reverse().toString();
        } catch (Throwable th) {
            return null;
        }
    }

    public static ChangeQuickRedirect quickRedirect;

}

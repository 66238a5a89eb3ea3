/*
 * Recovers a string with RC4. decrypt builds the RC4 key from the given key plus its Base64 form.
 * Rc4Engine then XORs the input character by character with the RC4 keystream, and decrypt cuts
 * off the first 8 and last 7 characters. Every method first asks PatchProxy whether a patch is
 * registered on quickRedirect and, if so, returns the patch's result instead of running its body;
 * any exception in decrypt yields null.
 */
package com.meituan.android.yoda.xxtea;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Rc4Cipher {

    public static ChangeQuickRedirect quickRedirect;

    public static String decrypt(String str, String key) {
        if (PatchProxy.isSupport(new Object[]{str, key}, null, quickRedirect,
                true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, key}, null,
                    quickRedirect, true, "");
        }
        try {
            // The Base64 text of the key's bytes, taken in the platform default charset, is
            // appended to the key itself to form the RC4 key.
            String str3 = key + Base64Encoder.encode(key.getBytes())
                    .replace("", "")
                    .replace("", "");
            // RC4 output has the same length as str, so the slice keeps str.length() - 15
            // characters; a 20-character input keeps characters 8 through 12. Inputs shorter than
            // 15 characters make substring throw, which the catch turns into null.
            return Rc4Engine.rc4Process(str, str3).substring(8,
                    str.length() - 7);
        } catch (Throwable th) {
            return null;
        }
    }

    public static final class Rc4Engine {

        static String rc4Process(String str, String key) {
            if (PatchProxy.isSupport(new Object[]{str, key}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{str, key}, null,
                        quickRedirect, true, "");
            }
            // The state table always has 256 entries, while the keystream has one entry per input
            // character.
            Integer[] SBox = new Integer[256];
            Character[] result = new Character[str.length()];
            StringBuffer stringBuffer = new StringBuffer();
            initState(SBox, key);
            generateKeystream(SBox, result, str.length());
            for (int i = 0; i < str.length(); i++) {
                // Keystream values lie in 0..255, so only the low 8 bits of each char change and
                // any higher bits pass through.
                stringBuffer.append((char) (str.charAt(i) ^ result[i].charValue()));
            }
            return stringBuffer.toString();
        }

        public static ChangeQuickRedirect quickRedirect;

        private static void initState(Integer[] SBox, String key) {
            if (PatchProxy.isSupport(new Object[]{SBox, key}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SBox, key}, null, quickRedirect,
                        true, "");
                return;
            }
            // Key scheduling starts from the identity permutation, then for each index mixes in
            // the key character at i mod key length and swaps, keeping j within 0..255; an empty
            // key makes the modulo throw ArithmeticException.
            for (int i = 0; i < 256; i++) {
                SBox[i] = i;
            }
            int j = 0;
            for (int i = 0; i < 256; i++) {
                j = (j + SBox[i].intValue() + key.charAt(i % key.length())) % 256;
                swap(SBox, i, j);
            }
        }

        private static void generateKeystream(Integer[] SBox, Character[] result, int length) {
            if (PatchProxy.isSupport(new Object[]{SBox, result, new Integer(length)}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SBox, result, new Integer(length)}, null,
                        quickRedirect, true, "");
                return;
            }
            int i = 0;
            int j = 0;
            int t;
            for (int k = 0; k < length; k++) {
                // Output generation: i steps through the table and j accumulates table values,
                // both mod 256; after each swap, the entry at the sum of the two swapped values
                // becomes the next keystream value.
                i = (i + 1) % 256;
                j = (j + SBox[i].intValue()) % 256;
                swap(SBox, i, j);
                t = (SBox[i].intValue() + SBox[j].intValue()) % 256;
                result[k] = (char) SBox[t].intValue();
            }
        }

        private static void swap(Integer[] SBox, int i, int j) {
            if (PatchProxy.isSupport(new Object[]{SBox, new Integer(i), new Integer(j)}, null, quickRedirect,
                    true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SBox, new Integer(i), new Integer(j)}, null,
                        quickRedirect, true, "");
                return;
            }
            Integer temp = SBox[i];
            SBox[i] = SBox[j];
            SBox[j] = temp;
        }

    }
}

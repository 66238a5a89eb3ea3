/*
 * Tests whether an int equals any value in a varargs list; an empty list returns false.
 */
package com.meituan.android.paybase.utils;

public final class NumberUtils {

    public static boolean containsValue(int value, int... values) {
        if (values.length == 0) {
            return false;
        }
        for (int p : values) {
            if (value == p) {
                return true;
            }
        }
        return false;
    }
}

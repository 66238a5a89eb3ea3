/*
 * Normalises a decimal string through BigDecimal and removes the zeros at the end of its fraction
 * by scanning backward from the last character. The scan records the leftmost zero of the trailing
 * run, stops at the decimal point and cuts there, and a cut right after the point removes the
 * point as well.
 */
package com.meituan.android.dynamiclayout.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public final class TrailingZeroTrimmer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Removes trailing zeros after the decimal point; a point left without digits is dropped too.
     */
    public static String trimTrailingZeros(String str) {
        Object[] args = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e0beb77aa344519ee6073304032a3868", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "e0beb77aa344519ee6073304032a3868");
        } else if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            // Input that is not a number makes the BigDecimal constructor throw
            // NumberFormatException, which is not caught here.
            String bigDecimal = new BigDecimal(str).toString();
            int index = bigDecimal.length() - 1;
            int cutIndex = -1;
            boolean seenNonZero = false;
            while (true) {
                if (index < 0) {
                    index = -1;
                    break;
                }
                char charAt = bigDecimal.charAt(index);
                // If the last character is not a zero there is nothing to trim, so the formatted
                // string is returned at once.
                if (index == bigDecimal.length() - 1 && charAt != '0') {
                    return bigDecimal;
                }
                if (charAt != '0' || seenNonZero) {
                    if (charAt == '.') {
                        break;
                    }
                    seenNonZero = true;
                } else {
                    cutIndex = index;
                }
                index--;
            }
            // Examples: "1.500" ends with cutIndex 3 and index 1, giving "1.5"; "2.00" has
            // cutIndex 2 right after the point at 1, so it drops to 1 and returns "2"; "100" has
            // no point, so the scan runs out with index -1 and the string is returned unchanged.
            if (index != -1 && cutIndex != -1) {
                if (cutIndex == index + 1) {
                    cutIndex--;
                }
                return cutIndex <= 0 ? "0" : bigDecimal.substring(0, cutIndex);
            }
            return bigDecimal;
        }
    }
}

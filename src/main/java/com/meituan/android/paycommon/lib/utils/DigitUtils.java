/*
 * Checks whether a string is exactly six ASCII digits and whether those digits change by a fixed
 * step; the step check runs the six-digit check first, so both methods reject null.
 */
package com.meituan.android.paycommon.lib.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DigitUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否为6位数字
     */
    public static boolean isSixDigitNumber(String digits) {
        if (PatchProxy.isSupport(new Object[]{digits}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{digits}, null, changeQuickRedirect, true, "");
        }
        // Length is tested before the pattern, so "1234567" fails at once, while "12a456" passes
        // the length test but fails the pattern.
        return digits != null && digits.length() == 6 && digits.matches("[0-9]+");
    }

    /**
     * 判断是否为连续增长 step 的6位数字
     */
    public static boolean isSequentialDigits(String digits, int step) {
        if (PatchProxy.isSupport(new Object[]{digits, new Integer(step)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{digits, new Integer(step)}, null, changeQuickRedirect, true, "");
        }
        if (!isSixDigitNumber(digits)) {
            return false;
        }

        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                // Each digit must equal the previous digit plus step: "654321" with step -1 and
                // "111111" with step 0 are true, while "123465" with step 1 fails at the fifth
                // digit.
                if (Integer.parseInt("" + digits.charAt(i)) != Integer.parseInt("" + digits.charAt(i - 1)) + step) {
                    return false;
                }
            }
        }
        return true;
    }
}

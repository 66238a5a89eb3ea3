/*
 * Checks that a string is exactly eleven digits, the first being 1; empty or null input is
 * rejected.
 */
package com.sankuai.waimai.addrsdk.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Pattern;

public final class PhoneUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isValidPhone(String phone) {
        Object[] args = {phone};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        boolean result = true;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e2f6f3e737065e90bd6c89316c1daebd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e2f6f3e737065e90bd6c89316c1daebd")).booleanValue();
        }
        try {
            if (TextUtils.isEmpty(phone)) {
                return false;
            }
            if (phone.length() != 11) {
                return false;
            }
            if (phone.charAt(0) != '1') {
                return false;
            }
            // With the length fixed at 11, finding eleven digits means every character is a digit.
            // Example: "12345678901" passes, "1234567890a" fails here, and "22345678901" fails at
            // the first-character check.
            result = Pattern.compile("(\\d{11})").matcher(phone).find();
        } catch (Exception unused) {
        }
        return result;
    }
}

/*
 * Compares two strings without regard to letter case, giving the String form of the two-argument
 * equivalence check declared in EqualityUtils.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaseInsensitiveMatcher implements EqualityUtils.Matcher2<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean isEquivalent(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aab6fd22feba56de175881841175786c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aab6fd22feba56de175881841175786c")).booleanValue();
        } else if (str == null || !str.equalsIgnoreCase(str2)) {
            return false;
        } else {
            return true;
        }
    }
}

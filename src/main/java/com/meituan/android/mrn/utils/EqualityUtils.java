/*
 * Declares a two-argument equivalence contract so callers can plug in their own matching rule.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class EqualityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Matcher2<T> {
        boolean isEquivalent(T first, T second);
    }
}

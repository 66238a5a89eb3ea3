/*
 * Holds a single source-tag string constant plus a non-final static field that starts as null.
 */
package com.meituan.android.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class MeituanPayConstants {

    public static final String NB_SOURCE_HELLOPAY = "hellopay";
    public static ChangeQuickRedirect changeQuickRedirect;
}

/*
 * Holds only the static patch-redirect field, which stays null unless it is assigned.
 */
package com.meituan.android.preload.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class PreloadRedirectHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}

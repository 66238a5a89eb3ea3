/*
 * Holds three static ChangeQuickRedirect fields; the class has no methods.
 */
package com.sankuai.waimai.addrsdk.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolderSdk {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect redirector;
    public static ChangeQuickRedirect patchRedirect;
}

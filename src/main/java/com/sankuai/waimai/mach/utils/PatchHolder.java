/*
 * Holds a single public static ChangeQuickRedirect slot that starts out null.
 */
package com.sankuai.waimai.mach.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect = null;
}

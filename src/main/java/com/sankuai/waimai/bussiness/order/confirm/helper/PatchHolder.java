/*
 * Holds only a public static ChangeQuickRedirect field, null until assigned.
 */
package com.sankuai.waimai.bussiness.order.confirm.helper;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeRedirect;
}

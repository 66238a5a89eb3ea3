/*
 * Holds a single static ChangeQuickRedirect field and no other members.
 */
package com.sankuai.waimai.bussiness.order.base.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class OrderUtilsRedirectHolder {
    public static ChangeQuickRedirect patchRedirect;
}

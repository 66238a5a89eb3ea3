/*
 * Holds only the static hot-patch redirect field and has no other members.
 */
package com.sankuai.waimai.store.shopping.cart.pre;

import com.meituan.robust.ChangeQuickRedirect;

public final class PreRedirectHolder {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;
}

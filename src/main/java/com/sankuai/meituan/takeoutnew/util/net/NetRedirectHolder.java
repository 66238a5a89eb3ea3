/*
 * Holds only a hot-patch redirect slot and no other members.
 */
package com.sankuai.meituan.takeoutnew.util.net;

import com.meituan.robust.ChangeQuickRedirect;

public final class NetRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}

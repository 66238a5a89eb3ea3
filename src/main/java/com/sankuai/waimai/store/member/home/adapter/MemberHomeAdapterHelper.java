/*
 * Holds only the static ChangeQuickRedirect hook that MemberHomeAdapter checks before it creates
 * view holders.
 */
package com.sankuai.waimai.store.member.home.adapter;

import com.meituan.robust.ChangeQuickRedirect;

public final class MemberHomeAdapterHelper {
    public static ChangeQuickRedirect quickRedirect;
}

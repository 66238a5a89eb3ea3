/*
 * Holds only a static redirect field and has no other members.
 */
package com.sankuai.waimai.store.delivery.expose;

import com.meituan.robust.ChangeQuickRedirect;

public final class DeliveryExposeRedirect {
    public static ChangeQuickRedirect redirect;
}

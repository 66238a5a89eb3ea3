package com.sankuai.waimai.store.widgets.filterbar.home.model;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.util.QuickBuyManager;

/**
 * The version of each filter's bubble the user has seen; a newer bubble shows again.
 */
public final class BubbleStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BubbleStore() {
    }

    public static int getShownVersion(Context context, String code) {
        return (int) QuickBuyManager.getInstance().getLong(context, "filter_bubble_" + code, -1);
    }

    public static void setShownVersion(Context context, String code, int version) {
        QuickBuyManager.getInstance().putLong(context, "filter_bubble_" + code, version);
    }
}

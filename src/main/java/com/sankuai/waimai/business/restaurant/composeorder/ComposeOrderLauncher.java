package com.sankuai.waimai.business.restaurant.composeorder;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

/**
 * Opens the group-order page of a shop (or of an order being shared).
 */
public final class ComposeOrderLauncher {

    public static void launch(long poiId, String poiIdStr, Activity activity, int entryType) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", poiId);
        bundle.putString("poi_id_str", poiIdStr);
        bundle.putInt("entry_type", entryType);
        Router.open(activity, PageUris.multiPersonOrder, bundle);
    }

    public static void launch(long id, boolean isGroupOrder, Activity activity, int entryType) {
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("poiId", id);
        bundle.putBoolean("is_group_order", isGroupOrder);
        bundle.putInt("entry_type", entryType);
        Router.open(activity, PageUris.multiPersonOrder, bundle);
    }
}

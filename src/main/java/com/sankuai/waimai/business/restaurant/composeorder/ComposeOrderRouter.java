package com.sankuai.waimai.business.restaurant.composeorder;

import android.app.Activity;

/**
 * Entry of the restaurant page's "order together" button.
 */
public final class ComposeOrderRouter {

    public static void launch(long poiId, String poiKey, Activity activity, int entryType) {
        ComposeOrderLauncher.launch(poiId, poiKey, activity, entryType);
    }
}

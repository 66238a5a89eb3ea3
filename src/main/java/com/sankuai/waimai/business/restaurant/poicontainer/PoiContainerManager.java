package com.sankuai.waimai.business.restaurant.poicontainer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * What the restaurant pages share: the parameters of the page opened last (its link and extras),
 * updated by the page each time its intent is read.
 */
public final class PoiContainerManager {
    public static ChangeQuickRedirect patchRedirect;
    private static final PoiContainerManager INSTANCE = new PoiContainerManager();
    private final PageParams pageParams = new PageParams();

    public static PoiContainerManager getInstance() {
        return INSTANCE;
    }

    public final PageParams getPageParams() {
        return pageParams;
    }

    /**
     * The link and extras of the restaurant page's intent.
     */
    public static final class PageParams {
        public Uri data;
        public Bundle extras;

        public final void update(Intent intent) {
            data = intent == null ? null : intent.getData();
            extras = intent == null || intent.getExtras() == null ? null : new Bundle(intent.getExtras());
        }
    }
}

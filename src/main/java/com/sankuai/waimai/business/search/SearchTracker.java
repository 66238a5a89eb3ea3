package com.sankuai.waimai.business.search;

import android.view.View;

import com.sankuai.waimai.business.search.datatype.PoiEntity;

/**
 * Row decorations of the search result list that follow the row's place in it.
 */
public final class SearchTracker {
    private SearchTracker() {
    }

    /** The gray line under a shop row marks the end of the results when recommendations follow. */
    public static void bindDivider(View grayLine, PoiEntity poi) {
        if (grayLine == null) {
            return;
        }
        grayLine.setVisibility(poi != null && poi.nextItemIsRecommend ? View.VISIBLE : View.GONE);
    }
}

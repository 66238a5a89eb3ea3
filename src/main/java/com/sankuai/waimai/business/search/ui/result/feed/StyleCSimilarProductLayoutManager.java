package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The row of similar products in the style-C product card; it scrolls only while its products do
 * not all fit.
 */
public class StyleCSimilarProductLayoutManager extends LinearLayoutManager {
    public boolean scrollEnabled = true;

    public StyleCSimilarProductLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}

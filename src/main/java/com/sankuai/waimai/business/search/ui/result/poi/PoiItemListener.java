/*
 * Declares the callbacks a POI search-result item uses to report clicks on the POI, its tags and
 * its product views, to get a click listener for a product view, and to ask whether more POIs
 * exist.
 */
package com.sankuai.waimai.business.search.ui.result.poi;

import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.result.ResultItemClickListener;

public interface PoiItemListener {
    void onPoiItemClick(final int index, @Nullable final PoiBaseInfo poi);

    void onPoiItemTagClick(final int index, @Nullable final PoiBaseInfo poi, @Nullable final SearchProduct product);

    void onPoiItemViewClick(final View view, final PoiBaseInfo poi, final SearchProduct product, final int productIndex, final int poiIndex);

    ResultItemClickListener createPoiItemView(final SearchProduct product, final int productIndex, final PoiBaseInfo poi, final int poiIndex);

    boolean hasMorePoi();
}

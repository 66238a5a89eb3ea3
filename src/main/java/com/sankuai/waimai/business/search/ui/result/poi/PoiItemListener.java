package com.sankuai.waimai.business.search.ui.result.poi;

import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.result.ResultItemClickListener;

/**
 * Row callbacks for POI search results. Only onPoiItemClick and onPoiItemTagClick declare that
 * their PoiBaseInfo may be null, so implementations must check it there.
 */
public interface PoiItemListener {
    void onPoiItemClick(final int p0, @Nullable final PoiBaseInfo p1);

    void onPoiItemTagClick(final int p0, @Nullable final PoiBaseInfo p1, @Nullable final SearchProduct p2);

    void onPoiItemViewClick(final View p0, final PoiBaseInfo p1, final SearchProduct p2, final int p3, final int p4);

    ResultItemClickListener createPoiItemView(final SearchProduct p0, final int p1, final PoiBaseInfo p2, final int p3);

    boolean hasMorePoi();
}

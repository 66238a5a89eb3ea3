package com.sankuai.waimai.business.search.ui.result.ptad;

import com.sankuai.waimai.business.search.datatype.PoiEntity;

/**
 * What the statistics of a promoted shop's Mach card carry: the shop, the page and its place in
 * the results.
 */
public class PtAdStatisticsTracker {
    public PoiEntity poi;
    public final String pageInfoKey;
    public final int index;

    public PtAdStatisticsTracker(PoiEntity poi, String pageInfoKey, int index) {
        this.poi = poi;
        this.pageInfoKey = pageInfoKey;
        this.index = index;
    }

    /** The card was bound to another shop. */
    public void update(PoiEntity poi) {
        this.poi = poi;
    }
}

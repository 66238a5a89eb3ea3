package com.sankuai.waimai.store.platform.domain.manager.goods;

import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;

/**
 * What the goods pages know of the goods shown now: the category a goods was opened from, and
 * the goods detail's stock and comment state, which the SKU dialog and the price bar report.
 */
public class GoodsManager {
    private static final GoodsManager INSTANCE = new GoodsManager();

    public PoiCategory poiCategory;
    public boolean showRemainNum;
    public boolean hasComment;
    public String commentSource;

    public static GoodsManager getInstance() {
        return INSTANCE;
    }
}

package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

public final class SpuListItem {
    // 1 goods, 2 category header, 3 activity slogan, 4 footer space, 5 header without sort or filter
    public int itemType;
    public GoodsPoiCategory category;
    public GoodsSpu spu;
    public boolean selected = false;
    public boolean showSortEntry = false;
    public boolean noSubFilter = false;
}

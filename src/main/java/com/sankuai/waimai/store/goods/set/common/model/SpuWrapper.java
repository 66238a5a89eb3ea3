package com.sankuai.waimai.store.goods.set.common.model;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

public final class SpuWrapper {
    public GoodsSpu spu = null;
    /**
     * Not set by the constructor, so it stays 0 until assigned.
     */
    public int index;
    /**
     * The row's kind in the set's list: 2 a goods of many, 3 the set's only goods.
     */
    public int viewType;

    public SpuWrapper(GoodsSpu spu) {
        this.spu = spu;
    }
}

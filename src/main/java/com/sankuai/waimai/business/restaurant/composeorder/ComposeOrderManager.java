package com.sankuai.waimai.business.restaurant.composeorder;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.multiperson.inner.Product;

import java.util.List;

/**
 * What the group-order page starts with: the goods of the order being ordered again, and the
 * menu of the shop page it was opened from.
 */
public final class ComposeOrderManager {
    private static final ComposeOrderManager INSTANCE = new ComposeOrderManager();
    public List<Product> productList;
    public List<GoodsSpu> goodsList;
    public long poiId;

    public static ComposeOrderManager getInstance() {
        return INSTANCE;
    }

    /** The shop page's menu, kept for the group-order page of that shop. */
    public void update(List<GoodsSpu> goodsList, long poiId) {
        this.goodsList = goodsList;
        this.poiId = poiId;
    }
}

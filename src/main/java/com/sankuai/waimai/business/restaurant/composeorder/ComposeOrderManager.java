package com.sankuai.waimai.business.restaurant.composeorder;

import com.sankuai.waimai.platform.domain.core.multiperson.inner.Product;

import java.util.List;

/**
 * What the group-order page starts with: the goods of the order being ordered again.
 */
public final class ComposeOrderManager {
    private static final ComposeOrderManager INSTANCE = new ComposeOrderManager();
    public List<Product> productList;

    public static ComposeOrderManager getInstance() {
        return INSTANCE;
    }
}

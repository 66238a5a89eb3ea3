package com.sankuai.waimai.store.platform.domain.core.shopcart;

import java.util.List;

public class CartSnapshot {
    public List<ShopCartPocket> pockets;
    public List<ShopCartPocket> secondaryPockets;
}

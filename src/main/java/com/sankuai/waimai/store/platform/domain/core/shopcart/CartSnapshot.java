package com.sankuai.waimai.store.platform.domain.core.shopcart;

import java.io.Serializable;
import java.util.List;

public class CartSnapshot implements Serializable {
    public List<ShopCartPocket> pockets;
    public List<ShopCartPocket> secondaryPockets;
}

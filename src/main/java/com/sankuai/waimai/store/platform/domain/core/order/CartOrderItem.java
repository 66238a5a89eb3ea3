package com.sankuai.waimai.store.platform.domain.core.order;

import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import java.io.Serializable;

public class CartOrderItem implements Serializable {
    public static int TYPE_SPECIAL;
    public int position;
    public int sectionIndex;
    public ShopCartItem shopCartItem;
    public boolean showBottomDivider;
    public int type;
}

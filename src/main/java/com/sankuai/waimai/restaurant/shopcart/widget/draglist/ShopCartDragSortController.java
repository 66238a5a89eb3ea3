package com.sankuai.waimai.restaurant.shopcart.widget.draglist;

import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartListItem;
import com.sankuai.waimai.restaurant.shopcart.adapter.ShopCartAdapter;

/**
 * 购物车列表的拖动：只有商品行能拖（口袋标题行不能），用来把商品换到另一个口袋
 */
public final class ShopCartDragSortController extends DragSortController {
    private final ShopCartAdapter adapter;

    public ShopCartDragSortController(DragSortListView listView, ShopCartAdapter adapter) {
        super(listView);
        this.adapter = adapter;
    }

    @Override
    public boolean canDrag(int position) {
        ShopCartListItem item = adapter.getItem(position);
        return item != null && !item.isHeader && item.shopCartItem != null;
    }
}

package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartListItem;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

/**
 * 购物车商品行的减一份按钮
 */
public final class FoodItemHolder$4 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FoodItemHolder holder;
    public final ShopCartListItem item;

    public FoodItemHolder$4(FoodItemHolder holder, ShopCartListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        if (item.shopCartItem == null || item.shopCartItem.food == null || holder.orderManager == null) {
            return;
        }
        OrderedFood food = item.shopCartItem.food;
        long poiId = holder.orderManager.getPoiId();
        OrderCartManager.getInstance().removeFood(poiId, food.spu, food.sku, food.getAttrIds(), new CartFailureToast(holder.context));
    }
}

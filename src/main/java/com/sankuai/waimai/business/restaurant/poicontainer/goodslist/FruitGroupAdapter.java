/*
 * FruitAdapter for the fruit list that hands item lookup and cart adds to the shared
 * OrderCartManager singleton. It keeps a reference to its owning FruitListBlock so that
 * DeleteFoodCallback can reach the activity.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderCartManager;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsHelper;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitAdapter;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

final class FruitGroupAdapter extends FruitAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-visible so that DeleteFoodCallback can read the block's activity for its toasts.
     */
    final FruitListBlock fruitListBlock;

    public FruitGroupAdapter(FruitListBlock fruitListBlock, Activity activity, OrderManager orderManager, PoiGoodsHelper goodsHelper, GoodsCartCallback callback) {
        super(activity, orderManager, goodsHelper, callback);
        this.fruitListBlock = fruitListBlock;
    }

    @Override
    public int findItemPosition(long spuId, long skuId) {
        if (PatchProxy.isSupport(new Object[]{new Long(spuId), new Long(skuId)}, this, patchRedirect, false, "5630087731575caa41a238ed894ae941", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(spuId), new Long(skuId)}, this, patchRedirect, false, "5630087731575caa41a238ed894ae941")).intValue();
        }
        // The position comes from the cart manager's lookup, not from this adapter's own item
        // list.
        return OrderCartManager.getInstance().findItemPosition(spuId, skuId);
    }

    @Override
    public void onAddToCart(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs) {
        // The attrs array is not passed on: null takes its place both in the dispatch arguments
        // and in the addToCart call below.
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), spu, sku, null}, this, patchRedirect, false, "0ce0e4278c4bb8fef81d153af57a4322", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), spu, sku, null}, this, patchRedirect, false, "0ce0e4278c4bb8fef81d153af57a4322");
            return;
        }
        // Each add creates a new DeleteFoodCallback bound to this adapter, and that callback
        // handles the error result.
        OrderCartManager.getInstance().addToCart(poiId, spu, sku, null, new DeleteFoodCallback(this));
    }
}

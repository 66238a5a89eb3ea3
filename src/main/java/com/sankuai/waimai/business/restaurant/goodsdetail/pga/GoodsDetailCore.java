/*
 * Holds fields that every block can reach through the same GoodsDetailCore: a b<Integer> for the
 * tab index, five g<...> fields typed GoodsSpu, OrderManager, Void, ShopCartPanel and String, and
 * an Action for sharing. The constructor creates all of them, so they are non-null afterwards
 * unless a patch takes over the constructor body.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.restaurant.shopcart.ui.ShopCartPanel;

public final class GoodsDetailCore extends com.meituan.android.cube.pga.core.a implements GoodsDetailBlockType, GoodsDetailCoreType {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * GoodsDetailTabBlock passes each selected tab position to this field's a(...) method.
     */
    public com.meituan.android.cube.pga.common.b<Integer> tabIndexSignal;
    public com.meituan.android.cube.pga.common.g<GoodsSpu> goodsSpuSignal;
    public com.meituan.android.cube.pga.common.g<OrderManager> orderSignal;
    public com.meituan.android.cube.pga.common.g<Void> refreshSignal;
    public com.meituan.android.cube.pga.common.g<ShopCartPanel> shopCartSignal;
    public com.meituan.android.cube.pga.common.g<String> titleSignal;
    /** The base info's share icon was tapped; the page opens its share dialog. */
    public com.meituan.android.cube.pga.action.Action<Object> shareAction;

    public GoodsDetailCore(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "312cf45c528a38037e9d8cdfc9960069", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "312cf45c528a38037e9d8cdfc9960069");
            // This early return skips every assignment below, so when a patch handles the
            // constructor, all seven fields stay null.
            return;
        }
        this.tabIndexSignal = new com.meituan.android.cube.pga.common.b<>();
        this.orderSignal = new com.meituan.android.cube.pga.common.g<>();
        this.goodsSpuSignal = new com.meituan.android.cube.pga.common.g<>();
        this.titleSignal = new com.meituan.android.cube.pga.common.g<>();
        this.shopCartSignal = new com.meituan.android.cube.pga.common.g<>();
        this.refreshSignal = new com.meituan.android.cube.pga.common.g<>();
        this.shareAction = new com.meituan.android.cube.pga.action.Action<>();
    }
}

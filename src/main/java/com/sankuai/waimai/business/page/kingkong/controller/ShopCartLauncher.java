/*
 * Rebuilds the global cart for one store from its recommended items, then opens that store's
 * restaurant page with the cart open. The poi field must be set before openCart is called. The
 * store's existing cart order is cleared first, so the recommended items replace it rather than
 * add to it.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.shop.helper.ShopHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车启动器
 */
public final class ShopCartLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TodayRecommendPoi poi;
    private Activity activity;

    public ShopCartLauncher(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.activity = activity;
    }

    public final void openCart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // Clearing first means the items built below become the whole order for this store.
        GlobalCartManager.getInstance().clearOrder(this.poi.poiId, OrderSourceHolder.OrderSourceType.NONE);
        ArrayList arrayList = new ArrayList();
        for (GoodsSpu goodsSpu : this.poi.todayRecommendSpuList) {
            // A SPU with an empty sku list gets a one-element list holding getSku(), so code
            // reading skus finds the same sku used below.
            if (goodsSpu != null && ListUtils.isEmpty(goodsSpu.getSkuList())) {
                goodsSpu.skus = new ArrayList();
                goodsSpu.skus.add(goodsSpu.getSku());
            }
            // The quantity comes from the sku's own count field.
            arrayList.add(new OrderedFood(goodsSpu, goodsSpu.getSku(), null, goodsSpu.getSku().count));
        }
        Bundle bundle = new Bundle();
        bundle.putLong("", this.poi.poiId);
        bundle.putString("", this.poi.poiName);
        bundle.putString("from", "");
        // The flag asks the restaurant page to open its cart on arrival, and food_list carries the
        // ordered items as a serializable list.
        bundle.putBoolean("isopenshopcart", true);
        bundle.putSerializable("food_list", arrayList);
        ShopHelper.open(this.activity, PageUris.restaurant, bundle);
    }
}

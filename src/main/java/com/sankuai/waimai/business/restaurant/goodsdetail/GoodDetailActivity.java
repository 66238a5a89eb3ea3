package com.sankuai.waimai.business.restaurant.goodsdetail;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The restaurant's goods detail page: one page per goods of the shop's list, opened on the goods
 * that GoodsManager holds as current. It carries the shop as the restaurant page's other pages do
 * ("intent_poi" and the shop's mode values from its OrderManager). Only the two openers that the
 * goods list calls are written: the page's body (FoodDetailFragment over GoodsBaseFragment) is not
 * in the build yet (README part C).
 */
public class GoodDetailActivity extends BaseActivity {

    /**
     * Opens the detail of one goods, as the list's recommend row does.
     */
    public static void launch(Activity activity, GoodsSpu spu, OrderManager orderManager) {
        if (activity == null || spu == null) {
            return;
        }
        GoodsManager.getInstance().currentSpu = spu;
        List<GoodsSpu> spus = new ArrayList<>();
        spus.add(spu);
        start(activity, spus, orderManager);
    }

    /**
     * Opens the detail of the current goods, with the shop's other goods to page through.
     */
    public static void start(Activity activity, List<GoodsSpu> spus, OrderManager orderManager) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GoodDetailActivity.class);
        intent.putExtra("intent_spu_list", spus == null ? new ArrayList<GoodsSpu>() : new ArrayList<>(spus));
        if (orderManager != null) {
            intent.putExtra("intent_is_selfdeliveryshop", orderManager.selfDeliveryShop);
            intent.putExtra("intent_business_type", orderManager.businessType);
            intent.putExtra("intent_traffic_from", orderManager.trafficFrom);
            intent.putExtra("intent_poi", orderManager.poi);
        }
        activity.startActivity(intent);
    }
}

package com.sankuai.waimai.business.restaurant.poicontainer;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.framework.BaseBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.selfdelivery.SelfDeliveryDelegate;

/**
 * 商家页（WMRestaurantActivity）的根 block：页面代理（SelfDeliveryDelegate，即页面的 containerDelegate）
 * 是它唯一的子 block，占满整页；restaurantData 是页面的订单，其 poi 就是页面上的商家
 */
public final class RestaurantFramework extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OrderManager restaurantData;
    private final SelfDeliveryDelegate delegate = new SelfDeliveryDelegate();

    @Override
    public final void onCreate(Bundle savedState) {
        addChild(delegate);
        restaurantData = delegate.order;
        Activity activity = getActivity();
        if (activity instanceof WMRestaurantActivity) {
            ((WMRestaurantActivity) activity).containerDelegate = delegate;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public final void onViewCreated(View view) {
        delegate.attach((ViewGroup) view);
    }
}

package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;

/** The order map of map type 1: the markers of OrderMapController3. */
public final class ButtonAdapter extends OrderMapController3 {

    public ButtonAdapter(Context context, ViewGroup container, AMap map, String orderId,
                         @Nullable PaddingProvider paddingProvider) {
        super(context, container, map, orderId, paddingProvider);
    }

    @Override
    public int getLayoutId() {
        return 1;
    }
}

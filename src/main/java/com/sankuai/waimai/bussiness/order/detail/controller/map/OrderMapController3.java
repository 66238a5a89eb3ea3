package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;

/**
 * The order map of map type 2: the shop, the user and the rider as markers, the camera fitted
 * around them.
 */
public class OrderMapController3 extends OrderMapController {

    public OrderMapController3(Context context, ViewGroup container, AMap map, String orderId,
                               @Nullable PaddingProvider paddingProvider) {
        super(context, container, map, orderId, paddingProvider);
    }

    @Override
    public int getLayoutId() {
        return 2;
    }

    @Override
    public void setOrderDetail(OrderDetailResponse orderDetail) {
        super.setOrderDetail(orderDetail);
        if (orderDetail == null) {
            return;
        }
        refreshOrder(orderDetail);
        zoomToFit();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @Override
    public void clearMap() {
        clearMarkers();
    }

    @Override
    public void destroy() {
        onPrepare();
        clearMap();
    }
}

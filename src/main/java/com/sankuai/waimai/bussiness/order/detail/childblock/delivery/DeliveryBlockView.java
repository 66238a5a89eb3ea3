/*
 * Defines what a delivery section of the order detail screen must provide. It renders the order,
 * binds rider and delivery details or hides them, and wires delivery feedback actions to a click
 * listener. It also exposes its container, header, footer, tip and action views and a delivery
 * status.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.delivery;

import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.RiderInfo;
import com.sankuai.waimai.bussiness.order.detail.util.OrderDetailTextUtils;

public interface DeliveryBlockView {
    void renderOrderDetail(GetOrderDetailResponse response);

    void bindDelivery(OrderDetailResponse response, RiderInfo riderInfo, boolean href, String orderId, boolean canEdit);

    void hideDelivery();

    View getContainerView();

    View getFooterView();

    View getHeaderView();

    View getTipView();

    void bindDeliveryFeedback(OrderDetailResponse response, OrderDetailTextUtils.ActionClickListener listener);

    /**
     * May return null, so callers must check it before use.
     */
    @Nullable
    View getActionView();

    int getDeliveryStatus();
}

/*
 * Callback pair through which a coupon row reports selection changes, each call carrying the
 * coupon and its checked state.
 */
package com.sankuai.waimai.store.delivery.listener;

import com.sankuai.waimai.store.delivery.model.DeliveryCouponInfo;

public interface DeliveryCouponListener {
    void onCouponDeselected(DeliveryCouponInfo deliveryCouponInfo, boolean checked);

    void onCouponSelected(DeliveryCouponInfo deliveryCouponInfo, boolean checked);
}

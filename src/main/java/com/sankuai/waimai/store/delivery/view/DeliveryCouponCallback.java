/*
 * Declares the callbacks a delivery coupon screen implements: showing a tip and coupon list, and
 * reacting to selection, errors, confirmation and dismissal.
 */
package com.sankuai.waimai.store.delivery.view;

import com.sankuai.waimai.store.delivery.model.CouponListItem;

import java.util.List;

public interface DeliveryCouponCallback {

    void showTip(String tipBarColor, String tipTitle);

    void showCoupons(List<CouponListItem> couponInfoBeans);

    void onCouponSelected(String couponInfoBeanId);

    void onError(String errMsg);

    void onConfirm();

    void onDismiss();
}

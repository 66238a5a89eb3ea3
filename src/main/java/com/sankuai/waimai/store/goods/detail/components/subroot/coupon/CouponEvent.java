/*
 * Empty marker posted by SGDetailCouponBlock whenever a coupon changes.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.coupon;

public final class CouponEvent {
}

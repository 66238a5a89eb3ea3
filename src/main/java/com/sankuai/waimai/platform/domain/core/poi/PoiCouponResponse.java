/*
 * Holds a store's coupons as a list of PoiCouponItem entries.
 */
package com.sankuai.waimai.platform.domain.core.poi;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.platform.domain.core.shop.PoiCouponItem;

import java.util.ArrayList;

/**
 * 门店优惠券列表
 */
@Keep
public class PoiCouponResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, so a new instance always has a non-null list to iterate.
     */
    public ArrayList<PoiCouponItem> couponList = new ArrayList<>();
}

/*
 * Callback for a coupon fetch: onSuccess takes the fetched list, onError takes an exception that
 * may be null, and onErrorDetail also carries the poiId and position involved.
 */
package com.sankuai.waimai.store.im.wm.imcoupon;

import android.support.annotation.Nullable;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.util.List;

/**
 * 获取优惠券的返回函数接口
 *
 */
public interface CouponCallback {
    void onSuccess(List<Poi.PoiCouponItem> coupons);

    void onError(@Nullable SCApiException e);

    void onErrorDetail(SCApiException e, long poiId, int position);
}

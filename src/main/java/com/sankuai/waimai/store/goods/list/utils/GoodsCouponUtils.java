package com.sankuai.waimai.store.goods.list.utils;

import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

/**
 * Takes a store's coupon for the user: the answer is the coupon as it now stands.
 */
public final class GoodsCouponUtils {

    private GoodsCouponUtils() {
    }

    public static void grabCoupon(String sourceId, long poiId, Poi.PoiCouponItem coupon, ApiCallback<Poi.PoiCouponItem> callback) {
        SGApiClient.getInstance(sourceId).grabCoupon(poiId, coupon.mCouponId, coupon.mActivityId, sourceId, callback);
    }
}

/*
 * Builds the parameter map for a coupon event and sends it through JudasTracker; trackCouponExpose
 * is the entry point and buildExposeParams only assembles the map, so either can be called on its
 * own. Each method first checks PatchProxy with the shared redirectTarget, and when that reports
 * support it returns the dispatched result instead of running its own body.
 */
package com.sankuai.waimai.store.coupons.expose;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 优惠券模块埋点
 */
public final class CouponExposeReporter {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * DefaultCouponModel calls this after a coupon click is handled, passing the row position
     * widened to long as index. It builds the map and then creates and sends one tracker event.
     */
    public static final void trackCouponExpose(Context context, long poiId, int containerType, long index, Poi.PoiCouponItem item) {
        Object[] objArr = {context, new Long(poiId), Integer.valueOf(containerType), new Long(index), item};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
            return;
        }
        Map<String, Object> customParams = buildExposeParams(poiId, containerType, index, item);
        JudasTracker.create(context, "").putParams(customParams).send();
    }

    public static Map<String, Object> buildExposeParams(long poiId, int containerType, long index, Poi.PoiCouponItem item) {
        Object[] objArr = {new Long(poiId), Integer.valueOf(containerType), new Long(index), item};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        // A new HashMap is made on every call, so callers may change the result. item must be
        // non-null because its fields are read directly, and the boxed values are stored as they
        // are.
        Map<String, Object> customParams = new HashMap<>();
        customParams.put("", Long.valueOf(poiId));
        customParams.put("coupon_id", item.mCouponId);
        customParams.put("index", Long.valueOf(index));
        customParams.put("status", Integer.valueOf(item.mCouponStatus));
        customParams.put("is_new", item.mIsLimitNewUser);
        customParams.put("container_type", Integer.valueOf(containerType));
        customParams.put("coupon_source", item.mCouponType);
        return customParams;
    }
}

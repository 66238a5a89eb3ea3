package com.sankuai.waimai.store.manager.coupon;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the views that show a store's coupons that one changed (taken, exchanged, collected).
 */
public final class CouponManager {
    private static final CouponManager INSTANCE = new CouponManager();
    private final List<CouponChangeListener> listeners = new ArrayList<>();

    /**
     * Told of a coupon's new state; some listeners name it onCouponUpdated.
     */
    public interface CouponChangeListener {
        default void onCouponChanged(Poi.PoiCouponItem coupon) {
            onCouponUpdated(coupon);
        }

        default void onCouponUpdated(Poi.PoiCouponItem coupon) {
        }
    }

    public static CouponManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(CouponChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(CouponChangeListener listener) {
        listeners.remove(listener);
    }

    public void updateCoupon(Poi.PoiCouponItem coupon) {
        if (coupon == null) {
            return;
        }
        List<CouponChangeListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (CouponChangeListener listener : copy) {
            listener.onCouponChanged(coupon);
        }
    }
}

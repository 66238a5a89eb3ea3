package com.sankuai.waimai.store.coupon;

import android.app.Activity;

/**
 * The page a coupon action runs on.
 */
public class CouponContext {
    public final Activity activity;

    public CouponContext(Activity activity) {
        this.activity = activity;
    }
}

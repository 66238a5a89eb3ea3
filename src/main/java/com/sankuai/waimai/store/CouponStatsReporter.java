/*
 * Abstract base whose sole constructor passes the given support Fragment straight to the
 * superclass.
 */
package com.sankuai.waimai.store;

import android.support.v4.app.Fragment;

import com.meituan.android.cube.core.h;

public abstract class CouponStatsReporter extends h {
    public CouponStatsReporter(Fragment fragment) {
        super(fragment);
    }
}

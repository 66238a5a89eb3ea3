package com.meituan.passport.view;

import android.view.View;

import com.meituan.passport.utils.Analytics;

/** Reports a tap on the country of a mobile input. */
public final class CouponStatsReporter implements View.OnClickListener {
    private final InputMobileView2 view;

    private CouponStatsReporter(InputMobileView2 view) {
        this.view = view;
    }

    public static View.OnClickListener create(InputMobileView2 view) {
        return new CouponStatsReporter(view);
    }

    @Override
    public void onClick(View v) {
        Analytics.reportClick(view.getContext(), "b_passport_country", "c_hvcwz3nv");
    }
}

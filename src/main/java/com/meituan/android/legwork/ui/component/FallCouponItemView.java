package com.meituan.android.legwork.ui.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.FallCouponBean;

/**
 * 天降红包的一张券：one row of the coupon pop-up, between its two coloured ends.
 */
public class FallCouponItemView extends RelativeLayout {
    private FallCouponBean.CouponBean coupon;

    public FallCouponItemView(Context context) {
        super(context);
    }

    public FallCouponItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(FallCouponBean.CouponBean coupon) {
        this.coupon = coupon;
    }
}

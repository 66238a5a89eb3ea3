/*
 * Identity BitmapTransformation that returns the bitmap untouched; bindData applies it to the vip
 * exchange icon of a valid coupon, and GrayBitmapTransformation to an invalid one.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

public class CouponExchangeAdapter$7 implements BitmapTransformation {
    public final CouponExchangeAdapter this$0;


    public CouponExchangeAdapter$7(CouponExchangeAdapter couponExchangeAdapter) {
        this.this$0 = couponExchangeAdapter;
    }


    @Override
    public Bitmap transform(Bitmap bitmap, int targetW, int targetH) {
        return bitmap;
    }
}

/*
 * Pass-through bitmap transformation for the icons of enabled coupons: transform returns the
 * source bitmap as it is, ignores the requested width and height, and only stores the holder.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

public class CouponIconTransformation implements BitmapTransformation {
    public final CouponViewHolder holder;

    public CouponIconTransformation(CouponViewHolder couponViewHolder) {
        this.holder = couponViewHolder;
    }

    @Override
    public Bitmap transform(Bitmap source, int destW, int destH) {
        return source;
    }

}

/*
 * Pass-through bitmap transformation for the POI VIP logos of enabled coupons: transform returns
 * the given bitmap unchanged whatever width and height are asked for, and only stores the holder.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.graphics.Bitmap;

import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;

public class CouponLogoTransformation implements BitmapTransformation {
    public final CouponViewHolder holder;
    public CouponLogoTransformation(CouponViewHolder couponViewHolder) {
        this.holder = couponViewHolder;
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int width, int height) {
        return bitmap;
    }
}

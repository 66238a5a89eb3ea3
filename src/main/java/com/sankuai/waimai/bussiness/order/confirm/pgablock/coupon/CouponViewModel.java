package com.sankuai.waimai.bussiness.order.confirm.pgablock.coupon;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.business.order.submit.model.CouponInfo;

/** The delivery-fee coupon row's data: the chosen coupon, read from the preview's coupon_data. */
public class CouponViewModel extends BlockViewModel<CouponState> {
    CouponInfo couponInfo;

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        couponInfo = data == null ? null : data.couponInfo;
        if (couponInfo == null && data != null && !TextUtils.isEmpty(data.couponData)) {
            try {
                couponInfo = new Gson().fromJson(data.couponData, CouponInfo.class);
            } catch (RuntimeException e) {
                couponInfo = null;
            }
        }
    }
}

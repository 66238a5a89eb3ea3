package com.sankuai.waimai.store.coupon;

import android.app.Dialog;
import android.text.TextUtils;

import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.coupon.collect.CouponCollector;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.List;

/**
 * Collects a store's member coupons: asks the backend, then tells CouponManager each coupon that
 * is now the user's; a failure shows its message.
 */
public class CouponDialogPresenter implements CouponCollector {
    private final CouponContext context;

    public CouponDialogPresenter(CouponContext context) {
        this.context = context;
    }

    @Override
    public void collect(long poiId, String sourceId, Dialog dialog) {
        if (context.activity == null) {
            return;
        }
        final Dialog progress = DialogUtils2.showProgressDialog(context.activity);
        SGApiClient.getInstance(context.activity).collectMemberCoupons(poiId, sourceId, new ApiCallback2<List<Poi.PoiCouponItem>>() {
            @Override
            public void onSuccess(List<Poi.PoiCouponItem> coupons) {
                DialogUtils2.dismissDialog(progress);
                if (coupons != null) {
                    for (Poi.PoiCouponItem coupon : coupons) {
                        CouponManager.getInstance().updateCoupon(coupon);
                    }
                }
            }

            @Override
            public void onError(SCApiException exception) {
                DialogUtils2.dismissDialog(progress);
                if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                    ToastUtils.show(context.activity, exception.getMessage());
                }
            }
        });
    }
}

package com.sankuai.waimai.store.goods.list.helper;

import android.text.TextUtils;
import android.view.View;

import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.manager.coupon.CouponManager;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * The goods list's coupon actions for one store: an exchange coupon (show type 4) is exchanged
 * for the user; the coupon as it then stands goes to CouponManager, a failure shows its message.
 * A helper made with loginFirst (the store header's) has a logged-out user log in first: the
 * tapped coupon waits until the page hears the log-in's result (handleResult).
 */
public class GoodsListHelper {
    private final SCBaseActivity activity;
    private final long poiId;
    private final java.util.Set<Long> exposedCoupons = new java.util.HashSet<>();

    private final boolean loginFirst;
    private Poi.PoiCouponItem pendingCoupon;

    public GoodsListHelper(SCBaseActivity activity, long poiId) {
        this(activity, poiId, false);
    }

    public GoodsListHelper(SCBaseActivity activity, long poiId, boolean loginFirst) {
        this.activity = activity;
        this.poiId = poiId;
        this.loginFirst = loginFirst;
    }

    public GoodsListHelper(SCBaseActivity activity, Poi poi, boolean loginFirst) {
        this(activity, poi == null ? -1L : poi.getId(), loginFirst);
    }

    public void handleCoupon(final Poi.PoiCouponItem coupon, View anchor) {
        if (coupon == null || activity == null) {
            return;
        }
        final android.app.Dialog progress = DialogUtils2.showProgressDialog(activity);
        SGApiClient.getInstance(activity).exchangeCoupon(poiId, coupon.mCouponId, coupon.mActivityId, new ApiCallback2<Poi.PoiCouponItem>() {
            @Override
            public void onSuccess(Poi.PoiCouponItem result) {
                DialogUtils2.dismissDialog(progress);
                if (result != null) {
                    coupon.copyValueFrom(result);
                }
                CouponManager.getInstance().updateCoupon(coupon);
            }

            @Override
            public void onError(SCApiException exception) {
                DialogUtils2.dismissDialog(progress);
                if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                    ToastUtils.show(activity, exception.getMessage());
                }
            }
        });
    }

    /**
     * A tap on an exchange coupon of the store header.
     */
    public void clickCoupon(Poi.PoiCouponItem coupon, View anchor) {
        if (loginFirst && !UserManager.getInstance().isLogin()) {
            pendingCoupon = coupon;
            UserManager.login(activity);
            return;
        }
        handleCoupon(coupon, anchor);
    }

    /**
     * The log-in page answered: on success the coupon that waited for it is exchanged.
     */
    public void handleResult(int resultCode) {
        Poi.PoiCouponItem coupon = pendingCoupon;
        pendingCoupon = null;
        if (resultCode == android.app.Activity.RESULT_OK && coupon != null && UserManager.getInstance().isLogin()) {
            handleCoupon(coupon, null);
        }
    }

    /**
     * The page goes: nothing waits any more.
     */
    public void release() {
        pendingCoupon = null;
        exposedCoupons.clear();
    }

    /**
     * Logs that an exchange coupon was shown, once until reset.
     */
    public void exposeCoupon(Poi.PoiCouponItem coupon) {
        if (coupon != null && exposedCoupons.add(coupon.mCouponId)) {
            JudasTracker.expose(activity, "").put("", poiId).put("coupon_id", coupon.mCouponId).send();
        }
    }

    /**
     * The header shows its coupons anew: each is logged again when shown.
     */
    public void reset() {
        exposedCoupons.clear();
    }
}

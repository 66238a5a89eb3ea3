package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.mrn.MrnRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The buy preview's coupon row: opens the coupon selector, whose choice comes back to the fragment
 * under request code 19.
 */
public final class CouponClickListener implements View.OnClickListener {
    private final BuyPreviewFragment fragment;
    // statistics params of the cell
    private final Map params;

    private CouponClickListener(BuyPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(BuyPreviewFragment fragment, Map params) {
        return new CouponClickListener(fragment, params);
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, Object> clickValues = new HashMap<>();
        clickValues.put("click_hasvalue", !TextUtils.isEmpty(fragment.request.couponViewId) ? 1 : 0);
        fragment.reportClick("", clickValues, params);
        Map<String, Object> extraData = new HashMap<>();
        if (!TextUtils.isEmpty(fragment.request.couponViewId)) {
            extraData.put("selectedCouponViewId", fragment.request.couponViewId);
        }
        extraData.put("businessType", 2);
        extraData.put("dispatchAmount", Math.round(fragment.getDeliveryFee() * 100d));
        extraData.put("validate", true);
        extraData.put("businessTypeTag", fragment.request.businessTypeTag);
        extraData.put("pickupTime", fragment.request.pickupTime);
        extraData.put("fetchLongitude", fragment.request.fetchLongitude);
        extraData.put("fetchLatitude", fragment.request.fetchLatitude);
        extraData.put("recipientLongitude", fragment.request.recipientLongitude);
        extraData.put("recipientLatitude", fragment.request.recipientLatitude);
        extraData.put("orderToken", fragment.request.orderToken);
        MrnRouter.getInstance().startForResult(fragment.getActivity(), "legwork-coupon-selector", extraData, 19);
    }
}

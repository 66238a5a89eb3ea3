/*
 * Opens the coupon selector for the send-preview screen when the coupon row is tapped. It records
 * the tap with whether a coupon is already chosen. A user who is not logged in gets the fragment's
 * login check instead. Otherwise it starts the selector page for a result, passing the current
 * coupon, the delivery fee and the order's route data from the fragment's preview request and
 * preview bean.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class CouponSelectClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    //埋点参数信息
    private final Map params;

    private CouponSelectClickListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Instances are made only through this factory, so an installed patch redirect can return a
     * different listener instead.
     */
    public static View.OnClickListener create(SendPreviewFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new CouponSelectClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            // The click body can also be redirected through the fragment's own patch redirect,
            // with the tracking params and view as arguments.
            if (PatchProxy.isSupport(new Object[]{params, v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }
            HashMap<String, Object> clickValues = new HashMap<>();
            // The click is reported before the login check, so it is logged even when the user is
            // not logged in.
            clickValues.put("click_hasvalue", !TextUtils.isEmpty(fragment.previewRequest.couponViewId) ? 1 : 0);
            fragment.reportClick("", clickValues, params);

            //没有登陆先去登陆
            if (!fragment.checkLogin()) {
                return;
            }

            // Stays 0 when the preview bean or its delivery-fee view has not been loaded yet.
            double deliveryFee = 0.00D;
            String couponViewId = fragment.previewRequest.couponViewId;
            if (fragment.previewBean != null && fragment.previewBean.deliveryFeeView != null) {
                deliveryFee = fragment.previewBean.deliveryFeeView.totalAmount;
            }
            Map<String, Object> extraData = new HashMap<>();
            // The selected coupon key is sent only when one is set, so the selector opens with
            // nothing preselected otherwise.
            if (!TextUtils.isEmpty(couponViewId)) {
                extraData.put("selectedCouponViewId", couponViewId);
            }
            extraData.put("businessType", 1);
            // Sent in hundredths of the total amount: a fee of 8.5 becomes 850.
            extraData.put("dispatchAmount", Math.round(deliveryFee * 100d));
            extraData.put("validate", true);
            extraData.put("businessTypeTag", fragment.previewRequest.businessTypeTag);
            extraData.put("pickupTime", fragment.previewRequest.pickupTime);
            extraData.put("fetchLongitude", fragment.previewRequest.fetchLongitude);
            extraData.put("fetchLatitude", fragment.previewRequest.fetchLatitude);
            extraData.put("recipientLongitude", fragment.previewRequest.recipientLongitude);
            extraData.put("recipientLatitude", fragment.previewRequest.recipientLatitude);
            extraData.put("orderToken", fragment.previewRequest.orderToken);

            // 18 is the request code of the coupon selector page
            MrnRouter.getInstance().startForResult(fragment.getActivity(), "legwork-coupon-selector", extraData, 18);
        }
    }
}

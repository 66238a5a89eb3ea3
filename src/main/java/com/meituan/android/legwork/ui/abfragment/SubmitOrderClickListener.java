/*
 * Toggles the delivery fee detail popup above the submit bar of a SendMapFragment. A click builds
 * a DeliverFeeDetailBean from the fragment's previewRequest and, where present, previewBean. If a
 * popup from an earlier click is still showing, it is dismissed instead; otherwise a new popup is
 * created, shown and remembered in the fragment's insurancePopRef. The submit component's
 * total-amount arrow follows the state: up after closing, down after opening. The dismiss callback
 * is a SendMapRefreshListener unless that class's changeRedirect supplies another.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.homesend.DeliverFeeDetailBean;
import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 费用明细
 */
public final class SubmitOrderClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendMapFragment fragment;
    private final Map params;

    private SubmitOrderClickListener(SendMapFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(SendMapFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new SubmitOrderClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{params, view}, fragment, SendMapFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params, view}, fragment, SendMapFragment.patchRedirect, false, "");
            return;
        }
        // Fields copied straight from previewRequest don't depend on previewBean, so the bean can
        // be filled even before a preview has loaded.
        DeliverFeeDetailBean bean = new DeliverFeeDetailBean();
        bean.insuranceCost = fragment.previewRequest.insuranceValue;
        bean.tipFee = fragment.previewRequest.tipFee;
        bean.fetchLatitude = fragment.previewRequest.fetchLatitude;
        bean.fetchLongitude = fragment.previewRequest.fetchLongitude;
        bean.recipientLatitude = fragment.previewRequest.recipientLatitude;
        bean.recipientLongitude = fragment.previewRequest.recipientLongitude;
        // Business type is fixed at 1, the same value PaymentClickListener reports.
        bean.businessType = 1;
        bean.businessTypeTag = fragment.previewRequest.businessTypeTag;
        // Without a previewBean, pricingCityId keeps the bean's default value.
        if (fragment.previewBean != null) {
            bean.pricingCityId = fragment.previewBean.pricingCityId;
        }
        // The coupon amount counts only when a coupon preview exists, is not disabled and a
        // couponViewId is set; for example, a disabled coupon or an empty couponViewId yields 0.0.
        if (fragment.previewBean != null && fragment.previewBean.couponPreview != null && !fragment.previewBean.couponPreview.disable
                && !TextUtils.isEmpty(fragment.previewRequest.couponViewId)) {
            bean.couponViewAmount = fragment.previewBean.couponPreview.amount;
        } else {
            bean.couponViewAmount = 0.0;
        }
        // bmPriceDetails is copied only when the whole chain of previewBean, deliveryFeeView and
        // bmPriceDetails is non-null; otherwise the bean keeps its default.
        if (fragment.previewBean != null && fragment.previewBean.deliveryFeeView != null
                && fragment.previewBean.deliveryFeeView.bmPriceDetails != null) {
            bean.bmPriceDetails = fragment.previewBean.deliveryFeeView.bmPriceDetails;
        }
        // A second click closes the popup that is already showing
        if (fragment.insurancePopRef != null && fragment.insurancePopRef.get() != null
                && fragment.insurancePopRef.get().isShowing()) {
            fragment.insurancePopRef.get().dismiss();
            // Returning here keeps one click from both closing the old popup and opening a new
            // one.
            fragment.submitComponent.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // The redirect on SendMapRefreshListener may supply the dismiss callback; otherwise a new
        // SendMapRefreshListener bound to the fragment is used.
        DeliverFeeDetailPopup.DismissCallback callback = PatchProxy.isSupport(new Object[]{fragment}, null, SendMapRefreshListener.changeRedirect, true,
                "", 4611686018427387904L)
                ? (DeliverFeeDetailPopup.DismissCallback) PatchProxy.accessDispatch(new Object[]{fragment}, null, SendMapRefreshListener.changeRedirect,
                true, "") : new SendMapRefreshListener(fragment);
        DeliverFeeDetailPopup popup = new DeliverFeeDetailPopup(activity, callback);
        // The listener is attached before show, so it is in place as soon as the popup appears.
        popup.listener = new SendMapFragment$12(fragment, params);
        // The bottom margin equals the submit bar height dimension, which places the popup above
        // the bar; the value returned by show is the one remembered below.
        DeliverFeeDetailPopup shownPopup = popup.bindFeeDetail(bean)
                .setBottomMargin(fragment.getResources().getDimensionPixelOffset(R.dimen.legwork_send_map_submit_height)).show();
        // Held weakly, so this field alone does not keep the popup alive; the next click reads it
        // to decide whether to dismiss or reopen.
        fragment.insurancePopRef = new WeakReference<>(shownPopup);
        fragment.submitComponent.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_down);
    }
}

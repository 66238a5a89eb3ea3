/*
 * Toggles the delivery-fee detail popup on the send-preview screen. Each tap builds a fee-detail
 * bean from the fragment's preview request and preview bean. If the popup held in the fragment's
 * weak reference is showing, the tap dismisses it and sets the total-amount arrow to up. Otherwise
 * it creates, binds and shows a new popup, stores it in that reference and sets the arrow to down.
 * Dismissal and picker events go back to the fragment through the two listeners attached here.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.homesend.DeliverFeeDetailBean;
import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class DeliveryFeeToggleClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    //埋点参数信息
    private final Map params;

    private DeliveryFeeToggleClickListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * The factory lets an installed patch redirect supply the listener; otherwise a plain instance
     * is built.
     */
    public static View.OnClickListener create(SendPreviewFragment fragment, Map params) {
        if (PatchProxy.isSupport(new Object[]{fragment, params}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, params}, null, patchRedirect, true, "");
        } else {
            return new DeliveryFeeToggleClickListener(fragment, params);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            // The body can also be taken over by the fragment's patch redirect, which receives the
            // tracking params and the view.
            if (PatchProxy.isSupport(new Object[]{params, v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{params, v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }
            DeliverFeeDetailBean feeDetailBean = new DeliverFeeDetailBean();
            feeDetailBean.insuranceCost = fragment.previewRequest.insuranceValue;
            feeDetailBean.tipFee = fragment.previewRequest.tipFee;
            feeDetailBean.fetchLatitude = fragment.previewRequest.fetchLatitude;
            feeDetailBean.fetchLongitude = fragment.previewRequest.fetchLongitude;
            feeDetailBean.recipientLatitude = fragment.previewRequest.recipientLatitude;
            feeDetailBean.recipientLongitude = fragment.previewRequest.recipientLongitude;
            feeDetailBean.businessType = 1;
            feeDetailBean.businessTypeTag = fragment.previewRequest.businessTypeTag;
            // The pricing city is left at the bean's default when no preview has loaded.
            if (fragment.previewBean != null) {
                feeDetailBean.pricingCityId = fragment.previewBean.pricingCityId;
            }
            // The coupon amount counts only when a coupon preview exists, is not disabled, and a
            // coupon key is selected in the request; in every other case it is 0.
            if (fragment.previewBean != null && fragment.previewBean.couponPreview != null && !fragment.previewBean.couponPreview.disable && !TextUtils.isEmpty(fragment.previewRequest.couponViewId)) {
                feeDetailBean.couponViewAmount = fragment.previewBean.couponPreview.amount;
            } else {
                feeDetailBean.couponViewAmount = 0;
            }

            if (fragment.previewBean != null && fragment.previewBean.deliveryFeeView != null) {
                // Price details are copied only when present, so a missing list leaves the bean's
                // default instead of writing null.
                if (fragment.previewBean.deliveryFeeView.bmPriceDetails != null) {
                    feeDetailBean.bmPriceDetails = fragment.previewBean.deliveryFeeView.bmPriceDetails;
                }
            }

            // A tap while the popup is showing closes it, so the same row both opens and closes
            // the popup.
            if (fragment.feeDetailPopupRef != null && fragment.feeDetailPopupRef.get() != null && fragment.feeDetailPopupRef.get().isShowing()) {
                fragment.feeDetailPopupRef.get().dismiss();
                fragment.sendSubmit.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
                return;
            }
            // The dismiss listener lets the fragment react when the popup closes by other means.
            // The picker listener carries the tracking params back to the fragment.
            DeliverFeeDetailPopup feeDetailPopup = new DeliverFeeDetailPopup(fragment.getActivity(), new DeliverFeeDismissListener(fragment));
            feeDetailPopup.listener = new DeliverFeePickerListener(fragment, params);
            DeliverFeeDetailPopup popup = feeDetailPopup.bindFeeDetail(feeDetailBean).show();
            // Held weakly so the fragment does not keep a closed popup alive; the showing check
            // above reads this reference on the next tap.
            fragment.feeDetailPopupRef = new WeakReference<>(popup);
            fragment.sendSubmit.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_down);
        }
    }
}

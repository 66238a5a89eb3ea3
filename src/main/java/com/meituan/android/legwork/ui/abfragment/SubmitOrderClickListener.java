package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.homesend.DeliverFeeDetailBean;
import com.meituan.android.legwork.ui.component.homesend.FeeDetailPopup;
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
        DeliverFeeDetailBean bean = new DeliverFeeDetailBean();
        bean.insuranceCost = fragment.orderParams.insuranceValue;
        bean.tipFee = fragment.orderParams.tipFee;
        bean.fetchLatitude = fragment.orderParams.fetchLatitude;
        bean.fetchLongitude = fragment.orderParams.fetchLongitude;
        bean.recipientLatitude = fragment.orderParams.recipientLatitude;
        bean.recipientLongitude = fragment.orderParams.recipientLongitude;
        bean.businessType = 1;
        bean.businessTypeTag = fragment.orderParams.businessTypeTag;
        if (fragment.previewData != null) {
            bean.pricingCityId = fragment.previewData.pricingCityId;
        }
        if (fragment.previewData != null && fragment.previewData.couponPreview != null && !fragment.previewData.couponPreview.disable
                && !TextUtils.isEmpty(fragment.orderParams.couponViewId)) {
            bean.couponViewAmount = fragment.previewData.couponPreview.amount;
        } else {
            bean.couponViewAmount = 0.0;
        }
        if (fragment.previewData != null && fragment.previewData.deliveryFeeView != null
                && fragment.previewData.deliveryFeeView.bmPriceDetails != null) {
            bean.bmPriceDetails = fragment.previewData.deliveryFeeView.bmPriceDetails;
        }
        // A second click closes the popup that is already showing
        if (fragment.feeDetailPopupRef != null && fragment.feeDetailPopupRef.get() != null
                && fragment.feeDetailPopupRef.get().isShowing()) {
            fragment.feeDetailPopupRef.get().dismiss();
            fragment.bottomBar.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_up);
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        FeeDetailPopup.Callback callback = PatchProxy.isSupport(new Object[]{fragment}, null, FeeDetailPopupListener.patchRedirect, true,
                "", 4611686018427387904L)
                ? (FeeDetailPopup.Callback) PatchProxy.accessDispatch(new Object[]{fragment}, null, FeeDetailPopupListener.patchRedirect,
                true, "") : new FeeDetailPopupListener(fragment);
        FeeDetailPopup popup = new FeeDetailPopup(activity, callback);
        popup.actionCallback = new SendMapFragment.FeeDetailCallback(fragment, params);
        FeeDetailPopup shownPopup = popup.setData(bean)
                .setBottomOffset(fragment.getResources().getDimensionPixelOffset(R.dimen.legwork_send_map_submit_height)).show();
        fragment.feeDetailPopupRef = new WeakReference<>(shownPopup);
        fragment.bottomBar.setTotalAmountImage(R.drawable.legwork_send_more_service_arrow_down);
    }
}

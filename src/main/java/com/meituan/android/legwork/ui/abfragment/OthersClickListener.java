package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.bean.homesend.DeliverFeeDetailBean;
import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The buy preview's delivery fee row: shows the fee detail popup, or closes it when it is open.
 */
public final class OthersClickListener implements View.OnClickListener {
    private final BuyPreviewFragment fragment;
    // statistics params of the cell
    private final Map params;

    private OthersClickListener(BuyPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    public static View.OnClickListener create(BuyPreviewFragment fragment, Map params) {
        return new OthersClickListener(fragment, params);
    }

    @Override
    public final void onClick(View v) {
        fragment.reportClick("", null, params);
        if (fragment.feeDetailRef != null && fragment.feeDetailRef.get() != null && fragment.feeDetailRef.get().isShowing()) {
            fragment.feeDetailRef.get().dismiss();
            return;
        }
        DeliverFeeDetailBean feeDetailBean = new DeliverFeeDetailBean();
        feeDetailBean.tipFee = fragment.getTipFee();
        feeDetailBean.fetchLatitude = fragment.request.fetchLatitude;
        feeDetailBean.fetchLongitude = fragment.request.fetchLongitude;
        feeDetailBean.recipientLatitude = fragment.request.recipientLatitude;
        feeDetailBean.recipientLongitude = fragment.request.recipientLongitude;
        feeDetailBean.businessType = 2;
        feeDetailBean.businessTypeTag = fragment.request.businessTypeTag;
        feeDetailBean.couponViewAmount = fragment.othersView.getCouponDiscount();
        if (fragment.orderPreview != null) {
            feeDetailBean.pricingCityId = fragment.orderPreview.pricingCityId;
            if (fragment.orderPreview.deliveryFeeView != null && fragment.orderPreview.deliveryFeeView.bmPriceDetails != null) {
                feeDetailBean.bmPriceDetails = fragment.orderPreview.deliveryFeeView.bmPriceDetails;
            }
        }
        DeliverFeeDetailPopup popup = new DeliverFeeDetailPopup(fragment.getActivity(), () -> {
        }).bindFeeDetail(feeDetailBean).show();
        fragment.feeDetailRef = new WeakReference<>(popup);
    }
}

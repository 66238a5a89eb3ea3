/*
 * Turns each new PoiOrderPreviewResult into the one DeliveryTimeParams object it owns. It reuses
 * that object rather than replacing it, so anything holding deliveryParams sees the update.
 * onDataChanged copies shop, expected-arrival, tip and tag fields, falls back to defaults field by
 * field when parts are missing, and last sets payType from getPayType.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.deliveryinfo;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.model.PaymentItem;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;

import java.util.List;

public final class DeliveryTimeViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<PoiOrderPreviewResult> {
	public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
	DeliveryTimeParams deliveryParams = new DeliveryTimeParams();

	@Override
	public final void onDataChanged() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
			return;
		}
		super.onDataChanged();
		if (this.data != null) {
			// A missing poiInfo gives -1 rather than keeping the previous shop id.
			this.deliveryParams.poiId = this.data.poiInfo != null ? this.data.poiInfo.poiId : -1;
			if (this.data.mExpectedArrivalInfo != null) {
				this.deliveryParams.dateTypeTip = this.data.mExpectedArrivalInfo.dateTypeTip;
				this.deliveryParams.selectViewTime = this.data.mExpectedArrivalInfo.selectViewTime;
				this.deliveryParams.unixTime = this.data.mExpectedArrivalInfo.unixTime;
				this.deliveryParams.clickable = this.data.mExpectedArrivalInfo.clickable;
			} else {
				this.deliveryParams.dateTypeTip = null;
				this.deliveryParams.selectViewTime = null;
				this.deliveryParams.unixTime = 0;
				this.deliveryParams.clickable = false;
			}
			this.deliveryParams.type = 1;
			// showTime is false after every call, whatever the preview holds.
			this.deliveryParams.showTime = false;
			// preOrder is true only when poiInfo exists and its preOrder equals 1.
			this.deliveryParams.preOrder = this.data.poiInfo != null && this.data.poiInfo.preOrder == 1;
			this.deliveryParams.deliveryTipArea = this.data.mOrderDeliveryTipArea;
			this.deliveryParams.orderTagType = this.data.wmOrderTagType;
		} else {
			this.deliveryParams.poiId = -1;
			this.deliveryParams.dateTypeTip = null;
			this.deliveryParams.selectViewTime = null;
			this.deliveryParams.unixTime = 0;
			this.deliveryParams.clickable = false;
			this.deliveryParams.orderTagType = 0;
			this.deliveryParams.type = 1;
			this.deliveryParams.showTime = false;
			this.deliveryParams.preOrder = false;
			this.deliveryParams.deliveryTipArea = null;
		}
		this.deliveryParams.payType = getPayType();
	}

	/**
	 * Starts at 1. When paymentInfo is present, it uses defaultPayType unless paymentDetail has
	 * exactly one entry, whose payType then wins. Example: a default of 2 with one entry of type 3
	 * gives 3, two entries give 2, and no paymentInfo gives 1.
	 */
	private int getPayType() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
			return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
		}
		int payType = 1;
		if (this.data != null && this.data.paymentInfo != null) {
			int defaultPayType = this.data.paymentInfo.defaultPayType;
			List<PaymentItem> paymentDetail = this.data.paymentInfo.paymentDetail;
			if (!(paymentDetail == null || paymentDetail.size() <= 0 || paymentDetail.size() != 1)) {
				defaultPayType = paymentDetail.get(0).payType;
			}
			payType = defaultPayType;
		}
		return payType;
	}
}

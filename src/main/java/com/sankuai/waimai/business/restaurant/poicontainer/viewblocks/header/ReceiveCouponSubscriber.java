/*
 * Handles the reply to a coupon-receive request started from CouponStatsReporter's click handler.
 * On error, or on a reply that is null, has a nonzero code or lacks data, it dismisses the
 * progress dialog and shows an error against the reporter's activity. On success it copies the
 * returned coupon into the existing item and rebinds the same view.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class ReceiveCouponSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Poi.PoiCouponItem item;
    public final PoiCouponView couponView;
    public final Dialog dialog;
    public final CouponStatsReporter reporter;

    public ReceiveCouponSubscriber(CouponStatsReporter couponStatsReporter, Dialog dialog, Poi.PoiCouponItem poiCouponItem, PoiCouponView poiCouponView) {
        this.reporter = couponStatsReporter;
        this.dialog = dialog;
        this.item = poiCouponItem;
        this.couponView = poiCouponView;
    }

    @Override
    public final void onError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        DialogUtils2.dismiss(this.dialog);
        ErrorHandler.showError(this.reporter.activity);
    }

    @Override
    public final void onNext(Object obj) {
        // The cast happens before the PatchProxy check, so a dispatched call receives the typed
        // response.
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        DialogUtils2.dismiss(this.dialog);
        // Success needs all three: a non-null response, code 0 and non-null data. For example,
        // code 0 with null data still shows an error.
        if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
            ErrorHandler.showError(this.reporter.activity, baseResponse);
            return;
        }
        // The item object captured by the click listener is updated in place instead of replaced,
        // so a later click reads the values copied from the reply.
        this.item.copyValueFrom((Poi.PoiCouponItem) baseResponse.data);
        this.couponView.setData(this.item);
    }
}

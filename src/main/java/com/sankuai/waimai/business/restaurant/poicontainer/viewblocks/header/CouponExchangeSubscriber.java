/*
 * Receives the result of a coupon exchange request for one coupon row of the header. Both
 * callbacks first dismiss the dialog passed in, so it closes whatever the outcome. A failed
 * response or a network error is then reported through NetworkErrorHandler on the header's
 * context, cast to Activity. A good response updates the shared PoiCouponItem and rebinds the row
 * from the returned item.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class CouponExchangeSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * couponHolder is the row rebound on success, while holder only supplies the header context
     * for error messages; the constructor takes holder first and couponHolder last.
     */
    public final CouponHeaderView.NewCouponHolder couponHolder;
    public final Dialog dialog;
    public final Poi.PoiCouponItem item;
    public final CouponHeaderView.NewCouponHolder holder;

    public CouponExchangeSubscriber(CouponHeaderView.NewCouponHolder newCouponHolder, Dialog dialog, Poi.PoiCouponItem poiCouponItem, CouponHeaderView.NewCouponHolder newCouponHolder2) {
        this.holder = newCouponHolder;
        this.dialog = dialog;
        this.item = poiCouponItem;
        this.couponHolder = newCouponHolder2;
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = new Object[]{baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        DialogUtils2.dismissSafely(this.dialog);
        // Success needs a non-null response with code 0 and non-null data; every other case, a
        // null response included, goes to showResponseError.
        if (baseResponse == null || baseResponse.code != 0 || baseResponse.data == null) {
            NetworkErrorHandler.showResponseError((Activity) this.holder.header.context, baseResponse);
            return;
        }
        // The existing item object is updated through copyValueFrom rather than replaced, and only
        // then is the row rebound from the response's item.
        this.item.copyValueFrom((Poi.PoiCouponItem) baseResponse.data);
        this.couponHolder.bindItem((Poi.PoiCouponItem) baseResponse.data, false);
    }

    @Override
    public final void onError(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        DialogUtils2.dismissSafely(this.dialog);
        NetworkErrorHandler.showNetworkError((Activity) this.holder.header.context);
    }
}

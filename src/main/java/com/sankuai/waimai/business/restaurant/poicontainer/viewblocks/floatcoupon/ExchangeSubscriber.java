/*
 * Handles the reply to the exchange request sent from the confirm dialog. On success it logs
 * layout_type 1, shows a toast and refreshes the shop through PoiManager so the page shows the
 * exchanged coupon. On failure it hands the response to NetworkErrorHandler.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;

public final class ExchangeSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponExchanger exchanger;

    public ExchangeSubscriber(CouponExchanger couponExchanger) {
        this.exchanger = couponExchanger;
    }

    @Override // rx.Observer
    public final void onNext(Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        Object[] args = {baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // A null response is dropped silently, with no log, toast or error message.
        if (baseResponse != null) {
            if (baseResponse.isSuccess()) {
                JudasLogger.view("").setCid("").putLab("layout_type", 1).send();
                // The exchanger's context is cast to Activity here, so a non-Activity context
                // would throw.
                ToastUtils.show((Activity) this.exchanger.context, "");
                PoiManager.getInstance().refreshPoi(this.exchanger.orderManager.getPoiId());
                return;
            }
            // Code 2 only adds a layout_type 0 view log. It still falls through to the generic
            // error handling like any other failure.
            if (baseResponse.code == 2) {
                JudasLogger.view("").setCid("").putLab("layout_type", 0).send();
            }
            NetworkErrorHandler.handleResponseError((Activity) this.exchanger.context, baseResponse);
        }
    }

    // 兑换请求失败时不做处理
    @Override
    public final void onError(Throwable throwable) {}
}

/*
 * Handles the response of the poi coupon exchange request. Success sends a view log with
 * layout_type 1, shows a toast on the header's context and refreshes the poi through PoiManager. A
 * failure is reported through NetworkErrorHandler, with a layout_type 0 view log first when the
 * code is 2. A null response is ignored.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.errorhanding.NetworkErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;

public final class KangarooExchangeSubscriber extends RetrofitHelper.ResponseSubscriber {
    public static ChangeQuickRedirect patchRedirect;
    public final CouponHeaderView.KangarooCouponHolder holder;

    public KangarooExchangeSubscriber(CouponHeaderView.KangarooCouponHolder kangarooCouponHolder) {
        this.holder = kangarooCouponHolder;
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Object[] objArr = new Object[]{baseResponse};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (baseResponse != null) {
            if (baseResponse.isSuccess()) {
                JudasLogger.view("").setEventId("").addParam("layout_type", 1).send();
                ToastUtils.show((Activity) this.holder.header.context, "");
                PoiManager.getInstance().refreshPoi(this.holder.header.orderInfo.getPoiId());
                // Returning here keeps a successful response out of the error path below.
                return;
            }
            // Code 2 is the only failure logged before the error is shown; it still reaches
            // showResponseError like every other failure.
            if (baseResponse.code == 2) {
                JudasLogger.view("").setEventId("").addParam("layout_type", 0).send();
            }
            NetworkErrorHandler.showResponseError((Activity) this.holder.header.context, baseResponse);
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}

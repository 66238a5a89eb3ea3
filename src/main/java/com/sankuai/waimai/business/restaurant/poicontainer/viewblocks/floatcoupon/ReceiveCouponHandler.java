package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.app.Dialog;
import android.content.Context;

import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.CouponListOutput;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.platform.capacity.network.errorhanding.ErrorHandler;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

/**
 * Takes a coupon of the floating coupon list (v6/poi/coupon/receive); the coupon taken goes to the
 * listener with its index in the list.
 */
public final class ReceiveCouponHandler {
    Context context;
    OrderManager orderManager;
    String poiId;
    private CouponItemListener listener;

    public ReceiveCouponHandler(Context context, OrderManager orderManager, String poiId, CouponItemListener couponItemListener) {
        this.context = context;
        this.orderManager = orderManager;
        this.poiId = poiId;
        this.listener = couponItemListener;
    }

    public final void handleReceive(CouponListOutput.PoiCouponInfo poiCouponInfo, final int index) {
        if (poiCouponInfo == null) {
            return;
        }
        final Dialog loadingDialog = DialogUtils2.showLoading(this.context);
        RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class).receiveCoupon(this.orderManager.getPoiId(), poiCouponInfo.couponPoolId, poiCouponInfo.couponId, poiCouponInfo.activityId),
                new RetrofitHelper.ResponseSubscriber<BaseResponse<Poi.PoiCouponItem>>() {
                    @Override
                    public void onNext(BaseResponse<Poi.PoiCouponItem> response) {
                        DialogUtils2.dismiss(loadingDialog);
                        if (response == null || response.code != 0 || response.data == null) {
                            ErrorHandler.showError(context, response);
                            return;
                        }
                        if (listener != null) {
                            listener.onCouponItemSelected(response.data, index);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DialogUtils2.dismiss(loadingDialog);
                        ErrorHandler.showError(context);
                    }
                }, this.poiId);
    }
}

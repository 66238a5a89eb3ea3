/*
 * Handles the confirm button of the exchange confirmation dialog. It logs the click with btn_type
 * 1, closes the dialog and sends the poi coupon exchange request built from ShopApiService, whose
 * response goes to KangarooExchangeSubscriber. The holder the pre-exchange subscriber was created
 * with is passed on, so the result reaches the same header and orderInfo.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class ExchangeDialogConfirmListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final KangarooPreExchangeSubscriber subscriber;
    public final CustomDialog dialog;

    public ExchangeDialogConfirmListener(KangarooPreExchangeSubscriber kangarooPreExchangeSubscriber, CustomDialog customDialog) {
        this.subscriber = kangarooPreExchangeSubscriber;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.click("").setEventId("").addParam("btn_type", 1).send();
        this.dialog.dismiss();
        // Request the poi coupon exchange, patchable through the holder's redirect
        CouponHeaderView.KangarooCouponHolder holder = this.subscriber.holder;
        Object[] exchangeArgs = new Object[0];
        ChangeQuickRedirect holderRedirect = CouponHeaderView.KangarooCouponHolder.patchRedirect;
        // If the holder's redirect takes over, the click log and dismissal above have already
        // happened but no request is sent from here.
        if (PatchProxy.isSupport(exchangeArgs, holder, holderRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(exchangeArgs, holder, holderRedirect, false, "");
            return;
        }
        // The API call gets the poi id from orderInfo, while RetrofitHelper.request receives
        // header.poiId as a separate third argument.
        RetrofitHelper.request(RetrofitHelper.create(ShopApiService.class)
                .doExchangePoiCoupon(holder.header.orderInfo.getPoiId()), new KangarooExchangeSubscriber(holder), holder.header.poiId);
    }
}

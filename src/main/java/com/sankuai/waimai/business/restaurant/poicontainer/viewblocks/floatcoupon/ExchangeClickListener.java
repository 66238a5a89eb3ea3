/*
 * Confirm button of the pre-exchange dialog. It logs the click with btn_type 1, closes the dialog
 * and sends the actual exchange request for the shop, whose reply is handled by
 * ExchangeSubscriber.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class ExchangeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final PreExchangeSubscriber subscriber;
    public final CustomDialog dialog;

    public ExchangeClickListener(PreExchangeSubscriber preExchangeSubscriber, CustomDialog customDialog) {
        this.subscriber = preExchangeSubscriber;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        JudasLogger.click("").setCid("").putLab("btn_type", 1).send();
        this.dialog.dismiss();
        // The exchange runs on behalf of the CouponExchanger that started the flow, so the same
        // context, shop id and poiId are reused.
        CouponExchanger couponExchanger = this.subscriber.exchanger;
        Object[] exchangeArgs = new Object[0];
        // CouponExchanger's own redirect is checked here as well; if it applies, the redirected
        // call takes over and this method sends nothing.
        ChangeQuickRedirect exchangerRedirect = CouponExchanger.patchRedirect;
        if (PatchProxy.isSupport(exchangeArgs, couponExchanger, exchangerRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(exchangeArgs, couponExchanger, exchangerRedirect, false, "");
            return;
        }
        // No loading dialog is shown for this second request.
        RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class).doExchangePoiCoupon(couponExchanger.orderManager.getPoiId()), new ExchangeSubscriber(couponExchanger), couponExchanger.poiId);
    }
}

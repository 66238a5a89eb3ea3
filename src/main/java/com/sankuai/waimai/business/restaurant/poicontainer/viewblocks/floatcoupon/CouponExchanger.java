/*
 * Handles a tap on a coupon that must be exchanged. A logged-in user gets a loading dialog and a
 * pre-exchange request; a logged-out user is sent to login, after which the shop is refreshed. The
 * pre-exchange reply goes to PreExchangeSubscriber, whose confirm dialog leads through
 * ExchangeClickListener to the real exchange request and then to ExchangeSubscriber. Those classes
 * read context, orderManager and poiId straight from this object, so all three must be set before
 * any click.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.app.Dialog;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.CouponListOutput;
import com.sankuai.waimai.business.restaurant.base.repository.net.ShopApiService;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;

public final class CouponExchanger {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-visible because the listeners and subscribers read it directly, and they cast it to
     * Activity, so it must be an Activity.
     */
    Context context;
    OrderManager orderManager;
    String poiId;
    private CouponItemListener listener;

    public CouponExchanger(Context context, OrderManager orderManager, String poiId, CouponItemListener couponItemListener) {
        Object[] args = {context, orderManager, poiId, couponItemListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy.isSupport reports a redirect, the call goes to accessDispatch and the
        // fields stay unset.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        this.poiId = poiId;
        this.listener = couponItemListener;
    }

    /**
     * The coupon is only null-checked; its contents are not used, because both requests go out by
     * shop id alone.
     */
    public final void onCouponClick(CouponListOutput.PoiCouponInfo poiCouponInfo) {
        Object[] args = {poiCouponInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        if (poiCouponInfo == null) {
            return;
        }
        JudasLogger.click("").setCid("").send();
        if (UserManager.getInstance().isLoggedIn()) {
            exchangeCoupon();
            return;
        }
        // The order source is marked as coming from a coupon before login starts. After login the
        // callback only refreshes the shop and does not retry the exchange, so the user has to tap
        // again.
        OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
        UserManager.login(this.context, new Runnable() {
            public ChangeQuickRedirect patchRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                Object[] args = new Object[0];
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
                    return;
                }
                PoiManager.getInstance().refreshPoi(CouponExchanger.this.orderManager.getPoiId());
            }
        });
    }

    private void exchangeCoupon() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The loading dialog is handed to PreExchangeSubscriber, which dismisses it on both reply
        // and error. The request uses the numeric id from orderManager, while the poiId string is
        // passed to subscribe separately.
        Dialog loadingDialog = DialogUtils2.showLoading(this.context);
        RetrofitHelper.subscribe(RetrofitHelper.getService(ShopApiService.class).doPreExchangePoiCoupon(this.orderManager.getPoiId()), new PreExchangeSubscriber(this, loadingDialog), this.poiId);
    }
}

/*
 * Routes coupon actions from a restaurant page's floating coupon area to the handler for each
 * action, once the user is logged in. The constructor builds and initialises one presenter shared
 * by every later call, while exchange, jump and receive handlers are built fresh on each dispatch.
 * A user who is not logged in is sent to login instead, and the requested action is not run
 * afterwards.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.floatcoupon;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.CouponListOutput;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class FloatCouponHelper {

    /**
     * Checked first in every method; if PatchProxy supports the call, accessDispatch runs in its
     * place and the normal body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    OrderManager orderManager;
    private String poiId;
    private CouponItemListener listener;
    private Context context;
    private FloatCouponPresenter presenter;

    public FloatCouponHelper(Context context, OrderManager orderManager, String str, CouponItemListener couponItemListener) {
        Object[] objArr = {context, orderManager, str, couponItemListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aecfd27e7ce22cc49af18b592eaf612c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aecfd27e7ce22cc49af18b592eaf612c");
            return;
        }
        this.context = context;
        this.orderManager = orderManager;
        this.poiId = str;
        this.listener = couponItemListener;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.presenter = new FloatCouponPresenter((Activity) this.context, this.orderManager, this.poiId, this.listener);
        // Runs once per helper, before any dispatch can use the presenter.
        this.presenter.init();
    }

    /**
     * Selects the action by operationType: 1 shows the coupon, 2 exchanges it, 3 jumps to it, and
     * any other value, such as 0 or 4, receives it, with index passed along only in that case.
     */
    public final void dispatchCouponAction(@OperationType int operationType, CouponListOutput.PoiCouponInfo poiCouponInfo, int index) {
        Object[] objArr = {Integer.valueOf(operationType), poiCouponInfo, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48abc262bdab794f375fd0ecfc90aa02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48abc262bdab794f375fd0ecfc90aa02");
        } else if (UserManager.getInstance().isLogin()) {
            if (operationType == 1) {
                presenter.showCoupon(poiCouponInfo);
            } else if (operationType == 2) {
                new CouponExchanger(context, orderManager, poiId, listener).onCouponClick(poiCouponInfo);
            } else if (operationType == 3) {
                new CouponJumper(context, orderManager, poiId).jumpToCoupon(poiCouponInfo);
            } else {
                new ReceiveCouponHandler(context, orderManager, poiId, listener).handleReceive(poiCouponInfo, index);
            }
        } else {
            // Marks the order source as coupon before login starts.
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COUPON;
            // After login, the callback only reloads the shop and does not repeat the coupon
            // action.
            UserManager.login(this.context, new Runnable() {

                public ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f8b69a770fde39aeda9c0f057ccca9a0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f8b69a770fde39aeda9c0f057ccca9a0");
                    } else {
                        // Uses the order manager's shop id, not the poiId given to this helper.
                        PoiManager.getInstance().loadPoi(orderManager.getPoiId());
                    }
                }
            });
        }
    }

    /**
     * Source-only marker for operationType; it declares no constants, so any int compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
    }
}

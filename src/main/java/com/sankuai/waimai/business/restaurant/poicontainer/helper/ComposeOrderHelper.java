/*
 * Sends the user to the compose-order page for the shop held by an OrderManager, going through
 * login first when needed, and reports an analytics event with the shop id, container type and
 * stid. The launch is wrapped in a Runnable handed to UserManager.runAfterLogin. The event is
 * reported directly after that call returns, so it does not wait for login.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderRouter;
import com.sankuai.waimai.foundation.core.service.user.OrderSourceHolder;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 合单跳转入口：登录后打开合单页并上报埋点
 */
public final class ComposeOrderHelper {
    /**
     * Patch hook read by PatchProxy; when it reports a patch for a method, the dispatched patch
     * runs instead of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void composeOrder(Context context, OrderManager mOrderManager) {
        Object[] objArr = {context, mOrderManager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
            return;
        }
        // Marks OrderSourceHolder only for users not yet logged in; a logged-in user leaves the
        // current source type unchanged.
        if (!UserManager.getInstance().isLogin()) {
            OrderSourceHolder.sourceType = OrderSourceHolder.OrderSourceType.FROM_COMPOSE_ORDER;
        }
        final OrderManager orderManager = mOrderManager;
        final Context context2 = context;
        UserManager.runAfterLogin(context, new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // The context is cast to Activity here, so callers must pass an Activity context
                // or the cast fails when the Runnable runs.
                ComposeOrderRouter.launch(orderManager.getPoiId(), orderManager.getPoiKey(), (Activity) context2, 0);
            }
        });
        Map<String, Object> data = new HashMap<>();
        data.put("", mOrderManager.getPoiId());
        data.put("container_type", mOrderManager.getContainerType());
        data.put("stid", mOrderManager.stid);
        JudasLogger.event("").params(data).report();
    }
}

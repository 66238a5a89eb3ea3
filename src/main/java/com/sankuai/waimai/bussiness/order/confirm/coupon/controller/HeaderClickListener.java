/*
 * Handles taps on a coupon header. It first sends a log event chosen by the header's displayType.
 * It then passes a Runnable to UserManager.runAfterLogin, and that Runnable opens the entrance
 * link through Router and sets the header's clickAction to 4. The header supplies both the context
 * and the shared state, while the VpEntrance supplies only the link.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.controller;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.user.api.coupon.model.VpEntrance;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class HeaderClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final CouponHeaderView header;
    public final VpEntrance entrance;

    public HeaderClickListener(CouponHeaderView couponHeaderView, VpEntrance vpEntrance) {
        this.header = couponHeaderView;
        this.entrance = vpEntrance;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = HeaderClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // An event is logged only when displayType is 1 or 2; any other value goes straight to the
        // login step.
        if (this.header.displayType == 1) {
            JudasLogger.event("").category("").send();
        } else if (this.header.displayType == 2) {
            JudasLogger.event("").category("").send();
        }
        // The link is opened inside the Runnable, so nothing opens unless runAfterLogin runs it;
        // the context comes from the header, not from the clicked view.
        UserManager.runAfterLogin(this.header.context, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "");
                } else if (!TextUtils.isEmpty(HeaderClickListener.this.entrance.link)) {
                    Router.open(HeaderClickListener.this.header.context, HeaderClickListener.this.entrance.link);
                    HeaderClickListener.this.header.clickAction = 4;
                }
            }
        });
    }
}

/*
 * Holds what a phone-call flow needs: the host activity, the order and its poi id, the page config
 * and a last update time. The listeners in this package read activity and order straight from
 * these package-private fields, so those fields must be set before a click reaches them.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;

public final class PhoneCallHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    OrderManager order;
    String poiId;
    long updateTime;
    PageConfig pageConfig;
    View containerView;
    Activity activity;

    public PhoneCallHelper(Activity activity, OrderManager order, String poiId, PageConfig pageConfig) {
        // If a redirect takes the constructor, none of the fields below are assigned here.
        if (PatchProxy.isSupport(new Object[]{activity, order, poiId, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, order, poiId, pageConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.order = order;
        this.poiId = poiId;
        this.pageConfig = pageConfig;
    }

    public final void setUpdateTime(long timeMillis) {
        // A redirect receives the time boxed as a Long; otherwise the value is only stored.
        if (PatchProxy.isSupport(new Object[]{new Long(timeMillis)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeMillis)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.updateTime = timeMillis;
    }
}

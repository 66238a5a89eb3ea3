/*
 * Static entry point for an order-assist action that takes a context, a string and an order detail
 * response. When a redirect is installed and PatchProxy accepts it, the three arguments are
 * dispatched through it; otherwise the call returns without effect.
 */
package com.sankuai.waimai.bussiness.order.detail.orderassist;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;

public final class OrderAssistLauncher {

    public static ChangeQuickRedirect quickRedirect;

    public static void launchAssist(Context context, String s, OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {context, s, orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d986dd6f862f43721c50dd0b9519b816", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d986dd6f862f43721c50dd0b9519b816");
        }
    }
}

/*
 * Positive-button listener for the code 19 load-failure dialog. OrderPreviewHandler attaches it
 * only when the source is "from_restaurant" and the response has a non-null poiName. A click tells
 * PoiManager that the store changed, passing the handler's requestId and the captured poiName. If
 * PatchProxy claims the call, that notification is skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.manager.poi.PoiManager;

public final class OrderPreviewHandler$4 implements DialogInterface.OnClickListener {
    /**
     * Static hook checked before the notification. The branch order is inverted here, but the
     * effect matches the sibling listeners.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewHandler handler;
    /**
     * Captured when the listener is built, so later changes to the request do not affect what is
     * sent.
     */
    public final String poiName;

    public OrderPreviewHandler$4(OrderPreviewHandler handler, String str) {
        this.handler = handler;
        this.poiName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "211e26373f62f43dce30f979f3171e39", 4611686018427387904L)) {
            PoiManager.getInstance().notifyPoiChanged(this.handler.requestId, this.poiName);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "211e26373f62f43dce30f979f3171e39");
        }
    }
}

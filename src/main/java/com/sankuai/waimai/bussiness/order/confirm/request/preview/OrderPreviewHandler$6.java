/*
 * Positive-button listener for the code 37 not-a-new-customer dialog. A click routes from the
 * handler's activity to the main page through Router and PageUris.mainPageActivity. When
 * PatchProxy claims the call, the patched code runs instead.
 */
package com.sankuai.waimai.bussiness.order.confirm.request.preview;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;

public final class OrderPreviewHandler$6 implements DialogInterface.OnClickListener {
    /**
     * Static hook checked by PatchProxy before routing.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final OrderPreviewHandler handler;

    public OrderPreviewHandler$6(OrderPreviewHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e13a6978793ab973ecb0aca65078f8f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e13a6978793ab973ecb0aca65078f8f9");
        } else {
            // No extras are passed, so the main page opens with its default state.
            Router.open(this.handler.activity, PageUris.mainPageActivity);
        }
    }
}

/*
 * Reports a dialog being shown as a visibility change of true to the DialogCallback of the
 * DialogController it wraps, pairing with DismissListener, which reports false.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect patchRedirect;
    public final DialogController controller;


    public ShowListener(DialogController controller) {
        this.controller = controller;
    }


    @Override
    public final void onShow(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcd1740a860ddc464e5c95322bb6da3a", 4611686018427387904L)) {
            // The callback is looked up on every show; with none set the event is dropped.
            if (controller.callback != null) {
                controller.callback.onVisibilityChanged(true);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcd1740a860ddc464e5c95322bb6da3a");
        }
    }
}

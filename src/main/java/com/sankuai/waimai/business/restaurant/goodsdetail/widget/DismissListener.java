/*
 * Reports a dialog's dismissal as a visibility change of false to the DialogCallback of the
 * DialogController it wraps, the counterpart of ShowListener; nothing happens when the controller
 * has no callback.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    public final DialogController controller;


    public DismissListener(DialogController controller) {
        this.controller = controller;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "450a03372023012e07647fa394f73d69", 4611686018427387904L)) {
            // Read at dismiss time, so a callback set on the controller after this listener was
            // built is still reached.
            if (controller.callback != null) {
                controller.callback.onVisibilityChanged(false);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "450a03372023012e07647fa394f73d69");
        }
    }
}

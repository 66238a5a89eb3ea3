/*
 * Holds the host Activity and a DialogCallback for a dialog; ShowListener and DismissListener each
 * keep a reference to this controller and report the dialog's visibility through its callback
 * field, true on show and false on dismiss.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    Dialog dialog;
    Activity activity;
    /**
     * May be null; both listeners check before calling it, so visibility changes are then dropped.
     */
    DialogCallback callback;
    int offsetX;
    int offsetY;
    View view;


    public DialogController(Activity activity, DialogCallback callback) {
        Object[] objArr = {activity, callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2004cd59ca3620e4e75b4a360776e632", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2004cd59ca3620e4e75b4a360776e632");
            // A patched constructor returns before the fields are set, leaving them null.
            return;
        }
        this.activity = activity;
        this.callback = callback;
    }

    public interface DialogCallback {
        void onVisibilityChanged(boolean visible);
    }

}

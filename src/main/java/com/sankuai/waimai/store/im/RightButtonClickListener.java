/*
 * Handles a tap on the right button of the popup built by DoctorSessionDelegate: it closes the
 * dialog, then opens the popup's right-button scheme through Router with the delegate's context
 * when that scheme is non-empty.
 */
package com.sankuai.waimai.store.im;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.im.model.IMPopupMsg;
import com.sankuai.waimai.store.router.Router;

public final class RightButtonClickListener implements DialogInterface.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;
    public final IMPopupMsg popupMsg;
    public final DoctorSessionDelegate delegate;

    public RightButtonClickListener(DoctorSessionDelegate delegate, IMPopupMsg popupMsg) {
        this.delegate = delegate;
        this.popupMsg = popupMsg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "9b581069dba7c7694e10235c36de7b57", 4611686018427387904L)) {
            // The dialog is dismissed first, so it closes even when the right-button scheme is
            // empty and nothing is routed.
            dialog.dismiss();
            if (!TextUtils.isEmpty(popupMsg.rightButtonScheme)) {
                Router.open(delegate.context, popupMsg.rightButtonScheme);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "9b581069dba7c7694e10235c36de7b57");
        }
    }
}

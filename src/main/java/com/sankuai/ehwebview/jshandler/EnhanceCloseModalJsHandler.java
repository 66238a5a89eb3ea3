/*
 * Handles a JS call that closes a modal: inside an EnhanceWebviewActivity it clears the activity's
 * modal flag, and anywhere else it just reports success to JS.
 */
package com.sankuai.ehwebview.jshandler;

import android.app.Activity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehwebview.EnhanceWebviewActivity;

public class EnhanceCloseModalJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "669e11663cc7a40808a32f33c1a8a1ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false,
                    "669e11663cc7a40808a32f33c1a8a1ce");
            return;
        }

        try {
            Activity activity = jsHost().getActivity();
            // Inside EnhanceWebviewActivity no JS callback is sent on success; any exception, such
            // as one from a null host, is reported as error 1007.
            if (activity instanceof EnhanceWebviewActivity) {
                ((EnhanceWebviewActivity) activity).setModalOpen(false);
            } else {
                jsCallback();
            }
        } catch (Exception e) {
            jsCallbackError(1007, "close exception");
        }
    }
}

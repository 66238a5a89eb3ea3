/*
 * Holds the activity, request tag and AppealCallback shared by the cancel-appeal classes.
 * CancelAppealClickListener tags its request with tag and calls callback.onCancelled, while
 * CancelAppealResponseCallback shows its toasts on activity.
 */
package com.sankuai.waimai.bussiness.order.detail.controller;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundAppealController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    String tag;
    AppealCallback callback;

    public interface AppealCallback {
        void onCancelled();
    }

    public RefundAppealController(Activity activity, String tag, AppealCallback appealCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, tag, appealCallback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            // If a redirect handles construction, the fields below are left unset.
            PatchProxy.accessDispatch(new Object[]{activity, tag, appealCallback}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity;
        this.tag = tag;
        this.callback = appealCallback;
    }
}

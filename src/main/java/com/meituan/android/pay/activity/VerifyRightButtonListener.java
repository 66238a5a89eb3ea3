/*
 * Right-button counterpart of VerifyLeftButtonListener, working on the same kind of confirm-button
 * list. It opens the second button's URL when one is set; otherwise it reports the gap through
 * CatReporter. In both cases it then finishes PayActivity. Two hot-patch checks, on this class and
 * then on PayActivity, can take over the click first.
 */
package com.meituan.android.pay.activity;

import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.android.pay.model.bean.ConfirmButton;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class VerifyRightButtonListener implements com.meituan.android.paycommon.lib.utils.DialogUtils.OnButtonClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;
    private final List buttons;

    @Override
    public final void onDialogClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "c2bfb96a2393d027cb62b6b1e0ed69f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "c2bfb96a2393d027cb62b6b1e0ed69f6");
            return;
        }
        PayActivity activity = this.activity;
        List buttons = this.buttons;
        // Hot-patch hook of the activity's right-button handler
        if (PatchProxy.isSupport(new Object[]{buttons, dialog}, activity, PayActivity.patchRedirect, false, "2617e6915b33e5d2345561aa583f06af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttons, dialog}, activity, PayActivity.patchRedirect, false, "2617e6915b33e5d2345561aa583f06af");
            return;
        }
        // Index 1 is the right button. The list needs at least two elements, or this throws
        // IndexOutOfBoundsException, and the element must be a ConfirmButton for the cast to
        // succeed.
        String buttonUrl = ((ConfirmButton) buttons.get(1)).getButtonUrl();
        if (!TextUtils.isEmpty(buttonUrl)) {
            UriUtils.open(activity, buttonUrl);
        } else {
            // Null and empty URLs are both reported under the key urlIsNull, with a description
            // that differs from the left button's.
            CatReporter.report("urlIsNull",
                    "verifyRealName\u5f39\u7a97\u53f3button\u94fe\u63a5\u4e3a\u7a7a");
        }
        // Finishing happens on both paths, so the dialog's activity closes even when no page could
        // be opened.
        activity.finish();
    }

    public VerifyRightButtonListener(PayActivity activity, List buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }
}

/*
 * Left-button callback for a dialog backed by a list of confirm buttons. It opens the first
 * button's URL when one is set; otherwise it reports the gap through CatReporter. In both cases it
 * then finishes PayActivity. Two hot-patch checks run before any of this.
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

public final class VerifyLeftButtonListener implements com.meituan.android.paycommon.lib.utils.DialogUtils.OnButtonClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PayActivity activity;
    private final List buttons;

    @Override
    public final void onDialogClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "39cee1f2bac632dc1353f5a1ef2d8aff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "39cee1f2bac632dc1353f5a1ef2d8aff");
            return;
        }
        PayActivity activity = this.activity;
        List buttons = this.buttons;
        // Hot-patch hook of the activity's left-button handler
        if (PatchProxy.isSupport(new Object[]{buttons, dialog}, activity, PayActivity.patchRedirect, false, "49061c110a47b6dde6f47912eab41747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{buttons, dialog}, activity, PayActivity.patchRedirect, false, "49061c110a47b6dde6f47912eab41747");
            return;
        }
        // Index 0 is the left button. The list must hold at least one ConfirmButton: an empty list
        // throws IndexOutOfBoundsException, and any other element type throws ClassCastException.
        String buttonUrl = ((ConfirmButton) buttons.get(0)).getButtonUrl();
        if (!TextUtils.isEmpty(buttonUrl)) {
            UriUtils.open(activity, buttonUrl);
        } else {
            // TextUtils.isEmpty treats both null and "" as missing. The report uses the key
            // urlIsNull with a fixed description.
            CatReporter.report("urlIsNull",
                    "verifyRealName\u5f39\u7a97\u5de6button\u94fe\u63a5\u4e3a\u7a7a");
        }
        // The activity finishes whether or not a URL was opened, so any opened page replaces this
        // flow.
        activity.finish();
    }

    public VerifyLeftButtonListener(PayActivity activity, List buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }
}

/*
 * Handles the dialog button that MTCVerifySMSActivity shows for error code 117003: it closes the
 * dialog and ends the activity with result code 342 and an empty Intent. A patch redirect on this
 * listener, then one on the activity, can each take over the click first.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;
import android.content.Intent;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关闭对话框，设置结果码后结束Activity
 */
public final class ResultCancelListener implements BasePayDialog.OnClickListener {
    /**
     * Static slot read by this listener's own PatchProxy check; MTCVerifySMSActivity also passes
     * it when it creates the listener.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 用于结束Activity;
     */
    private final MTCVerifySMSActivity activity;

    @Override
    public final void onClick(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "39366ca745cd8750eea4a7c7580cd570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "39366ca745cd8750eea4a7c7580cd570");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTCVerifySMSActivity.patchRedirect, false, "5f52fedc3f7e900e8a39fde176a65c79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTCVerifySMSActivity.patchRedirect, false, "5f52fedc3f7e900e8a39fde176a65c79");
            return;
        }
        // The dialog is dismissed here, unlike in FinishOnDismissListener, which leaves dismissal
        // to the activity's finish.
        dialog.dismiss();
        // The result is set before finish, so the caller receives 342 with an empty Intent instead
        // of the default result.
        activity.setResult(342, new Intent());
        activity.finish();
    }

    /**
     * @param activity 主要用于结束当前Activity；
     */
    public ResultCancelListener(MTCVerifySMSActivity activity) {
        this.activity = activity;
    }
}

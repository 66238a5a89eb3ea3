/*
 * Closes MTCVerifySMSActivity when a payment dialog's positive button is clicked; that activity
 * uses it for the error code 118016 dialog. A patch redirect on this listener, then one on the
 * activity, can each take over the click. Otherwise the activity just finishes, and this class
 * never calls setResult itself.
 */
package com.meituan.android.cashier.activity;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于结束该Activity的Listener
 */
public final class FinishOnDismissListener implements BasePayDialog.OnClickListener {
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
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, "d4ea69b88ba6c0f2e382e9cc85914b5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, "d4ea69b88ba6c0f2e382e9cc85914b5a");
            return;
        }
        // Activity 侧回调的补丁检查
        if (PatchProxy.isSupport(new Object[]{dialog}, activity, MTCVerifySMSActivity.patchRedirect, false, "09658e6f02137b6e35a9e440be7c4f52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, activity, MTCVerifySMSActivity.patchRedirect, false, "09658e6f02137b6e35a9e440be7c4f52");
            return;
        }
        // Unlike ResultCancelListener, this path sets no result code and does not dismiss the
        // dialog before finishing.
        activity.finish();
    }

    /**
     * @param activity 主要用于结束当前Activity；
     */
    public FinishOnDismissListener(MTCVerifySMSActivity activity) {
        this.activity = activity;
    }

}

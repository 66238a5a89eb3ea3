/*
 * Wraps a CaptchaDialogFragment in a Runnable that, when run, passes the view from
 * CaptchaDialogFragment.getInputView to ActivityUtil.showKeyboard. Instances are built through
 * create, and both create and run defer to the patch hook first. The runnable does no scheduling
 * of its own; whoever posts it decides when it runs.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaDialogRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CaptchaDialogFragment owner;

    private CaptchaDialogRunnable(CaptchaDialogFragment callback) {
        this.owner = callback;
    }

    public static Runnable create(CaptchaDialogFragment callback) {
        ChangeQuickRedirect changeQuickRedirect = CaptchaDialogRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "68ab23e552b9e8e82540345b249d3b18", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "68ab23e552b9e8e82540345b249d3b18");
        }
        return new CaptchaDialogRunnable(callback);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CaptchaDialogRunnable.changeQuickRedirect;
        // When the hook reports a patch, the dispatched body runs and the return skips the
        // keyboard call, so the two never both happen in one run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7c66ef99876e310ee4cfebabdab7cdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7c66ef99876e310ee4cfebabdab7cdf");
            return;
        }
        // The page's input gets the keyboard once the new picture is shown.
        CaptchaDialogFragment fragment = this.owner;
        ActivityUtil.showKeyboard(CaptchaDialogFragment.getInputView(fragment));
    }
}

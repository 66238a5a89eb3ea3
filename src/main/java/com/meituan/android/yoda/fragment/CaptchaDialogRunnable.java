package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that shows the soft keyboard on the input view of the dialog fragment held as this$0 by
 * the stored callback.
 */
public final class CaptchaDialogRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CaptchaDialogFragment$1 owner;

    private CaptchaDialogRunnable(CaptchaDialogFragment$1 callback) {
        this.owner = callback;
    }

    /**
     * The constructor is private, so every instance comes from here. A patch registered for this
     * static hook can return a different Runnable.
     */
    public static Runnable create(CaptchaDialogFragment$1 callback) {
        ChangeQuickRedirect changeQuickRedirect = CaptchaDialogRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "68ab23e552b9e8e82540345b249d3b18", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "68ab23e552b9e8e82540345b249d3b18");
        }
        return new CaptchaDialogRunnable(callback);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CaptchaDialogRunnable.changeQuickRedirect;
        // A patch on run replaces the whole body, so the callback's hook below is skipped too.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7c66ef99876e310ee4cfebabdab7cdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7c66ef99876e310ee4cfebabdab7cdf");
            return;
        }
        // The enclosing callback's lambda body carries its own patch hook.
        CaptchaDialogFragment$1 callback = this.owner;
        ChangeQuickRedirect ownerRedirect = CaptchaDialogFragment$1.changeQuickRedirect;
        // If the callback's hook is patched, the patch runs instead and the keyboard is not shown
        // here.
        if (PatchProxy.isSupport(new Object[0], callback, ownerRedirect, false, "3e075d862277319f1c6426a665cac7e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], callback, ownerRedirect, false, "3e075d862277319f1c6426a665cac7e0");
            return;
        }
        ActivityUtil.showKeyboard(CaptchaDialogFragment.getInputView(callback.this$0));
    }
}

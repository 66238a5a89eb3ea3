/*
 * Wraps an SmsFragment so that running it passes the field from SmsFragment.getCodeEditText to
 * ActivityUtil.showKeyboard. The field is looked up when run executes, not when create is called,
 * and both methods consult the patch hook first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that shows the soft keyboard on the code field of the fragment.
 */
public final class SmsFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment stays referenced until the runnable itself is dropped, so a pending post keeps
     * it reachable.
     */
    private final SmsFragment owner;

    private SmsFragmentRunnable(SmsFragment fragment) {
        owner = fragment;
    }

    public static Runnable create(SmsFragment callback) {
        ChangeQuickRedirect changeQuickRedirect = SmsFragmentRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "7f743a4e3ed224e43426c26cb6f6fa64", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "7f743a4e3ed224e43426c26cb6f6fa64");
        }
        return new SmsFragmentRunnable(callback);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = SmsFragmentRunnable.changeQuickRedirect;
        // A reported patch runs instead, and the early return skips the keyboard call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9eb289d04ed68e9816b3de96f673150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9eb289d04ed68e9816b3de96f673150");
            return;
        }
        ActivityUtil.showKeyboard(SmsFragment.getCodeEditText(owner));
    }
}

package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runnable that shows the soft keyboard on the input view of the fragment held as this$0 by the
 * stored callback.
 */
public final class SmsFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SmsFragment$3 owner;

    private SmsFragmentRunnable(SmsFragment$3 callback) {
        owner = callback;
    }

    /**
     * The constructor is private, so every instance comes from here. A patch registered for this
     * static hook can return a different Runnable.
     */
    public static Runnable create(SmsFragment$3 callback) {
        ChangeQuickRedirect changeQuickRedirect = SmsFragmentRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "7f743a4e3ed224e43426c26cb6f6fa64", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "7f743a4e3ed224e43426c26cb6f6fa64");
        }
        return new SmsFragmentRunnable(callback);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = SmsFragmentRunnable.changeQuickRedirect;
        // A patch on run replaces the whole body, so the callback's hook below is skipped too.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e9eb289d04ed68e9816b3de96f673150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e9eb289d04ed68e9816b3de96f673150");
            return;
        }
        // The enclosing callback's lambda body carries its own patch hook.
        SmsFragment$3 callback = owner;
        ChangeQuickRedirect ownerRedirect = SmsFragment$3.changeQuickRedirect;
        // If the callback's hook is patched, the patch runs instead and the keyboard is not shown
        // here.
        if (PatchProxy.isSupport(new Object[0], callback, ownerRedirect, false, "d1b2598b1c54a94802479db8ae3cb0f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], callback, ownerRedirect, false, "d1b2598b1c54a94802479db8ae3cb0f1");
            return;
        }
        ActivityUtil.showKeyboard(SmsFragment.getInputView(callback.this$0));
    }
}

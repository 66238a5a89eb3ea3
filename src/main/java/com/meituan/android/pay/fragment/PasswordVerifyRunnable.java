/*
 * Clears the fragment's password entry. create wraps a fragment, and run, whenever it is posted or
 * called, calls reset on the fragment's passwordView.
 */
package com.meituan.android.pay.fragment;

import com.meituan.android.paycommon.lib.business.PasswordVerifyFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重置密码输入的操作
 */
public final class PasswordVerifyRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final VerifyPasswordFragment fragment;

    private PasswordVerifyRunnable(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        final VerifyPasswordFragment fragment = this.fragment;
        // Redirects are tried in order: on this runnable, on VerifyPasswordFragment, then on
        // PasswordVerifyFragment. The first that reports support takes the call, and the reset is
        // skipped.
        if (PatchProxy.isSupport(new Object[0], fragment, VerifyPasswordFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, VerifyPasswordFragment.changeQuickRedirect, false, "");
        } else if (PatchProxy.isSupport(new Object[0], fragment, PasswordVerifyFragment.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, PasswordVerifyFragment.changeQuickRedirect, false, "");
        } else {
            // passwordView is read when run executes, not when the runnable is created, so the
            // view current at that moment is the one reset.
            fragment.passwordView.reset();
        }
    }

    /**
     * 工厂方法
     * @return PasswordVerifyRunnable
     */
    public static Runnable create(VerifyPasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "");
        }
        return new PasswordVerifyRunnable(fragment);
    }
}

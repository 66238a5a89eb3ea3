/*
 * Runs SmsFragment.requestPhoneFocus on the fragment captured by create, so the call can be posted
 * or scheduled as a Runnable. create and run each check PatchProxy first and let accessDispatch
 * run in place of the normal body when a replacement is reported.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsRunnable implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final SmsFragment fragment;

    /**
     * Private, so create is the only way to build one.
     */
    private SmsRunnable(final SmsFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final SmsFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f5dff6c0bbb1f38478a43af4318c783a", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f5dff6c0bbb1f38478a43af4318c783a");
        }
        return new SmsRunnable(fragment);
    }

    @Override
    public final void run() {
        // Empty because run takes no arguments.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "544ae1cfac5f501ee75e20ee36780813", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "544ae1cfac5f501ee75e20ee36780813");
            return;
        }
        SmsFragment.requestPhoneFocus(fragment);
    }
}

/*
 * Adapts a CaptchaDialogFragment into a View.OnClickListener that forwards each click, with the
 * clicked view, to the fragment's static onConfirmClick. The constructor is private, so create is
 * the only way to get an instance. Both create and onClick give the patch hook the first chance to
 * run.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaDialogClickListener implements View.OnClickListener {
    /**
     * Patch hook slot shared by every instance. Each method passes it to PatchProxy.isSupport and,
     * when that reports a patch, runs PatchProxy.accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CaptchaDialogFragment fragment;

    private CaptchaDialogClickListener(CaptchaDialogFragment captchaDialogFragment) {
        fragment = captchaDialogFragment;
    }

    public static View.OnClickListener create(CaptchaDialogFragment captchaDialogFragment) {
        ChangeQuickRedirect changeQuickRedirect = CaptchaDialogClickListener.changeQuickRedirect;
        // The factory has no instance yet, so the hook gets null as the receiver. A patched result
        // is cast and returned in place of a new listener.
        if (PatchProxy.isSupport(new Object[]{captchaDialogFragment}, null, changeQuickRedirect, true, "950cb659b0c1591534e6363339f2411b", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{captchaDialogFragment}, null, changeQuickRedirect, true, "950cb659b0c1591534e6363339f2411b");
        }
        return new CaptchaDialogClickListener(captchaDialogFragment);
    }

    @Override
    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = CaptchaDialogClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0dc80daedc422994f49a3448836a175e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0dc80daedc422994f49a3448836a175e");
        } else {
            CaptchaDialogFragment.onConfirmClick(fragment, view);
        }
    }
}

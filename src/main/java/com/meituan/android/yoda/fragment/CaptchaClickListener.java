/*
 * Turns a click on any view it is attached to into a call to CaptchaDialogFragment.onImageClick,
 * passing the fragment captured at creation and the clicked view. The constructor is private, so
 * instances come only from create.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CaptchaClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance, this field is read on each call and handed to
     * PatchProxy.isSupport, which decides whether that call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CaptchaDialogFragment fragment;

    private CaptchaClickListener(CaptchaDialogFragment captchaDialogFragment) {
        this.fragment = captchaDialogFragment;
    }

    public static View.OnClickListener create(CaptchaDialogFragment captchaDialogFragment) {
        Object[] objArr = {captchaDialogFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a redirect is supported, the listener comes from PatchProxy.accessDispatch, cast to
        // View.OnClickListener, and no new instance is built.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "220e0139b0d6074bf6cc1b7df9caa2c0", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "220e0139b0d6074bf6cc1b7df9caa2c0");
        }
        return new CaptchaClickListener(captchaDialogFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When redirected, the click is handled by PatchProxy.accessDispatch alone and
        // onImageClick is not called.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a846d0a96505cf18a6f966d87c5bab47", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a846d0a96505cf18a6f966d87c5bab47");
        } else {
            CaptchaDialogFragment.onImageClick(this.fragment, view);
        }
    }
}

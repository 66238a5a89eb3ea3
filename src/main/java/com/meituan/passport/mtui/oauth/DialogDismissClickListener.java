/*
 * Click listener that dismisses an OAuthDialogFragment. It works the same way as
 * DialogCloseClickListener, since onClick also ends in closeDialog, but it goes through its own
 * patchRedirect field and its own dispatch keys, so each listener can be redirected separately.
 * Each call first lets PatchProxy take over when patchRedirect supports it, and otherwise runs the
 * body shown here.
 */
package com.meituan.passport.mtui.oauth;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供一个对话框消失事件接收器.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog to dismiss, bound once per listener instance.
     */
    private final OAuthDialogFragment dialog;

    private DialogDismissClickListener(OAuthDialogFragment oAuthDialogFragment) {
        this.dialog = oAuthDialogFragment;
    }

    /**
     * Static factory around the private constructor; when redirected, the dispatched result is
     * returned in place of a new listener.
     */
    public static View.OnClickListener create(OAuthDialogFragment oAuthDialogFragment) {
        Object[] objArr = {oAuthDialogFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "924f3c0e3628972e1397cbbb8a905da5", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "924f3c0e3628972e1397cbbb8a905da5") : new DialogDismissClickListener(oAuthDialogFragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "96ba3cac97a8fc2779fcf3bf19769f48", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "96ba3cac97a8fc2779fcf3bf19769f48");
            return;
        }
        // The dialog-side redirect is checked with OAuthDialogFragment's static patchRedirect;
        // without a redirect, the click simply closes the dialog, and the view is not passed
        // further.
        OAuthDialogFragment oAuthDialogFragment = this.dialog;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = OAuthDialogFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, oAuthDialogFragment, changeQuickRedirect2, false, "e9365c236dab54b71fe765649682f182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, oAuthDialogFragment, changeQuickRedirect2, false, "e9365c236dab54b71fe765649682f182");
        } else {
            oAuthDialogFragment.closeDialog();
        }
    }

}

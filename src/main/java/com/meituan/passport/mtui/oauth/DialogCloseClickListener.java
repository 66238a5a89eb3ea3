/*
 * Click listener that closes an OAuthDialogFragment: the static create wraps a dialog in a new
 * listener, and onClick asks that dialog to close. Both methods, like the dialog handler they call
 * into, first ask PatchProxy.isSupport whether the static patchRedirect takes over the call; when
 * it does, PatchProxy.accessDispatch runs in place of the body and the normal path is skipped.
 */
package com.meituan.passport.mtui.oauth;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供一个关闭对话框事件接收器.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Dialog this listener closes, fixed at construction, so every click acts on the dialog the
     * listener was made for.
     */
    private final OAuthDialogFragment dialog;

    private DialogCloseClickListener(OAuthDialogFragment oAuthDialogFragment) {
        this.dialog = oAuthDialogFragment;
    }

    /**
     * The constructor is private, so this factory is how callers get an instance; a redirected
     * call returns whatever listener accessDispatch produces instead of a new one.
     */
    public static View.OnClickListener create(OAuthDialogFragment oAuthDialogFragment) {
        Object[] objArr = {oAuthDialogFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2757e02f1b739c0fd7603e08921e66c7", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2757e02f1b739c0fd7603e08921e66c7") : new DialogCloseClickListener(oAuthDialogFragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45fc513a3dda848d3a440af11b952082", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45fc513a3dda848d3a440af11b952082");
            return;
        }
        // A second redirect check runs against OAuthDialogFragment.patchRedirect for the dialog's
        // own click handler, so closeDialog runs only when neither check takes over; the clicked
        // view goes into that check but not into closeDialog.
        OAuthDialogFragment oAuthDialogFragment = this.dialog;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = OAuthDialogFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, oAuthDialogFragment, changeQuickRedirect2, false, "3c6d11e5fcb14884ac4282566f7ded5a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, oAuthDialogFragment, changeQuickRedirect2, false, "3c6d11e5fcb14884ac4282566f7ded5a");
        } else {
            oAuthDialogFragment.closeDialog();
        }
    }

}

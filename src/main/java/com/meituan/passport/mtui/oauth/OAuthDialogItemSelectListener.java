/*
 * Handles a row chosen in the overflow dialog by closing the dialog and starting the login for
 * that row through OAuthFragment. OAuthItemSelectHandler installs it on the dialog it shows for
 * the "more" button.
 */
package com.meituan.passport.mtui.oauth;

import android.support.v4.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Closes the dialog and starts the login for the selected provider.
 */
public final class OAuthDialogItemSelectListener implements OAuthDialogFragment.ItemSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment that runs the login; its launch method is reached through the static
     * OAuthFragment.launchOAuthLoginFor.
     */
    public final OAuthFragment fragment;

    public OAuthDialogItemSelectListener(OAuthFragment oAuthFragment) {
        this.fragment = oAuthFragment;
    }

    @Override
    public final void onItemSelected(DialogFragment dialogFragment, OAuthDialogFragment.ItemData itemData) {
        Object[] objArr = {dialogFragment, itemData};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7fa0196a44f0e3b4728cade1e82a062c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7fa0196a44f0e3b4728cade1e82a062c");
            return;
        }
        ((OAuthDialogFragment) dialogFragment).closeDialog();
        // The dialog is cast and closed first, and then login starts; the cast requires the caller
        // to pass an OAuthDialogFragment. provider becomes the login type, and title is used only
        // to fill the error snackbar when no intent is available.
        OAuthFragment.launchOAuthLoginFor(fragment, itemData.provider, itemData.title);
    }
}

/*
 * Dialog button listener whose click records one analytics click event against the fragment.
 * Instances come only from the static create factory, because the constructor is private. onClick
 * checks for a patch on the listener, then on the fragment. Only if neither applies does it call
 * Analytics.reportClick with fixed event and page identifiers. The dialog and which-button
 * arguments play no part in the unpatched path.
 */
package com.meituan.passport.mtui.login.fragment;

import android.content.DialogInterface;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The factory is itself patchable: when a patch is present, the returned listener comes from
     * that patch rather than from a new instance.
     */
    public static DialogInterface.OnClickListener create(DynamicAccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "5e2e446fdfcc33e9f606b1e0f9bb6dfe", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "5e2e446fdfcc33e9f606b1e0f9bb6dfe");
        }
        return new DialogCancelListener(fragment);
    }

    private DialogCancelListener(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, "550d14c86dd5f99cc9cdbccd9dbfbc2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, patchRedirect, false, "550d14c86dd5f99cc9cdbccd9dbfbc2e");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "797d382670e272dc70b723604a88e7cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "797d382670e272dc70b723604a88e7cb");
            return;
        }
        // The page identifier matches the one used by every other reporting call bound to this
        // fragment.
        Analytics.reportClick(fragment, "b_chdqd2ks", "c_ph4yzc83");
    }
}

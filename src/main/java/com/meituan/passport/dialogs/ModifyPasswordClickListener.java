/*
 * Sends the user to the password-change screen from the too-weak-password dialog and then closes
 * the current activity. As with the close button, onClick tries a patch for this listener, then
 * one for the fragment's handler. Otherwise it builds an implicit intent limited to the app's own
 * package. It launches that intent only if some activity resolves it, and then finishes the host.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModifyPasswordClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PasswordTooWeakDialogFragment dialogFragment;

    private ModifyPasswordClickListener(PasswordTooWeakDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Returns the patched listener if this static factory is redirected; otherwise it wraps the
     * fragment in a new instance.
     */
    public static DialogInterface.OnClickListener create(PasswordTooWeakDialogFragment dialogFragment) {
        if (PatchProxy.isSupport(new Object[]{dialogFragment}, null, changeQuickRedirect, true, "81f10f90cef2e164d9a34eccecab7c86", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialogFragment}, null, changeQuickRedirect, true, "81f10f90cef2e164d9a34eccecab7c86");
        }
        return new ModifyPasswordClickListener(dialogFragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, "33068137816460d3ab97e2c078f4fa4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, "33068137816460d3ab97e2c078f4fa4b");
            return;
        }
        // Patch hook of the fragment's own click handler
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this.dialogFragment, PasswordTooWeakDialogFragment.changeQuickRedirect, false, "4ddd5f343edaad85f780e194a48cfc8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this.dialogFragment, PasswordTooWeakDialogFragment.changeQuickRedirect, false, "4ddd5f343edaad85f780e194a48cfc8a");
            return;
        }
        // A null or finishing activity means there is no live screen to launch from, so nothing
        // happens.
        if (this.dialogFragment.getActivity() != null && !this.dialogFragment.getActivity().isFinishing()) {
            Intent intent = new Intent("com.meituan.android.intent.action.modify_password");
            // Limiting the intent to this package keeps the action from resolving to another app's
            // activity.
            intent.setPackage(this.dialogFragment.getActivity().getPackageName());
            // If no activity resolves the intent, startActivity would throw
            // ActivityNotFoundException. In that case nothing is started and the host is not
            // finished either, so the user stays on the dialog's screen.
            if (intent.resolveActivity(this.dialogFragment.getActivity().getPackageManager()) != null) {
                this.dialogFragment.getActivity().startActivity(intent);
                this.dialogFragment.getActivity().finish();
            }
        }
    }
}

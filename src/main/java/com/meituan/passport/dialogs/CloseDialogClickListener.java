/*
 * Closes the host activity when the too-weak-password dialog's button is pressed. The static
 * factory wraps a PasswordTooWeakDialogFragment. On a click, an installed Robust patch may first
 * replace this listener, and then one may replace the fragment's handler. Only when neither patch
 * claims the call is the host activity finished.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment whose host activity is finished on click; it is held for as long as the listener
     * lives.
     */
    private final PasswordTooWeakDialogFragment dialogFragment;

    private CloseDialogClickListener(PasswordTooWeakDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Returns the patched result when this static factory is redirected; otherwise it wraps the
     * fragment in a new listener.
     */
    public static DialogInterface.OnClickListener create(PasswordTooWeakDialogFragment dialogFragment) {
        if (PatchProxy.isSupport(new Object[]{dialogFragment}, null, changeQuickRedirect, true, "e4a386b733538e1114ff9e3c1de3feee", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{dialogFragment}, null, changeQuickRedirect, true, "e4a386b733538e1114ff9e3c1de3feee");
        }
        return new CloseDialogClickListener(dialogFragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, false, "94f58508b25e7ee52b2e55c6420b55d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, false, "94f58508b25e7ee52b2e55c6420b55d4");
            return;
        }
        // Patch hook of the fragment's own click handler
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this.dialogFragment, PasswordTooWeakDialogFragment.changeQuickRedirect, false, "7d81a77eac1799c1f41e281aa00d55a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this.dialogFragment, PasswordTooWeakDialogFragment.changeQuickRedirect, false, "7d81a77eac1799c1f41e281aa00d55a7");
            return;
        }
        // isAdded() is checked first so getActivity() is only used while the fragment is attached,
        // and an activity that is already finishing is not finished again.
        if (this.dialogFragment.isAdded() && !this.dialogFragment.getActivity().isFinishing()) {
            this.dialogFragment.getActivity().finish();
        }
    }
}

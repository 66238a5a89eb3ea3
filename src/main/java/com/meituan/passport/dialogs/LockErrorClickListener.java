/*
 * Builds the click handler for a lock-error dialog button. create captures the fragment, error
 * code and message, and onClick later fails the fragment's result stream with a LockException
 * carrying that message. When the code is 401, an analytics click is reported first. Robust
 * redirect checks run before each built-in body, so an installed patch takes over instead.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LockErrorClickListener implements DialogInterface.OnClickListener {
    /**
     * Robust patch hook that create and onClick consult before running their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final UserLockDialogFragment fragment;
    private final int errorCode;
    private final String message;

    private LockErrorClickListener(UserLockDialogFragment fragment, int errorCode, String message) {
        this.fragment = fragment;
        this.errorCode = errorCode;
        this.message = message;
    }

    /**
     * Static factory; because the constructor is private, this is the only way to build the
     * listener outside the class.
     */
    public static DialogInterface.OnClickListener create(UserLockDialogFragment fragment, int errorCode, String message) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(errorCode), message}, null, patchRedirect, true, "7f2edc6b3762178a3013f324f712face", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, new Integer(errorCode), message}, null, patchRedirect, true, "7f2edc6b3762178a3013f324f712face");
        }
        return new LockErrorClickListener(fragment, errorCode, message);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "53dc610e0c6e35f63092fc56aebf1540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "53dc610e0c6e35f63092fc56aebf1540");
            return;
        }
        // A second check against the fragment's own hook lets a patch of the fragment's handler
        // take over, receiving the error code and message ahead of the dialog and button.
        if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), message, dialog, new Integer(which)}, fragment, UserLockDialogFragment.changeQuickRedirect, false, "dd1d8898773f96d4a05defe6570e0b6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), message, dialog, new Integer(which)}, fragment, UserLockDialogFragment.changeQuickRedirect, false, "dd1d8898773f96d4a05defe6570e0b6b");
            return;
        }
        if (errorCode == 401) {
            Analytics.reportClick(fragment, "b_4v0y6glu", "c_4zobz6dy");
        }
        // Runs for every error code and button, after the optional report, so the fragment's
        // result always ends in an error carrying the stored message.
        fragment.resultSubject.onError(new UserLockDialogFragment.LockException(message));
    }
}

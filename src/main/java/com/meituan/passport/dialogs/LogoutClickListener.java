/*
 * Handles the logout button of the user-lock dialog. create pairs the fragment with a follow-up
 * listener. onClick logs the user out through UserCenter, reports an analytics click and then
 * forwards the same dialog and button to that listener. Robust redirect checks on this class and
 * then on the fragment come first, and either one skips the built-in steps when a patch applies.
 */
package com.meituan.passport.dialogs;

import android.content.DialogInterface;

import com.meituan.passport.UserCenter;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final UserLockDialogFragment fragment;
    /**
     * Follow-up handler called last in onClick; it must be non-null because onClick calls it
     * unconditionally.
     */
    private final DialogInterface.OnClickListener listener;

    private LogoutClickListener(UserLockDialogFragment fragment, DialogInterface.OnClickListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Static factory and the only way to build the listener from outside, as the constructor is
     * private.
     */
    public static DialogInterface.OnClickListener create(UserLockDialogFragment fragment, DialogInterface.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{fragment, listener}, null, patchRedirect, true, "5aeb65a5ddbd496256fc1c8e2a8091da", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, listener}, null, patchRedirect, true, "5aeb65a5ddbd496256fc1c8e2a8091da");
        }
        return new LogoutClickListener(fragment, listener);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "2dec4c50478dc5d238bed3d7f8420258", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "2dec4c50478dc5d238bed3d7f8420258");
        } else {
            // Fragment-level hook: a patch of the fragment's handler receives the wrapped listener
            // first, then the dialog and button.
            if (PatchProxy.isSupport(new Object[]{listener, dialog, new Integer(which)}, fragment, UserLockDialogFragment.changeQuickRedirect, false, "681b14daf5f5d869bc20486f31d0ba4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener, dialog, new Integer(which)}, fragment, UserLockDialogFragment.changeQuickRedirect, false, "681b14daf5f5d869bc20486f31d0ba4a");
                return;
            }
            // Logout runs before the report and the forward, so the wrapped listener already sees
            // the user logged out.
            UserCenter.getInstance(fragment.getActivity()).logout();
            Analytics.reportClick(fragment, "b_2s9pkzsu", "c_4zobz6dy");
            listener.onClick(dialog, which);
        }
    }
}

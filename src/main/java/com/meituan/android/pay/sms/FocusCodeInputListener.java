/*
 * Moves touch focus to the SMS code input of the fragment this listener was built with. On each
 * click it first checks the Robust patch proxy for a replacement registered on this class, then
 * for one registered on the fragment. Only when neither applies does it call requestFocusFromTouch
 * on the fragment's smsCodeInput.
 */
package com.meituan.android.pay.sms;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusCodeInputListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept for the listener's whole lifetime; smsCodeInput is read at click time, not at
     * construction, so it must be set before the first click arrives.
     */
    private final VerifySMSFragment fragment;

    public FocusCodeInputListener(VerifySMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = FocusCodeInputListener.changeQuickRedirect;
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47eb527b2b4e50dd67c47c31f02f92e4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47eb527b2b4e50dd67c47c31f02f92e4");
        } else {
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = VerifySMSFragment.patchRedirect;
            // Second check against the fragment's own redirect, so a patch to the fragment's click
            // logic also covers this listener; a dispatched patch returns before focus is
            // requested.
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "42a80d6fc951659fbd2220eaf257ebf8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "42a80d6fc951659fbd2220eaf257ebf8");
                return;
            }
            fragment.smsCodeInput.requestFocusFromTouch();
        }

    }
}

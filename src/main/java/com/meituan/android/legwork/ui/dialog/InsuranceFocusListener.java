/*
 * Reacts to focus changes in the insurance dialog by posting a runnable when focus is gained.
 * create binds the fragment. onFocusChange ignores focus loss, and on gain it queues the runnable
 * from InsuranceShowKeyboardRunnable.create on the fragment's amountEdit. PatchProxy redirects on
 * this class or on the fragment's class take over first when present.
 */
package com.meituan.android.legwork.ui.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InsuranceFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    private final InsuranceDialogFragment fragment;

    private InsuranceFocusListener(final InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(final InsuranceDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, InsuranceFocusListener.patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnFocusChangeListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, InsuranceFocusListener.patchRedirect, true, "");
        }
        return new InsuranceFocusListener(fragment);
    }

    @Override
    public final void onFocusChange(final View view, final boolean b) {
        // The focus flag is boxed as a Byte, 1 for gained and 0 for lost, because redirect
        // arguments travel in an Object array.
        if (PatchProxy.isSupport(new Object[]{view, new Byte((byte) (b ? 1 : 0))}, this, InsuranceFocusListener.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte((byte) (b ? 1 : 0))}, this, InsuranceFocusListener.patchRedirect, false, "");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view, new Byte((byte) (b ? 1 : 0))}, this.fragment, InsuranceDialogFragment.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte((byte) (b ? 1 : 0))}, this.fragment, InsuranceDialogFragment.patchRedirect, false, "");
            return;
        }
        if (b) {
            // Posting defers the runnable to a later pass of the UI thread's queue, after this
            // focus change is dispatched; it posts on amountEdit whichever view gained focus.
            this.fragment.amountEdit.post(InsuranceShowKeyboardRunnable.create(this.fragment));
        }
    }
}

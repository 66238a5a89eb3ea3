/*
 * Empties the fragment's tipTextView each time the watched input's text changes, so an old tip
 * does not stay up while the user edits. A PatchProxy check on this class's redirect runs first,
 * then one on AccountLoginFragment's redirect with the fragment as receiver. Either check can
 * replace the clearing. Unlike the other handlers here, it is built through a public constructor
 * rather than a factory.
 */
package com.meituan.passport.mtui.login.fragment;

import android.text.Editable;

import com.meituan.passport.view.PassportEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Clears the fragment's tip text when the watched input changes.
 */
public final class ClearInputWatcher implements PassportEditText.AfterTextChangedListener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The fragment's tipTextView is cleared here, and the fragment is the receiver for the
     * fragment-side patch check.
     */
    private final AccountLoginFragment fragment;

    public ClearInputWatcher(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A Robust hot patch, when installed, takes over the call
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9250b1dc2831360a01f5edc0db777ed3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9250b1dc2831360a01f5edc0db777ed3");
        } else {
            // The edited text is passed on, so a fragment-side patch can act on the new content
            // instead of clearing.
            Object[] fragmentArgs = {s};
            ChangeQuickRedirect fragmentRedirect = AccountLoginFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "6723aa6600944481bdb92bc6dc51b3bd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "6723aa6600944481bdb92bc6dc51b3bd");
                return;
            }
            // An empty string is set whatever the new text is, even when the input itself became
            // empty.
            fragment.tipTextView.setText("");
        }
    }

}

/*
 * Click action that resets the fragment's form. It can only be built through the static create
 * factory, since the constructor is private, and the factory may hand back a patched instance
 * instead. onClick defers to a patch on the action or on the fragment when one exists. Otherwise
 * it calls resetForm on the fragment and leaves the clicked view unused.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentActionClick implements ClickAction {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public static ClickAction create(DynamicAccountLoginFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "1c163b54fa973ab3c1a13fbf34014616", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "1c163b54fa973ab3c1a13fbf34014616");
        }
        return new FragmentActionClick(fragment);
    }

    private FragmentActionClick(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "2ed008e3c06a315ee7ce3f0cdf66da46", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "2ed008e3c06a315ee7ce3f0cdf66da46");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "8b474d4dc4f1986f933a5cff0922e33f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "8b474d4dc4f1986f933a5cff0922e33f");
            return;
        }
        // Unlike FragmentCloseClick, this path neither hides the keyboard nor reports analytics;
        // it only resets the form.
        fragment.resetForm();
    }
}

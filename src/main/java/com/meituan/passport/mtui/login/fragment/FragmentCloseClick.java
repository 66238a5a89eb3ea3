/*
 * Close-button action for the fragment: it hides the soft keyboard, clears the form, then reports
 * a click event. Unlike the factory-built actions, it has a public constructor. Patches on the
 * action and then on the fragment are consulted first, and either one replaces the whole
 * three-step sequence.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentCloseClick implements ClickAction {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public FragmentCloseClick(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "9bb1a85423decc6a8227ca247c3db43a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "9bb1a85423decc6a8227ca247c3db43a");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "7e475a2d21bf3cd3f5da19fbd753c556", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "7e475a2d21bf3cd3f5da19fbd753c556");
            return;
        }
        // These steps run in this order only when no patch intercepted the click. The click event
        // id is the same one LoginLogClickListener reports.
        FragmentUtils.hideKeyboard(fragment);
        fragment.resetForm();
        Analytics.reportClick(fragment, "b_ze6u755j", "c_ph4yzc83");
    }
}

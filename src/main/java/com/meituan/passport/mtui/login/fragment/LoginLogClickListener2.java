/*
 * Variant of LoginLogClickListener that has a public constructor and reports a different event id.
 * On click it sends one analytics click for the fragment, unless a patch registered on the
 * listener or on the fragment handles the call first.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击时记录日志
 */
public final class LoginLogClickListener2 implements View.OnClickListener {
    private final DynamicAccountLoginFragment fragment;
    public static ChangeQuickRedirect patchRedirect;

    public LoginLogClickListener2(DynamicAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "840f44b4fddf5784117de1d53a87655c", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "840f44b4fddf5784117de1d53a87655c");
            return;
        }
        DynamicAccountLoginFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "b9930bdb342f9c9c8232caa987174c22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, DynamicAccountLoginFragment.patchRedirect, false, "b9930bdb342f9c9c8232caa987174c22");
            return;
        }
        // The page id is shared with every reporting call in these classes, while this event id
        // appears in this listener only.
        Analytics.reportClick(fragment, "b_l9duh3yn", "c_ph4yzc83");
    }
}

/*
 * Sends one analytics click report for the mobile login screen and does nothing else. create binds
 * the listener to a MobileIndexFragment. onClick first lets a replacement of its own method take
 * over, then one of the fragment's handler, and only when neither exists does it report the click.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginLogClickListener3 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MobileIndexFragment fragment;

    private LoginLogClickListener3(MobileIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, LoginLogClickListener3.patchRedirect, false, "fb1020de676b49a84f6d583943ed75ec", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, LoginLogClickListener3.patchRedirect, false, "fb1020de676b49a84f6d583943ed75ec");
            return;
        }
        MobileIndexFragment mobileIndexFragment = this.fragment;
        // Hot-fix hook for the fragment's own click handler
        if (PatchProxy.isSupport(new Object[]{view}, mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "ade1c70ccc85184b5875938f20e193ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, mobileIndexFragment, MobileIndexFragment.patchRedirect, false, "ade1c70ccc85184b5875938f20e193ca");
            return;
        }
        // Unlike the account-switch and submit listeners, this report is tied to the fragment
        // itself rather than to its parent fragment.
        Analytics.reportClick(mobileIndexFragment, "b_8yywdxau", "c_hvcwz3nv");
    }

    /**
     * Static factory behind the private constructor; a replacement may return a different
     * listener, otherwise a new one bound to the given fragment.
     */
    public static View.OnClickListener create(MobileIndexFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, LoginLogClickListener3.patchRedirect, true, "f477f6d2021085fbeb2fea71bedc72d3", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, LoginLogClickListener3.patchRedirect, true, "f477f6d2021085fbeb2fea71bedc72d3");
        }
        return new LoginLogClickListener3(fragment);
    }
}

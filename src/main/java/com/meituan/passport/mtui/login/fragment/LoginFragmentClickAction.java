/*
 * On click, this hands control to the fragment's onLoginActionClick and then reports the click for
 * analytics. A PatchProxy check on this class's redirect comes first, then one on
 * AccountLoginFragment's redirect with the fragment as receiver. If either check takes the call,
 * both the fragment call and the report are skipped. The private constructor means instances come
 * from the static create factory.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Runs the fragment's login action and reports the click.
 */
public final class LoginFragmentClickAction implements ClickAction {
    public static ChangeQuickRedirect patchRedirect;

    private final AccountLoginFragment fragment;

    /**
     * A static patch can return a different ClickAction here instead of a new instance.
     */
    public static ClickAction create(AccountLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d7e37766791548dfb3df3f43b1f16d40", 4611686018427387904L)) {
            return (ClickAction) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d7e37766791548dfb3df3f43b1f16d40");
        }
        return new LoginFragmentClickAction(fragment);
    }

    private LoginFragmentClickAction(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A Robust hot patch, when installed, takes over the call
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03c4f464e9de7b775326df723247806a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03c4f464e9de7b775326df723247806a");
        } else {
            // Only the view is forwarded to the fragment-side patch check, and the early return
            // skips both steps below.
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = AccountLoginFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "7caddc4b64db9575085264c26c249ec7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "7caddc4b64db9575085264c26c249ec7");
                return;
            }
            // The fragment call runs first, so the report follows whatever onLoginActionClick does
            // and is still sent if it returns normally.
            fragment.onLoginActionClick();
            // It reports with the same second id as the account login action, while the first id
            // differs.
            Analytics.reportClick(fragment, "b_vevz05v7", "c_01clrpum");
        }
    }
}

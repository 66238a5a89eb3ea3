/*
 * Handles a click on the account login page by sending one analytics click report and nothing
 * else. Two PatchProxy checks come first: one on this class's redirect, then one on
 * AccountLoginFragment's redirect with the fragment as receiver. Either check can take over and
 * skip the report. Instances come only from the static create factory, since the constructor is
 * private and just keeps the fragment.
 */
package com.meituan.passport.mtui.login.fragment;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports a click on the account login page.
 */
public final class AccountLoginClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance; read by the PatchProxy checks in both create and
     * onClick.
     */
    public static ChangeQuickRedirect patchRedirect;

    private final AccountLoginFragment fragment;

    /**
     * If a static patch claims the call, its returned listener replaces the new instance.
     */
    public static View.OnClickListener create(AccountLoginFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "1a3860165d0a4fd271e41900b02b77ad", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "1a3860165d0a4fd271e41900b02b77ad");
        }
        return new AccountLoginClickListener(fragment);
    }

    private AccountLoginClickListener(AccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A Robust hot patch, when installed, takes over the call
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4fd1743e5b68f5d422669c63cf4f6da", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4fd1743e5b68f5d422669c63cf4f6da");
        } else {
            // The fragment-side check passes only the view, and returning here skips the report.
            Object[] fragmentArgs = {v};
            ChangeQuickRedirect fragmentRedirect = AccountLoginFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, fragment, fragmentRedirect, false, "ddfc57997fc5e02e2a7590d49e825ba8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, fragment, fragmentRedirect, false, "ddfc57997fc5e02e2a7590d49e825ba8");
                return;
            }
            // The fragment is passed as the context of the report.
            Analytics.reportClick(fragment, "b_8yywdxau", "c_hvcwz3nv");
        }
    }
}

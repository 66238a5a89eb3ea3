/*
 * Sends clicks from the views it is attached to into PwdFragment.handleViewClick, paired with the
 * PwdFragment captured at creation. The constructor is private, so create is the only way to
 * obtain one, and a supported redirect can replace the instance it returns.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PwdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This final reference is the listener's only state and ties it to one PwdFragment.
     */
    private final PwdFragment fragment;

    private PwdClickListener(PwdFragment pwdFragment) {
        this.fragment = pwdFragment;
    }

    public static View.OnClickListener create(PwdFragment pwdFragment) {
        Object[] objArr = {pwdFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The fragment is the sole packed argument; on redirect, the dispatched object is cast to
        // View.OnClickListener and returned.
        if (PatchProxy.isSupport(objArr, null, redirect, true, "cdc850f4fa8b37eb93fd3739175f6c63", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, redirect, true, "cdc850f4fa8b37eb93fd3739175f6c63");
        }
        return new PwdClickListener(pwdFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // On redirect, the clicked view goes only to PatchProxy.accessDispatch and handleViewClick
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e18a12e64f58417cbab321ca4ed5f017", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e18a12e64f58417cbab321ca4ed5f017");
        } else {
            PwdFragment.handleViewClick(this.fragment, view);
        }
    }
}

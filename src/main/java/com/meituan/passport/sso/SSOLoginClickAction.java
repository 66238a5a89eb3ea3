/*
 * Turns a click on the SSO dialog's login button into a login attempt: it shows the logging-in
 * label, pushes the currently selected SSOInfo through the fragment's infoSubject and then calls
 * onLoginClicked. Instances come only from create, which holds the fragment for later clicks.
 */
package com.meituan.passport.sso;

import android.view.View;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class SSOLoginClickAction implements ClickAction {

    public static ChangeQuickRedirect changeRedirect;

    private final SSODialogFragment fragment;

    private SSOLoginClickAction(SSODialogFragment fragment) {
        this.fragment = fragment;
    }

    public static ClickAction create(SSODialogFragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bf5f3b03051b3ec7845951c3209c5a50", 4611686018427387904L) ? (ClickAction) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bf5f3b03051b3ec7845951c3209c5a50") : new SSOLoginClickAction(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Two PatchProxy checks run in turn, first for this listener and then for the fragment's
        // own click handler; a patch at either one replaces everything after it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f26a846cf662545c57f86de0a20ce67b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f26a846cf662545c57f86de0a20ce67b");
            return;
        }
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = SSODialogFragment.changeRedirect;
        if (PatchProxy.isSupport(objArr2, fragment, changeQuickRedirect2, false, "6c3744f8b00d9db793438c6c541259dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this.fragment, changeQuickRedirect2, false, "6c3744f8b00d9db793438c6c541259dd");
            return;
        }
        this.fragment.loginButton.setText(R.string.passport_logining);
        // getInfo returns null when selectedIndex is outside the adapter, so subscribers may
        // receive null; they receive the value before onLoginClicked runs.
        this.fragment.infoSubject.onNext(this.fragment.adapter.getInfo(this.fragment.selectedIndex));
        this.fragment.onLoginClicked();
    }
}

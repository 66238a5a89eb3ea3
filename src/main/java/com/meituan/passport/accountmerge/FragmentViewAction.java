/*
 * Rx action that hands each View it receives, together with the bound fragment, to
 * AccountMergeFragment.showWithDelay.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentViewAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    public FragmentViewAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "21c04222f138cfaa26b61daa56e38e14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "21c04222f138cfaa26b61daa56e38e14");
        } else {
            // The item is cast to View, so an item of any other type throws ClassCastException.
            AccountMergeFragment.showWithDelay(fragment, (View) view);
        }
    }
}

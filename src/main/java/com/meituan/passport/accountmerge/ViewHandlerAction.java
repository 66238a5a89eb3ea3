/*
 * Rx action that forwards each View it receives to the bound fragment's onDismissClick.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewHandlerAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    public ViewHandlerAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "af054e54e6937a3658e9e25884b1e047", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "af054e54e6937a3658e9e25884b1e047");
        } else {
            // The item is cast to View, so any other type throws ClassCastException before the
            // fragment is called.
            fragment.onDismissClick((View) view);
        }
    }
}

/*
 * Rx action, shared through one static instance, that passes each View it receives to
 * AccountMergeFragment.unbindClick.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewDismissAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once when the class loads. It holds no per-call fields, so every subscriber can
     * share it.
     */
    private static final ViewDismissAction INSTANCE = new ViewDismissAction();

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4bd330081affb39a5dc2d107f3805d1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4bd330081affb39a5dc2d107f3805d1c");
        } else {
            // The item is cast to View, so an item of any other type throws ClassCastException.
            AccountMergeFragment.unbindClick((View) view);
        }
    }
}

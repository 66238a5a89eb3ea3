/*
 * RxJava action that forwards each emitted value to the fragment's tab-count handler.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class LegworkMainBIndexAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LegworkMainBFragment fragment;

    public LegworkMainBIndexAction(LegworkMainBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object value) {
        Object[] args = new Object[]{value};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            // The value is cast to Integer, so an emission of any other type throws
            // ClassCastException, while a null passes the cast and is handed on as null.
            this.fragment.onTabCountChanged((Integer) value);
        }
    }
}

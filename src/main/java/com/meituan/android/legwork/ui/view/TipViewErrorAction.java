/*
 * Shared RxJava Action1 that forwards each received object to TipView.handleError as a Throwable,
 * for use as an error callback.
 */
package com.meituan.android.legwork.ui.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TipViewErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * It holds no state, so one eagerly built instance is returned by every getInstance call.
     */
    private static final TipViewErrorAction INSTANCE = new TipViewErrorAction();

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50d548fd893592446b3f052cde5ab45e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50d548fd893592446b3f052cde5ab45e");
            return;
        }
        // The cast throws ClassCastException if a non-Throwable is passed.
        TipView.handleError((Throwable) obj);
    }
}

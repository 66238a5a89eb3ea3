/*
 * Shared touch listener that hands every touch to the static CashierOrderPanel.onPopupContentTouch
 * and returns its result, which tells Android whether the event was consumed. It holds no state,
 * so the one instance from getInstance can serve any number of views, and a PatchProxy redirect
 * can supply the result instead.
 */
package com.meituan.android.cashier.base.view.revision;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private static final ViewTouchListener INSTANCE = new ViewTouchListener();

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false,
                "",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect,
                    false, "");
        }

        return CashierOrderPanel.onPopupContentTouch(v, event);
    }
}

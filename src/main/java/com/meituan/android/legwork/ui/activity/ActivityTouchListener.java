/*
 * Supplies one shared touch listener that hands every touch event to
 * AddAddressActivity.consumeTouch and returns its answer, unless the PatchProxy hook claims the
 * call first.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once when the class loads; the class holds no per-view state, so this one listener
     * can serve any number of views.
     */
    private static final ActivityTouchListener instance = new ActivityTouchListener();

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, "")).booleanValue();
        }
        return AddAddressActivity.consumeTouch(view, motionEvent);
    }
}

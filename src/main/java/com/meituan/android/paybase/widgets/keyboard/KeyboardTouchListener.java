/*
 * Touch listener for keyboard views that consumes move gestures and lets every other action, such
 * as a tap's ACTION_DOWN, reach the view's own handling. Two patch-dispatch checks run first, and
 * either can supply the result in place of this default.
 */
package com.meituan.android.paybase.widgets.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Eagerly created and kept with no per-view state, so one instance can be set on many views.
     */
    private static final KeyboardTouchListener instance = new KeyboardTouchListener();

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object[] objArr = {v, event};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If a patch is registered for this method, its boxed Boolean is returned and both later
        // steps are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a2d273abc2e766a0a7ded5a7f48c854", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a2d273abc2e766a0a7ded5a7f48c854")).booleanValue();
        }
        Object[] handlerArgs = {v, event};
        // This hook reads SafeKeyBoardView's redirect field, not this class's, so patches there
        // can also change this behaviour.
        ChangeQuickRedirect handlerRedirect = SafeKeyBoardView.quickRedirect;
        // A second, static patch hook keyed to SafeKeyBoardView can also override it.
        if (PatchProxy.isSupport(handlerArgs, null, handlerRedirect, true, "bea8537007166d3c7070126d73f282ef", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(handlerArgs, null, handlerRedirect, true, "bea8537007166d3c7070126d73f282ef")).booleanValue();
        }
        // Consumes only move events
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}

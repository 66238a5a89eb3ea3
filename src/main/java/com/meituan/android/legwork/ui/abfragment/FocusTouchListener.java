/*
 * On any touch of the view it is attached to, moves focus to the fragment's rootLayout and calls
 * sendOthers.hideOrShowInputMethod(true). It then returns false so the touch still reaches the
 * view's normal handling. create binds the fragment, and both entry points defer to PatchProxy
 * when a patch redirect supports the call.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FocusTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        SendPreviewFragment sendPreviewFragment = this.fragment;
        Object[] fragmentArgs = {view, motionEvent};
        ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
        if (PatchProxy.isSupport(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "")).booleanValue();
        }
        // Focus is moved first, taking it off any input field before the input method call runs.
        sendPreviewFragment.rootLayout.requestFocus();
        sendPreviewFragment.sendOthers.hideOrShowInputMethod(true);
        // Returning false leaves the event unconsumed, so the touched view still processes it;
        // both calls above run for every action, including down, each move and up.
        return false;
    }

    private FocusTouchListener(SendPreviewFragment sendPreviewFragment) {
        this.fragment = sendPreviewFragment;
    }

    /**
     * Static factory; a supporting patch supplies the listener instead.
     */
    public static View.OnTouchListener create(SendPreviewFragment sendPreviewFragment) {
        Object[] objArr = new Object[]{sendPreviewFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnTouchListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new FocusTouchListener(sendPreviewFragment);
    }
}

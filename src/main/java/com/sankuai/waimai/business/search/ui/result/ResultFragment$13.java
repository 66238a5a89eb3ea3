/*
 * Touch listener that hides the soft keyboard whenever its view is touched, unless a PatchProxy
 * redirect handles the event and supplies the return value.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultFragment$13 implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultFragment fragment;

    public ResultFragment$13(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] args = {view, motionEvent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "")).booleanValue();
        }
        this.fragment.hideKeyboard();
        // Returning false leaves the event unconsumed, so the view still receives it after the
        // keyboard is hidden.
        return false;
    }
}

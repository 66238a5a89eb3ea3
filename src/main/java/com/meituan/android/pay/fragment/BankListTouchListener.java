/*
 * Shared touch listener for the bank list that hands each touch event to a static fragment helper,
 * unless an installed patch redirect claims the call first.
 */
package com.meituan.android.pay.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BankListTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One instance serves every caller of getInstance, and it holds no state of its own.
     */
    private static final BankListTouchListener INSTANCE = new BankListTouchListener();

    public static View.OnTouchListener getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = new Object[]{view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A patch that claims this call supplies the Boolean result in place of the helper's.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // The helper's return value is what Android sees as whether the touch was consumed.
        return MTCBanksFragment.disallowParentIntercept(view, motionEvent);
    }

}

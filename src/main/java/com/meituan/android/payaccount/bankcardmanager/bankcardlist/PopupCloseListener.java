/*
 * Turns a click on a view into a call to BankCardListFragment.onPopupCloseClick, passing the
 * PopupWindow captured by create along with the clicked view.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupCloseListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The popup to close, fixed at creation, so each listener serves one popup.
     */
    private final PopupWindow popupWindow;

    private PopupCloseListener(PopupWindow popupWin) {
        this.popupWindow = popupWin;
    }

    public static View.OnClickListener create(PopupWindow popupWin) {
        if (PatchProxy.isSupport(new Object[]{popupWin}, null, changeQuickRedirect, true, "6a21965ac6f37695af53155e5ddbacae", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{popupWin}, null, changeQuickRedirect, true, "6a21965ac6f37695af53155e5ddbacae");
        }
        return new PopupCloseListener(popupWin);
    }

    @Override
    public final void onClick(View view) {
        // When a patch is installed for this key, the static fragment handler is not called.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e1874a6a5af2bf587c0712d714cbcc17", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e1874a6a5af2bf587c0712d714cbcc17");
        } else {
            BankCardListFragment.onPopupCloseClick(popupWindow, view);
        }
    }

}

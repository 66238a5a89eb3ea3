/*
 * Click listener bound to one PopupWindow that forwards each click, together with that window, to
 * the static CashierOrderPanel.onPopupWindowClick. OrderInfoClickListener attaches it to the root
 * layout of the order popup. Instances come only from create, and like onClick, create can be
 * replaced by a PatchProxy redirect.
 */
package com.meituan.android.cashier.base.view.revision;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupDismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PopupWindow popupWindow;

    private PopupDismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static View.OnClickListener create(PopupWindow popupWindow) {
        if (PatchProxy.isSupport(new Object[]{popupWindow}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(
                    new Object[]{popupWindow}, null, patchRedirect, true,
                    "");
        }

        return new PopupDismissClickListener(popupWindow);
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "");
            return;
        }
        // All handling lives in CashierOrderPanel; this class only carries the window to it.
        CashierOrderPanel.onPopupWindowClick(popupWindow, v);
    }
}

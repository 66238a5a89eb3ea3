/*
 * Bridges a popup dialog's action callback to the home page's static statistics helper. It passes
 * along the dialog, the params map given at construction and the action string, and changes no UI
 * state itself.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class PopupDialogCallback implements PopupDialogFragment.OnPopupActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PopupDialogFragment popupDialog;
    private final Map params;

    public PopupDialogCallback(PopupDialogFragment popupDialog, Map params) {
        this.popupDialog = popupDialog;
        this.params = params;
    }

    @Override
    public final void onPopupAction(String action) {
        Object[] args = new Object[]{action};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            // The action is passed through unchecked, so a null or empty action reaches the helper
            // as is.
            LegworkHomePageFragment.sendPopupStatistics(this.popupDialog, this.params, action);
        }
    }
}

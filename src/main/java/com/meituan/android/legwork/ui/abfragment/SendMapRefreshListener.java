/*
 * Passes the fee detail popup's dismiss event on to SendMapFragment.onFeeDetailDismiss, after a
 * patch on this listener gets the chance to replace that call.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * After the fee detail popup is dismissed, hands the close to the fragment (arrow up, preview again).
 */
public final class SendMapRefreshListener implements DeliverFeeDetailPopup.DismissCallback {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Held for as long as the popup keeps this callback, which also keeps the fragment reachable
     * for that time.
     */
    private final SendMapFragment fragment;

    public SendMapRefreshListener(SendMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // onDismiss takes no arguments, so the patch receives an empty array.
        Object[] objects = new Object[]{};
        ChangeQuickRedirect changeRedirect = SendMapRefreshListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "2f1309398120a8b19c171e7a9e2b88c2", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "2f1309398120a8b19c171e7a9e2b88c2");
            return;
        }
        // Reached only when no patch took over.
        fragment.onFeeDetailDismiss();
    }
}

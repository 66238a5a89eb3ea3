/*
 * Reports analytics for the delivery-fee detail popup through the send preview fragment: showing
 * the popup is reported as a view, and tapping its rule is reported as a click. Both events carry
 * the params map given at construction. The constructor stores the reference without copying it,
 * so later changes to that map show up in what is reported.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class DeliverFeePickerListener implements DeliverFeeDetailPopup.PickerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendPreviewFragment fragment;
    public final Map params;

    public DeliverFeePickerListener(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final void onShow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            // Called when the popup appears; only a view event is sent and no fragment state
            // changes.
            this.fragment.reportView("", null, this.params);
        }
    }

    @Override
    public final void onRuleClick() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            this.fragment.reportClick("", null, this.params);
        }
    }
}

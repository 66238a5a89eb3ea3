/*
 * Handles the cancel action of the activity's reminder dialog by dismissing remindDialog and
 * reporting one statistics event. Two PatchProxy checks run in turn: the first is for this
 * listener, and the second is keyed on the activity and its changeQuickRedirect. Either check can
 * end the call before the dialog is touched.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogDismissListener implements CommonDialog.DialogListener {
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    public DialogDismissListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    @Override // com.meituan.android.legwork.ui.component.CommonDialog.DialogListener
    public final void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2a516c9094b80f2a286d6038957b9c41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2a516c9094b80f2a286d6038957b9c41");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        // This second check lets a redirect registered on the activity take over the handler body
        // even when the listener itself is not redirected.
        if (PatchProxy.isSupport(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "a93558ce5c14c48dea2522a906473d60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "a93558ce5c14c48dea2522a906473d60");
            return;
        }
        addAddressActivity.remindDialog.dismiss();
        // The event id is the same on both paths, and isBanma only picks the page id; businessType
        // and addressType are passed along unchanged.
        if (addAddressActivity.isBanma) {
            StatisticsReporter.report(addAddressActivity, "b_1d5duuo6", "c_banma_xgts78ad", addAddressActivity.businessType, addAddressActivity.addressType);
            return;
        }
        StatisticsReporter.report(addAddressActivity, "b_1d5duuo6", "paotui_addresseditbpage", addAddressActivity.businessType, addAddressActivity.addressType);
    }
}

/*
 * Dialog confirm callback that closes the add-address activity and then reports a statistics
 * event, picking one of two report calls by whether the activity is editing an existing address.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfirmFinishListener implements CommonDialog.OnConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;

    @Override
    public final void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            AddAddressActivity addAddressActivity = this.activity;
            if (PatchProxy.isSupport(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
                return;
            }
            // finish() only asks the activity to close, so its fields can still be read for the
            // report that follows.
            addAddressActivity.finish();
            // The edit branch returns early, so exactly one report is sent per confirm.
            if (addAddressActivity.isEditAddress) {
                StatisticsReporter.report(addAddressActivity, "", "", addAddressActivity.businessType, addAddressActivity.addressType);
                return;
            }
            StatisticsReporter.report(addAddressActivity, "", "", addAddressActivity.businessType, addAddressActivity.addressType);
        }
    }

    /**
     * Holds the activity whose finish method and fields the callback uses.
     */
    public ConfirmFinishListener(AddAddressActivity activity) {
        this.activity = activity;
    }
}

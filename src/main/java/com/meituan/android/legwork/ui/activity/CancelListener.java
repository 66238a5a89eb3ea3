/*
 * Dialog cancel callback that reports a statistics event only when the flag captured at
 * construction is false; with a true flag, cancelling does nothing beyond the PatchProxy checks.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelListener implements CommonDialog.DialogListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;
    /**
     * Fixed for the listener's lifetime, so one instance always takes the same branch in onCancel.
     */
    private final boolean checked;

    public CancelListener(AddAddressActivity addAddressActivity, boolean checked) {
        this.activity = addAddressActivity;
        this.checked = checked;
    }

    @Override
    public final void onCancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        boolean isChecked = this.checked;
        // The boolean is packed as a byte, 1 for true and 0 for false, for the activity-level
        // PatchProxy check; if that check claims the call, no report is sent whatever the flag is.
        if (PatchProxy.isSupport(new Object[]{(byte) (isChecked ? (byte) 1 : 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : 0)}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
        } else if (!isChecked) {
            StatisticsReporter.report(addAddressActivity, "", "", addAddressActivity.businessType, addAddressActivity.addressType);
        }
    }
}

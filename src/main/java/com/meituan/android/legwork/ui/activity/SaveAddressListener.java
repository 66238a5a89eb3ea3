/*
 * Dialog confirm callback that passes its captured address and flag to the activity's
 * deleteAddress, so confirming the dialog deletes that address.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.ui.component.CommonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SaveAddressListener implements CommonDialog.OnConfirmListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;
    private final UserAddress address;
    /**
     * Fixed at construction and passed unchanged as deleteAddress's second argument.
     */
    private final boolean enabled;

    /**
     * Captures the address reference when the dialog is built, so a later reassignment of the
     * activity's fields does not change which address gets deleted.
     */
    public SaveAddressListener(AddAddressActivity addAddressActivity, UserAddress userAddress, boolean enabled) {
        this.activity = addAddressActivity;
        this.address = userAddress;
        this.enabled = enabled;
    }

    @Override
    public final void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        } else {
            this.activity.deleteAddress(this.address, this.enabled);
        }
    }
}

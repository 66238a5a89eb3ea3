/*
 * Builds click listeners that each carry one activity and one address; a click opens the
 * activity's delete dialog for that address, dismisses the activity's delete popup and reports a
 * statistics event. Two PatchProxy checks run in order, first on this listener and then on the
 * activity's own redirect, and either one returning true replaces the whole remaining body.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.bean.UserAddress;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class AddressClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;
    private final UserAddress address;

    private AddressClickListener(AddAddressActivity addAddressActivity, UserAddress userAddress) {
        this.activity = addAddressActivity;
        this.address = userAddress;
    }

    /**
     * Factory; each call makes a new listener, unless the static PatchProxy hook supports the
     * call, in which case its result is returned instead.
     */
    public static View.OnClickListener create(AddAddressActivity addAddressActivity, UserAddress userAddress) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity, userAddress}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity, userAddress}, null, patchRedirect, true, "");
        }
        return new AddressClickListener(addAddressActivity, userAddress);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        UserAddress userAddress = this.address;
        // This second check uses the activity's redirect with the address and view as arguments,
        // so a patch here skips the dialog, the dismissal and the report together.
        if (PatchProxy.isSupport(new Object[]{userAddress, view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userAddress, view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
            return;
        }
        // false goes in as the second argument here, while ToggleClickListener passes true for the
        // activity's own userAddress.
        addAddressActivity.showDeleteDialog(userAddress, false);
        PopupUtils.dismiss(addAddressActivity.deletePopup);
        StatisticsReporter.report(addAddressActivity, "", "", addAddressActivity.businessType, addAddressActivity.addressType);
    }
}

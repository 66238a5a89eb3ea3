/*
 * Positive-button handler for the dialog shown when the user unchecks the membership box. It sets
 * the selection back to checked and closes the dialog.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipAgreeListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final VipMembershipBlock block;

    public VipAgreeListener(VipMembershipBlock block2) {
        this.block = block2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5dbb791ddc3a0ea33410d4b2f812cd06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5dbb791ddc3a0ea33410d4b2f812cd06");
            return;
        }
        // No callback is notified here. The unchecked value parsed before the dialog opened was
        // never reported, so listeners still hold the checked state.
        this.block.membershipState.selected = true;
        dialog.dismiss();
    }
}

/*
 * Negative-button handler for the same uncheck dialog. It closes the dialog, records the
 * membership as unselected and tells the block's callback, so the order side sees the membership
 * being given up.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.wmcard;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipGiveUpListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final VipMembershipBlock block;

    public VipGiveUpListener(VipMembershipBlock block2) {
        this.block = block2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb27b5e4919e1cb797b1404849484b19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb27b5e4919e1cb797b1404849484b19");
            return;
        }
        dialog.dismiss();
        // selected is already false from parsing the click payload. Setting it here makes the
        // result independent of that earlier step before notifyMembershipChanged reports it.
        this.block.membershipState.selected = false;
        this.block.notifyMembershipChanged();
    }
}

/*
 * Click listener for the floor footer. When the static patchRedirect supports the call, PatchProxy
 * handles it. Otherwise it calls FloorJumpController.reportAndJump with code 2, which sends a
 * click event for the controller's bound floor and opens that floor's scheme.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FloorJumpController$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final FloorJumpController controller;

    public FloorJumpController$1(FloorJumpController floorJumpController) {
        this.controller = floorJumpController;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Any code other than 1 takes the click branch of reportAndJump.
            FloorJumpController.reportAndJump(this.controller, 2);
        }
    }
}

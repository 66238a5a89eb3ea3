/*
 * Click listener for the helper's footer. When patchRedirect supports the call, PatchProxy handles
 * it. Otherwise it calls FloorJumpHelper.reportAndJump with code 2, sending a click event for the
 * helper's floor and opening its scheme.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FloorJumpHelper$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    public final FloorJumpHelper helper;

    public FloorJumpHelper$1(FloorJumpHelper floorJumpHelper) {
        this.helper = floorJumpHelper;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            FloorJumpHelper.reportAndJump(this.helper, 2);
        }
    }
}

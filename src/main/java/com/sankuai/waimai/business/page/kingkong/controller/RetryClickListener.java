/*
 * Click handler that requests the poi list again without the refresh flag and in load mode 0, the
 * same request a login change makes; in scrollAfterLoad, mode 0 smooth-scrolls to the first row
 * offset by -scrollOffset.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    public final KingKongListController listController;

    public RetryClickListener(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
        } else {
            this.listController.requestPoiList(false, 0);
        }
    }
}

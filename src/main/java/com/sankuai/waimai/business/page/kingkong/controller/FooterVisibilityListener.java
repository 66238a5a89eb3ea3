/*
 * Hides the activity's bottomFloatView while the pull-to-refresh view reports an active pull and
 * shows it again when the pull ends; both cases are skipped while that view is null.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.pullrefresh.PullStateListener;

public final class FooterVisibilityListener extends PullStateListener {
    public static ChangeQuickRedirect changeRedirect;
    public final KingKongListController listController;

    public FooterVisibilityListener(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final void onPullStateChanged(boolean pulling) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(pulling ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(pulling ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "");
            return;
        }
        KingKongListController controller = this.listController;
        // The controller's patch check also runs here, so a patch installed on
        // KingKongListController can take over the visibility change.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(pulling ? (byte) 1 : (byte) 0)}, controller, KingKongListController.changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(pulling ? (byte) 1 : (byte) 0)}, controller, KingKongListController.changeRedirect, false, "");
            return;
        }
        if (pulling) {
            if (controller.activity.bottomFloatView != null) {
                // GONE rather than INVISIBLE, so the view gives up its layout space during the
                // pull.
                controller.activity.bottomFloatView.setVisibility(View.GONE);
            }
        } else if (controller.activity.bottomFloatView != null) {
            controller.activity.bottomFloatView.setVisibility(View.VISIBLE);
        }
    }
}

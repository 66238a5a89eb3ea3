/*
 * Handles a tap on the collect control of a shop's float layer. It first reports onPoiButtonClick
 * to the layer's listener and hides the layer. Then it branches on login: a logged-in user's
 * choice goes to the layer's actionListener as onDislikeSelected with the value 1. Otherwise,
 * UserManager.login is called with the manager's activity and a DislikeRunnable built for the shop
 * id.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.list.manager.DislikeManager;
import com.sankuai.waimai.business.page.common.list.manager.DislikeRunnable;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class FavoriteClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final int position;
    private final Poi poi;

    public FavoriteClickListener(PoiFloatLayer poiFloatLayer, int i, Poi poi) {
        this.floatLayer = poiFloatLayer;
        this.position = i;
        this.poi = poi;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "d894c16e3ad814921b55f7b3588380ea", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "d894c16e3ad814921b55f7b3588380ea");
            return;
        }
        // The listener is told before the layer is hidden and before the login branch, so it sees
        // the tap even when a login screen follows.
        if (PoiFloatLayer.getListener(this.floatLayer) != null) {
            PoiFloatLayer.getListener(this.floatLayer).onPoiButtonClick(this.position, this.poi, view);
        }
        this.floatLayer.hideFloatLayer(this.poi);
        if (UserManager.getInstance().isLogin()) {
            // actionListener is used without a null check, so it must be set before a logged-in
            // user can tap this control.
            PoiFloatLayer.getActionListener(this.floatLayer).onDislikeSelected(this.poi, 1);
        } else {
            DislikeManager manager = PoiFloatLayer.getManager(this.floatLayer);
            long id = this.poi.getId();
            Object[] objArr = {Long.valueOf(id)};
            ChangeQuickRedirect changeQuickRedirect = DislikeManager.patchRedirect;
            // A redirect on the manager's step replaces only the login call; the listener report
            // and the hiding above have already run.
            if (PatchProxy.isSupport(objArr, manager, changeQuickRedirect, false, "c808895e6269072cc88039d8d4e2fb5c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, manager, changeQuickRedirect, false, "c808895e6269072cc88039d8d4e2fb5c");
            } else {
                UserManager.login(manager.activity, new DislikeRunnable(manager, id));
            }
        }
    }
}

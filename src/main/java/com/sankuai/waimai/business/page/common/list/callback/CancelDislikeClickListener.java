/*
 * Handles a tap on the cancel-dislike control of a shop's float layer. For a logged-in user, it
 * sends a cancelDislike request for the shop id through the layer's DislikeManager, with a
 * RevocationCallback built from that manager and id. It then hides the layer and reports
 * onPoiExpose to the layer's listener. The layer, shop and list position are fixed at
 * construction, so each instance serves one row binding.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.list.manager.DislikeManager;
import com.sankuai.waimai.business.page.common.list.manager.RevocationCallback;
import com.sankuai.waimai.business.page.common.net.request.DislikeApi;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class CancelDislikeClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PoiFloatLayer floatLayer;
    private final Poi poi;
    private final int position;

    public CancelDislikeClickListener(PoiFloatLayer poiFloatLayer, Poi poi, int i) {
        this.floatLayer = poiFloatLayer;
        this.poi = poi;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // none of the steps below run, so the layer is not hidden.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e1476c4846817a63faf22bb2b7c41311", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e1476c4846817a63faf22bb2b7c41311");
            return;
        }
        // The manager is created in PoiFloatLayer.bindView, so the layer must be bound before this
        // control can be tapped.
        DislikeManager manager = PoiFloatLayer.getManager(this.floatLayer);
        long id = this.poi.getId();
        Object[] objArr = {Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect = DislikeManager.patchRedirect;
        // The manager's own redirect is checked here, with the shop id as its argument. When it
        // applies, it replaces only the request; the layer is still hidden below.
        if (PatchProxy.isSupport(objArr, manager, changeQuickRedirect, false, "a04b9016323c84e112781941d3af788e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, manager, changeQuickRedirect, false, "a04b9016323c84e112781941d3af788e");
        } else if (UserManager.getInstance().isLogin()) {
            // The request carries the manager's requestTag, and its result goes to a
            // RevocationCallback that holds the same manager and shop id.
            RetrofitHelper.request(RetrofitHelper.create(DislikeApi.class).cancelDislike(id), new RevocationCallback(manager, id), manager.requestTag);
        }
        // Hiding runs whether or not a request was sent, so a logged-out tap still closes the
        // layer.
        this.floatLayer.hideFloatLayer(this.poi);
        if (PoiFloatLayer.getListener(this.floatLayer) != null) {
            PoiFloatLayer.getListener(this.floatLayer).onPoiExpose(this.position, this.poi, view);
        }
    }
}

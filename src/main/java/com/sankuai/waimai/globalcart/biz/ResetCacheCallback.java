/*
 * Finishes a refresh by calling showEmpty. Once both loads are ready, it sends a forced
 * RESET_CACHE event to the presenter's PoiExposureNode, then updates view state and calls
 * refreshView. The cross-shop entry is shown whenever the cart response carries one, even before
 * both loads are ready.
 */
package com.sankuai.waimai.globalcart.biz;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.node.NodeEvent;

public final class ResetCacheCallback implements GlobalCartPresenter.RefreshCallback {
    public static ChangeQuickRedirect patchRedirect;
    public final GlobalCartPresenter presenter;

    public ResetCacheCallback(GlobalCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.presenter.view.showEmpty();
        if (this.presenter.loadState.isReady()) {
            PoiExposureNode node = this.presenter.trackHelper;
            if (PatchProxy.isSupport(new Object[0], node, PoiExposureNode.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], node, PoiExposureNode.patchRedirect, false, "");
            } else {
                NodeEvent.Builder builder = new NodeEvent.Builder(NodeEvent.EventType.RESET_CACHE);
                builder.force = true;
                node.handleEvent(builder.build());
            }
        }
        // Called on every pass; updateViewState checks isReady() itself.
        GlobalCartPresenter.updateViewState(this.presenter);
        if (this.presenter.loadState.isReady()) {
            GlobalCartPresenter.refreshView(this.presenter);
        }
        if (this.presenter.cartData != null && this.presenter.cartData.crossPoiEntry != null) {
            this.presenter.view.showCrossPoiEntry(this.presenter.cartData.crossPoiEntry);
        }
    }
}

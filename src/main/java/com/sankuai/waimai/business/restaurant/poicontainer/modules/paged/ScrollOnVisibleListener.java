/*
 * Listens for PoiContainerViewBlock scroll-state changes and, whatever the pinned value, makes the
 * self-delivery page's scroll view do a full scroll. It does so only when the map layout is
 * actually shown.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.paged;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.PoiContainerViewBlock;

/**
 * 到店自取页面：状态变化时，若地图可见则滚动到底部
 */
public final class ScrollOnVisibleListener implements PoiContainerViewBlock.ScrollStateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reads the page's package-private scrollView and mapLayout, which stay null until initMapView
     * runs.
     */
    public final SelfDeliveryPageView page;

    public ScrollOnVisibleListener(SelfDeliveryPageView page) {
        this.page = page;
    }

    @Override
    public final void onStateChanged(boolean pinned) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (pinned ? 1 : 0))}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (pinned ? 1 : 0))}, this, changeQuickRedirect, false, "");
            return;
        }
        // isShown is false when the map layout or any ancestor is hidden. For example, initMapView
        // sets it GONE for a POI without coordinates.
        if (page.scrollView != null && page.mapLayout != null && page.mapLayout.isShown()) {
            page.scrollView.fullScroll(130);
        }
    }
}

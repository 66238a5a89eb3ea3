/*
 * Scroll listener that keeps the map in step with a MaskScrollView. Scroll state changes start or
 * stop map refreshing through the fragment's presenters. Each visible-rect change resizes the map
 * area and the map's visible area and updates the scroll alpha. During a scroll, the rect for the
 * current page status is shifted by dy to size the map area, and the alpha changes only while the
 * page status is 1.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.graphics.Rect;

import com.meituan.android.legwork.mvp.presenter.SendMapPresenter;
import com.meituan.android.legwork.ui.view.MaskScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SendMapFragment$6 implements MaskScrollView.ScrollListener {
    public static ChangeQuickRedirect quickRedirect;
    public final SendMapFragment fragment;

    public SendMapFragment$6(SendMapFragment sendMapFragment) {
        this.fragment = sendMapFragment;
    }

    @Override // com.meituan.android.legwork.ui.view.MaskScrollView.ScrollListener
    public final void onScrollStateChanged(int newState) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(newState)}, this, quickRedirect, false, "bfac7d73048ea203a84fb790fec1ab60", 4611686018427387904L)) {
            // State 1 (the map shows) restarts the map's refresh at once and state 2 (the content
            // covers it) stops it. Any other state is ignored.
            switch (newState) {
                case 1:
                    ((SendMapPresenter) SendMapFragment.getPresenterForMap(this.fragment)).startMapRefresh(true);
                    return;
                case 2:
                    ((SendMapPresenter) SendMapFragment.getPresenterForHome(this.fragment)).stopMapRefresh();
                    return;
                default:
                    return;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(newState)}, this, quickRedirect, false, "bfac7d73048ea203a84fb790fec1ab60");
        }
    }

    @Override // com.meituan.android.legwork.ui.view.MaskScrollView.ScrollListener
    public final void onRectChanged(Rect visibleRect) {
        if (PatchProxy.isSupport(new Object[]{visibleRect}, this, quickRedirect, false, "c5b1957f3c6aec2d7abef93ab09278df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibleRect}, this, quickRedirect, false, "c5b1957f3c6aec2d7abef93ab09278df");
            return;
        }
        // The map area keeps the visible left, right and bottom edges but always starts at
        // TOOLBAR_HEIGHT; with visibleRect (0, 0, 1080, 900) and a toolbar height of 150 it
        // becomes (0, 150, 1080, 900).
        Rect mapRect = new Rect(visibleRect.left, SendMapFragment.TOOLBAR_HEIGHT, visibleRect.right, visibleRect.bottom);
        SendMapFragment.getMapComponent(this.fragment).updateMapArea(mapRect);
        // The visible area gets the full rect, top included, unlike the map area.
        SendMapFragment.getMapComponent(this.fragment).updateVisibleArea(visibleRect);
        SendMapFragment.updateScrollAlpha(this.fragment, visibleRect);
    }

    @Override // com.meituan.android.legwork.ui.view.MaskScrollView.ScrollListener
    public final void onScrolled(int dy) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(dy)}, this, quickRedirect, false, "0590b06c9e0c55eea77912010030357d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(dy)}, this, quickRedirect, false, "0590b06c9e0c55eea77912010030357d");
            return;
        }
        // Starts from the rect for the current page status, not from the last reported rect, so
        // each scroll event is offset from the same base.
        Rect visibleRect = SendMapFragment.getRectForStatus(this.fragment, SendMapFragment.getPageStatus(this.fragment));
        // A positive dy raises the bottom edge and a negative one lowers it: a bottom of 900 with
        // dy 100 gives 800.
        visibleRect.bottom -= dy;
        Rect mapRect = new Rect(visibleRect.left, SendMapFragment.TOOLBAR_HEIGHT, visibleRect.right, visibleRect.bottom);
        SendMapFragment.getMapComponent(this.fragment).updateMapArea(mapRect);
        // Only page status 1 changes the alpha while scrolling; the map's visible area is not
        // updated here.
        if (SendMapFragment.getPageStatus(this.fragment) == 1) {
            SendMapFragment.updateScrollAlpha(this.fragment, visibleRect);
        }
    }
}

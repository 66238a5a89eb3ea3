/*
 * Keeps the sub-category list lined up with the list this listener is attached to. When scrolling
 * stops, syncScrollPosition moves the sub-category list to the source list's first visible item at
 * the same pixel offset. The dragging and settling states do nothing, and onScrolled only forwards
 * to the superclass. A matching listener syncs the category list the opposite way, so the list
 * that stops scrolling last decides where both end up.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 列表滑动监听器，滚动停止时将子分类列表同步到当前位置
 */
public final class KingKongCategoryController$3 extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect patchRedirect;
    public final KingKongCategoryController controller;

    public KingKongCategoryController$3(KingKongCategoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // If PatchProxy reports an installed patch, the patch handles the scroll state change and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)},
                this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)},
                    this, patchRedirect, false, "");
            return;
        }
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers a sync, so the other list jumps once per finished drag or
        // fling rather than on every scroll frame.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                //同步两个列表的滚动位置
                KingKongCategoryController.syncScrollPosition(controller, recyclerView, KingKongCategoryController.getSubCategoryRecyclerView(controller));
                break;
            }
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                break;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf
                (dy)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf
                    (dy)}, this, patchRedirect, false, "");
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}

/*
 * Touch listener on the list that maintains the controller's isTouching flag, which the scroll
 * listener reads to forward only finger-driven scrolls to the header, and that snaps a partly
 * scrolled category area to an edge when the finger lifts. It always returns false, so the list
 * still handles every touch event itself.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.StatisticsListView;

public final class ListTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeRedirect;
    public final KingKongListController listController;

    public ListTouchListener(KingKongListController kingKongListController) {
        this.listController = kingKongListController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, changeRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, changeRedirect, false, "")).booleanValue();
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_UP: {
                KingKongCategoryController categoryController = this.listController.activity.categoryController;
                int headerOffset = this.listController.activity.getHeaderOffset();
                StatisticsListView listView = this.listController.listView;
                if (PatchProxy.isSupport(new Object[]{headerOffset, listView}, categoryController, KingKongCategoryController.patchRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{headerOffset, listView}, categoryController, KingKongCategoryController.patchRedirect, false, "");
                } else if (headerOffset <= 0) {
                    // Snap the partly scrolled category area to its nearest edge.
                    int offset = categoryController.getOffsetOf(categoryController.stickyView);
                    // Nothing moves when maxScrollOffset is 0 or the area already sits at an edge
                    // (offset 0 or exactly -maxScrollOffset). With maxScrollOffset 200 and offset
                    // -60, 100 - 60 = 40 is not negative, so the list scrolls by -60; with offset
                    // -150, 100 - 150 = -50, so it scrolls by 200 - 150 = 50 instead, each over
                    // 200 ms.
                    if (categoryController.maxScrollOffset != 0 && offset < 0 && categoryController.maxScrollOffset + offset != 0) {
                        if (categoryController.maxScrollOffset / 2 + offset >= 0) {
                            listView.smoothScrollBy(offset, 200);
                        } else {
                            listView.smoothScrollBy(categoryController.maxScrollOffset + offset, 200);
                        }
                    }
                }
                this.listController.isTouching = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // isTouching turns true only on movement, so a tap without movement never sets it;
                // UP and CANCEL both clear it.
                this.listController.isTouching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                this.listController.isTouching = false;
                break;
        }
        return false;
    }
}

/*
 * Sets up a simpler goods-list page: the base delegate is built with mode 2, and onCreate attaches
 * a ScrollContainerBlock to the root scroll container right away instead of waiting for a menu
 * response. Pause forwards to the view block and sets the page cid for tracking, and destroy
 * forwards to the block as well.
 */
package com.sankuai.waimai.store.goods.list.delegate.impl;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.viewblocks.ScrollContainerBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;

public final class SimpleGoodsListDelegate extends BaseGoodsListDelegate {
    public static ChangeQuickRedirect quickRedirect;

    public SimpleGoodsListDelegate(@NonNull SCBaseActivity activity, int openForm) {
        super(activity, 2);
        if (PatchProxy.isSupport(new Object[]{activity, 2}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, 2}, this, quickRedirect, false, "");
            return;
        }

    }

    /**
     * The view block is built right after the base onCreate; if a patch takes over instead, no
     * block is created, and the null checks in onPause and onDestroy cover that case.
     */
    @Override
    public final void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, quickRedirect, false, "");
            return;
        }

        super.onCreate(activity, savedInstanceState);

        initViewBlock();
    }

    /**
     * Uses only the header container and attaches into the same root scroll container id that the
     * shop delegate uses.
     */
    private void initViewBlock() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        viewBlock = new ScrollContainerBlock(this, headerContainer);
        viewBlock.attachTo(rootView, R.id.layout_shop_root_scroll_container);

    }

    /**
     * Only the page cid is set on pause; unlike the shop delegate, no page-disappear or page-info
     * event is sent here.
     */
    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        super.onPause();

        if (viewBlock != null) {
            viewBlock.onPause();
        }

        JudasTracker.setPageCid(activity, "");
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }

        super.onDestroy();

        if (viewBlock != null) {
            viewBlock.onShow();
        }
    }

    @Override
    public final String getPageName() {
        return "";
    }

}

/*
 * Holds the state of one floor for the click and touch listeners FloorJumpHelper$1 and $2, which
 * read its adapter, layoutManager, loadMoreText and delegate. Its reportAndJump reports a floor
 * event and then opens the floor's page. Unlike FloorJumpController, it takes a GoodsListContext,
 * whose page id, activity and POI manager feed the event.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.goods.list.adapter.GoodsSpuAdapter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;

public final class FloorJumpHelper {

    public static ChangeQuickRedirect patchRedirect;
    public GoodsSpuAdapter adapter;
    /**
     * Supplies the page id, activity and POI manager for events and routing, and the activity for
     * the drag listener's dp conversions.
     */
    public GoodsListContext delegate;
    public CellActionCallback cell;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView loadMoreText;
    /**
     * reportAndJump does nothing while this is null.
     */
    public GoodsPoiCategory category;
    /**
     * Sent as floor_index in both events.
     */
    public int floorIndex;
    public View footerView;

    public FloorJumpHelper(GoodsListContext goodsListContext, CellActionCallback cell) {
        Object[] objArr = {goodsListContext, cell};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When patchRedirect supports the call, PatchProxy runs instead and delegate and cell stay
        // unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.delegate = goodsListContext;
        this.cell = cell;
    }

    /**
     * Reports the floor event (type 3 after a drag release, type 2 after a click) and opens the floor's scheme.
     */
    public static void reportAndJump(FloorJumpHelper floorJumpHelper, int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, floorJumpHelper, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, floorJumpHelper, changeQuickRedirect, false, "");
            return;
        }
        if (!NullCheckUtil.isNull(floorJumpHelper.category)) {
            // Code 1, from a drag release, sends a slide event with type 3; every other code sends
            // a click event with type 2.
            if (i == 1) {
                JudasTracker.newSlideEvent(floorJumpHelper.delegate.getPageId(), "").setPageInfoKey(AppUtil.generatePageInfoKey(floorJumpHelper.delegate.getActivity())).addParam("", Long.valueOf(floorJumpHelper.delegate.getPoiManager().getPoiId())).addParam("floor_id", Integer.valueOf(floorJumpHelper.category.floorId)).addParam("floor_index", Integer.valueOf(floorJumpHelper.floorIndex)).addParam("type", Integer.valueOf(3)).send();
            } else {
                JudasTracker.newClickEvent(floorJumpHelper.delegate.getPageId(), "").setPageInfoKey(AppUtil.generatePageInfoKey(floorJumpHelper.delegate.getActivity())).addParam("", Long.valueOf(floorJumpHelper.delegate.getPoiManager().getPoiId())).addParam("floor_id", Integer.valueOf(floorJumpHelper.category.floorId)).addParam("floor_index", Integer.valueOf(floorJumpHelper.floorIndex)).addParam("type", Integer.valueOf(2)).send();
            }
            // Opened after either event is sent, using the scheme of the stored category.
            Router.open(floorJumpHelper.delegate.getActivity(), floorJumpHelper.category.scheme);
        }
    }

}

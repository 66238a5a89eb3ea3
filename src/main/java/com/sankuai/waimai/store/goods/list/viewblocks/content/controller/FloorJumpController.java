/*
 * Binds one floor of the goods list: a horizontal RecyclerView of the floor's goods with a
 * load-more footer, plus click and drag listeners that report an event and route to the floor's
 * page. It also serves as the GoodsListHost handed to GoodsSpuAdapter. As host, it answers with
 * the bound category and floor index and forwards the goods model, POI manager, activity and
 * refresh callback to the ContentHolderContract. Calls must go constructor, bindViews, then
 * bindData, because bindData uses the adapter and footer that bindViews creates, and reportAndJump
 * reads the category that bindData stores.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.meituan.flashbuy.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.goods.list.adapter.GoodsSpuAdapter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListHost;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;

public final class FloorJumpController implements GoodsListHost {

    public static ChangeQuickRedirect patchRedirect;
    public CellActionCallback cell;
    public LinearLayoutManager layoutManager;
    public SCRecyclerView recyclerView;
    public TextView loadMoreText;
    public ContentHolderContract contract;
    public GoodsSpuAdapter adapter;
    /**
     * Null until bindData runs; reportAndJump does nothing while it is null.
     */
    public GoodsPoiCategory category;
    /**
     * Position of the bound floor, returned by getPageIndex and sent as floor_index.
     */
    public int floorIndex;
    public View footerView;

    public FloorJumpController(ContentHolderContract contract, CellActionCallback cell) {
        Object[] objArr = {contract, cell};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When patchRedirect supports the call, PatchProxy runs instead and contract and cell stay
        // unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.contract = contract;
        this.cell = cell;
    }


    @Override
    public final GoodsPoiCategory getCategory() {
        return category;
    }

    @Override
    public final int getPageIndex() {
        return floorIndex;
    }

    @Override
    public final GoodsListState getGoodsListModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (GoodsListState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Forwarded to the contract rather than held here, so callers get whatever the contract
        // returns at each call.
        return contract.getGoodsListModel();
    }

    @Override
    public final PoiManager getPoiManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (PoiManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return contract.getPoiManager();
    }

    @Override
    public final SCBaseActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SCBaseActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        return contract.getActivity();
    }

    @Override
    public final void setContentHolder(ContentHolderContract.RefreshCallback refreshCallback) {
        Object[] objArr = {refreshCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // The callback is stored on the contract, not on this controller.
            contract.setRefreshCallback(refreshCallback);
        }
    }

    /**
     * Reports the floor event (type 3 after a drag release, type 2 after a click) and opens the floor's scheme.
     */
    public static void reportAndJump(FloorJumpController floorJumpController, int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, floorJumpController, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, floorJumpController, changeQuickRedirect, false, "");
            return;
        }
        if (!NullCheckUtil.isNull(floorJumpController.category)) {
            // Code 1 comes from a drag release and sends a slide event with type 3. Any other
            // code, such as the footer click's 2, sends a click event with type 2.
            if (i == 1) {
                JudasTracker.newSlideEvent(floorJumpController.contract.getPageCid(), "").setPageInfoKey(AppUtil.generatePageInfoKey(floorJumpController.contract.getActivity())).addParam("", Long.valueOf(floorJumpController.contract.getPoiManager().getPoiId())).addParam("floor_id", Integer.valueOf(floorJumpController.category.floorId)).addParam("floor_index", Integer.valueOf(floorJumpController.floorIndex)).addParam("type", Integer.valueOf(3)).send();
            } else {
                JudasTracker.newClickEvent(floorJumpController.contract.getPageCid(), "").setPageInfoKey(AppUtil.generatePageInfoKey(floorJumpController.contract.getActivity())).addParam("", Long.valueOf(floorJumpController.contract.getPoiManager().getPoiId())).addParam("floor_id", Integer.valueOf(floorJumpController.category.floorId)).addParam("floor_index", Integer.valueOf(floorJumpController.floorIndex)).addParam("type", Integer.valueOf(2)).send();
            }
            // The route opens after either event is sent, using the floor's own scheme.
            Router.open(floorJumpController.contract.getActivity(), floorJumpController.category.scheme);
        }
    }

    /**
     * The floor's row of goods: a sideways list whose end shows the load-more hint; dragging past
     * it or tapping it opens the floor's page.
     */
    public final void bindViews(View view) {
        recyclerView = (SCRecyclerView) view.findViewById(R.id.rv_floor_goods);
        // Horizontal and not reversed, so findLastVisibleItemPosition grows toward the end; the
        // drag listener compares it with the adapter's item count.
        layoutManager = new LinearLayoutManager(contract.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // This controller is passed as the adapter's host, so cells read category and page index
        // from the fields that bindData sets.
        adapter = new GoodsSpuAdapter(this, cell);
        recyclerView.setAdapter(adapter);
        // Inflated against the list for its layout params but not attached; addFooter then places
        // it as footer 0.
        footerView = LayoutInflater.from(contract.getActivity()).inflate(R.layout.wm_sc_floor_load_more_footer, recyclerView, false);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_floor_load_more);
        footerView.setOnClickListener(new FloorJumpController$1(this));
        recyclerView.addFooter(0, footerView);
        // Attached after loadMoreText, adapter and layoutManager exist, since the touch listener
        // reads all three on each event.
        recyclerView.setOnTouchListener(new FloorJumpController$2(this));
    }

    public final void bindData(GoodsPoiCategory category, int index) {
        this.category = category;
        this.floorIndex = index;
        // category must be non-null here because its spus are read directly.
        adapter.setData(category.spus);
        // When isShowMore is false the footer is GONE, so it takes no space in the row.
        footerView.setVisibility(category.isShowMore ? View.VISIBLE : View.GONE);
    }
}

/*
 * Renders one recommendation floor as two equal-width product cells side by side, binding each to
 * a GoodsSpu from the floor's pair, filling exposure data, and turning cell clicks into tracking
 * events followed by navigation, a spec dialog or an add-to-cart call. The constructor caches the
 * contract's PoiManager and registers this holder for refresh callbacks. initView then builds the
 * container exposure entity and both cells, so it must run before bindData or onRefresh, which
 * read those fields. bindData hides the whole floor when data is missing and otherwise binds each
 * present slot at index pos or pos + 1.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.goods.list.views.cell.creator.SpuRestaurantBigCellCreator;
import com.sankuai.waimai.store.goods.list.views.floor.GuessLikeFloorView;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.FloorModel;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.creator.CellCreator;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.StatUtils;

public final class GuessLikeFloorHolder extends BaseListHolder implements ContentHolderContract.RefreshCallback, GuessLikeFloorView.FloorViewListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ContentHolderContract contract;

    private PoiManager poiManager;
    private LinearLayout floorContainer;
    private SpuCell guessLikeCell;
    private SpuCell secondCell;

    //展现埋点
    private ExposeEntity containerExposeEntity;
    private ExposeEntity firstExposeEntity;
    private ExposeEntity secondExposeEntity;

    /**
     * Registering as the refresh callback is what lets the contract call onRefresh later;
     * poiManager is fetched once here and reused by every bind and click handler.
     */
    public GuessLikeFloorHolder(ContentHolderContract contract) {
        this.contract = contract;
        poiManager = contract.getPoiManager();
        this.contract.setRefreshCallback(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_goods_list_union_guess_floor;
    }

    @Override
    public void bindData(Object data, int pos) {
        FloorModel floorModel = (FloorModel) data;

        // A null model or null spuPair collapses the whole container and skips exposure setup, so
        // the container must be made visible again below for a holder last bound to missing data.
        if (NullCheckUtil.isNull(floorModel) || NullCheckUtil.isNull(floorModel.spuPair)) {
            ViewVisibilityUtil.setGone(floorContainer);
            return;
        }

        // The container exposure entity is reused across binds and only has its id and params
        // refreshed from the current PoiManager.
        containerExposeEntity.exposeId = "MarketNewGuessLikeHolder";
        containerExposeEntity.putParam("", poiManager.getPoiId())
                .putParam("container_type", poiManager.getContainerType());
        ViewVisibilityUtil.setVisible(floorContainer);

        GoodsSpu spuFirst = floorModel.spuPair.firstSpu;
        GoodsSpu spuSecond = floorModel.spuPair.secondSpu;

        //猜你喜欢1
        if (!NullCheckUtil.isNull(floorModel.spuPair.firstSpu)) {
            ViewVisibilityUtil.setVisible(guessLikeCell.getView());
            guessLikeCell.bindSpu(spuFirst, pos);
            //猜你喜欢1展现
            firstExposeEntity.exposeId = String.valueOf(spuFirst.getId());
            firstExposeEntity.putParam("", poiManager.getPoiId())
                    .putParam("product_id", spuFirst.getId())
                    .putParam("", spuFirst.isFreeget ? 1 : 0)
                    .putParam("activity_id", spuFirst.isFreeget ? spuFirst.activityID : "")
                    .putParam("food_activity_type", spuFirst.activityType)
                    .putParam("product_index", pos)
                    .putParam("stid", StatUtils.parseStid(spuFirst.getPicture()));
        } else {
            ViewVisibilityUtil.setInvisible(guessLikeCell.getView());
        }

        //猜你喜欢2
        if (!NullCheckUtil.isNull(spuSecond)) {
            ViewVisibilityUtil.setVisible(secondCell.getView());
            // The second cell is bound and reported with pos + 1, so a floor at position 3 reports
            // product indexes 3 and 4.
            secondCell.bindSpu(spuSecond, pos + 1);
            //猜你喜欢2展现
            secondExposeEntity.exposeId = String.valueOf(spuSecond.getId());
            secondExposeEntity.putParam("", poiManager.getPoiId())
                    .putParam("product_id", spuSecond.getId())
                    .putParam("", spuSecond.isFreeget ? 1 : 0)
                    .putParam("activity_id", spuSecond.isFreeget ? spuSecond.activityID : "")
                    .putParam("food_activity_type", spuSecond.activityType)
                    .putParam("product_index", pos + 1)
                    .putParam("stid", StatUtils.parseStid(spuSecond.getPicture()));
        } else {
            ViewVisibilityUtil.setInvisible(secondCell.getView());
        }
    }

    @Override
    public void initView(@NonNull View itemView) {
        // floorContainer must be looked up first because both the container exposure entity and
        // initCells attach to it.
        floorContainer = (LinearLayout) itemView.findViewById(R.id.wm_sc_ll_floor_container);

        //初始化展现
        containerExposeEntity = new ExposeEntity("", floorContainer);
        // Exposure entities are registered once per holder here, not per bind, so bindData only
        // updates their contents.
        ExposeManager.getInstance().register(contract.getContext(), containerExposeEntity);
        initCells();
    }

    @Override
    public void onRefresh() {
        // Both cells exist only after initView, so a refresh arriving before the view is built
        // would find them unset.
        guessLikeCell.refresh();
        secondCell.refresh();
    }

    private void initCells() {
        // One creator makes both cells; each gets the same PoiManager and its own exposure entity
        // registered against its view.
        CellCreator cellCreator = new SpuRestaurantBigCellCreator();
        guessLikeCell = cellCreator.createCell(contract.getContext());
        secondCell = cellCreator.createCell(contract.getContext());
        guessLikeCell.setPoiHelper(poiManager);
        secondCell.setPoiHelper(poiManager);
        //初始化展现
        firstExposeEntity = new ExposeEntity("", guessLikeCell.getView());
        secondExposeEntity = new ExposeEntity("", secondCell.getView());
        ExposeManager.getInstance().register(contract.getContext(), firstExposeEntity);
        ExposeManager.getInstance().register(contract.getContext(), secondExposeEntity);

        // Both cells share these params: zero width with weight 1 splits the row width left after
        // the space equally, e.g. a 700px row with a 20px space gives each cell 340px.
        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.weight = 1.0f;
        floorContainer.addView(guessLikeCell.getView(), cellParams);
        // The Space between the cells takes its width from a dimension resource and is 1 pixel
        // high.
        Space space = new Space(contract.getContext());
        FrameLayout.LayoutParams spaceParams = new FrameLayout.LayoutParams(
                contract.getContext().getResources().getDimensionPixelSize(R.dimen.wm_sc_common_dimen_10),
                1);
        floorContainer.addView(space, spaceParams);
        floorContainer.addView(secondCell.getView(), cellParams);
        // Setting this holder as action callback routes the cells' spu, option and add clicks to
        // the handlers below.
        guessLikeCell.setActionCallback(this);
        secondCell.setActionCallback(this);
    }

    @Override
    public void onSpuClick(GoodsSpu spu, FloatHolder holder, int index) {
        if (NullCheckUtil.isAnyNull(spu, poiManager)) {
            return;
        }
        JudasTracker.newEvent(contract.getPageCid(), "")
                .withContext(contract.getContext())
                .addParam("", poiManager.getPoiId())
                .addParam("product_id", spu.getId())
                .addParam("product_index", index)
                .addParam("", spu.isFreeget ? 1 : 0)
                .addParam("activity_id", spu.isFreeget ? spu.activityID : "")
                .addParam("food_activity_type", spu.activityType)
                .addParam("stid", StatUtils.parseStid(spu.getPicture()))
                .send();

        // Navigation runs after the click event is sent, passing the store's poi and the cell's
        // FloatHolder through to the detail page.
        GoodsRouter.openGoodsDetail(contract.getContext(), spu, poiManager.poi, holder);
    }

    @Override
    public void onSpuExtraClick(GoodsSpu spu, FloatHolder holder, int index) {

    }

    @Override
    public void onSpuOptionClick(GoodsSpu spu, int position) {
        // Any exception from tracking or the dialog is logged and swallowed; if tracking throws,
        // the spec dialog is not shown.
        try {
            JudasTracker.newEvent(contract.getPageCid(), "")
                    .withContext(this.contract.getContext())
                    .addParam("", this.poiManager.getPoiId())
                    .addParam("", spu.getId())
                    .addParam("container_type", 4)
                    .addParam("product_index", position).send();
            this.contract.showSpecDialog(this.contract.getActivity(), spu, null);
        } catch (Exception exception) {
            LogUtil2.logException(exception);
        }

    }

    @Override
    public void onAddClick(GoodsSpu spu, View spuView, FloatHolder holder, int index) {
        // A null spu is ignored, so neither the event nor the add-to-cart call happens.
        if (spu != null) {
            JudasTracker.newEvent(contract.getPageCid(), "")
                    .withContext(contract.getContext())
                    .addParam("", poiManager.getPoiId())
                    .addParam("product_id", spu.getId())
                    .addParam("product_index", index)
                    .addParam("stid", StatUtils.parseStid(spu.getPicture()))
                    .send();

            contract.addToCart(contract.getContext(), spuView, poiManager.getPoiId(), spu);
        }
    }
}

package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.adapter.GoodsSpuAdapter;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListHost;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.viewblocks.content.controller.FloorJumpHelper;
import com.sankuai.waimai.store.goods.list.viewblocks.content.controller.FloorJumpHelper$1;
import com.sankuai.waimai.store.goods.list.views.sale.OnSaleView;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks.ShopCallback;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * A goods floor of the market list (GoodsListAdapter binds it): the floor's name, its "more" link,
 * background picture and month sales over a sideways row of its goods, whose end (FloorJumpHelper)
 * opens the floor when dragged past or tapped, and the floor's sale campaigns under them.
 */
public final class GoodsFloorViewHolder extends BaseRecyclerViewHolder implements GoodsListHost, CellActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GoodsListContext context;
    public final ShopCallback shopCallback;
    public final TextView nameView;
    public final TextView moreView;
    public final ImageView backgroundView;
    public final TextView monthSaleView;
    public final OnSaleView onSaleView;
    public final FloorJumpHelper jumpHelper;
    public final ExposeEntity exposeEntity;
    public GoodsPoiCategory category;
    public int position;
    public int floorIndex;

    public GoodsFloorViewHolder(View itemView, GoodsListContext context, ShopCallback shopCallback) {
        super(itemView);
        this.context = context;
        this.shopCallback = shopCallback;
        nameView = findView(R.id.wm_sc_tv_floor_title);
        moreView = findView(R.id.wm_sc_tv_more);
        backgroundView = findView(R.id.wm_sc_iv_floor_bg_pic);
        monthSaleView = findView(R.id.wm_sc_tv_tip);
        onSaleView = findView(R.id.on_sale_view);
        jumpHelper = new FloorJumpHelper(context, this);
        SCRecyclerView recyclerView = findView(R.id.rv_floor_goods);
        jumpHelper.recyclerView = recyclerView;
        jumpHelper.layoutManager = new LinearLayoutManager(context.getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(jumpHelper.layoutManager);
        jumpHelper.adapter = new GoodsSpuAdapter(this, this);
        recyclerView.setAdapter(jumpHelper.adapter);
        jumpHelper.footerView = LayoutInflater.from(context.getActivity()).inflate(R.layout.wm_sc_floor_load_more_footer, recyclerView, false);
        jumpHelper.loadMoreText = (TextView) jumpHelper.footerView.findViewById(R.id.tv_floor_load_more);
        jumpHelper.footerView.setOnClickListener(new FloorJumpHelper$1(jumpHelper));
        recyclerView.addFooter(0, jumpHelper.footerView);
        exposeEntity = new ExposeEntity("", itemView);
        ExposeManager.getInstance().register(context.getActivity(), exposeEntity);
    }

    @Override
    public final PoiManager getPoiManager() {
        return context.getPoiManager();
    }

    @Override
    public final SCBaseActivity getActivity() {
        return context.getActivity();
    }

    /**
     * A floor keeps no list state of its own.
     */
    @Override
    public final GoodsListState getGoodsListModel() {
        return null;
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
    public final void setContentHolder(ContentHolderContract.RefreshCallback holder) {
    }

    @Override
    public final void onCartAdd(GoodsSpu spu, FloatHolder holder, int index) {
        GoodsRouter.addToCart(context.getActivity(), spu, context.getPoiManager().poi, holder);
    }

    @Override
    public final void onCartRemove(GoodsSpu spu, FloatHolder holder, int index) {
    }

    @Override
    public final void onSpecClick(GoodsSpu spu, int index) {
        onItemClick(spu, null, null, index);
    }

    @Override
    public final void onItemClick(GoodsSpu spu, View cellView, FloatHolder holder, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("floor_id", category == null ? -1 : category.floorId);
        params.put("floor_index", floorIndex);
        params.put("product_index", index);
        shopCallback.onGoodsDetailOpen(context.getActivity(), spu, params);
    }
}

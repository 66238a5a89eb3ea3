package com.sankuai.waimai.store.goods.list.viewblocks.content.holder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.views.floor.GuessLikeFloorView;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks.ShopCallback;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * A "you may like" row of the market list (GoodsListAdapter binds it): two goods side by side under
 * the section's title; a tap opens a goods' detail and its add button puts it in the cart, through
 * the page's ShopCallback.
 */
public final class GuessLikeViewHolder extends BaseRecyclerViewHolder implements GuessLikeFloorView.FloorViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GoodsListContext context;
    public final ShopCallback shopCallback;
    public final GuessLikeFloorView floorView;
    public final ExposeEntity exposeEntity;

    public GuessLikeViewHolder(GoodsListContext context, ShopCallback shopCallback) {
        this(new GuessLikeFloorView(context.getActivity(), context.getPoiManager()), context, shopCallback);
    }

    private GuessLikeViewHolder(GuessLikeFloorView floorView, GoodsListContext context, ShopCallback shopCallback) {
        super(floorView);
        this.floorView = floorView;
        this.context = context;
        this.shopCallback = shopCallback;
        exposeEntity = new ExposeEntity("", floorView);
        ExposeManager.getInstance().register(context.getActivity(), exposeEntity);
    }

    @Override
    public final void onSpuClick(GoodsSpu spu, FloatHolder holder, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("product_index", index);
        shopCallback.onGoodsDetailOpen(context.getActivity(), spu, params);
    }

    @Override
    public final void onSpuExtraClick(GoodsSpu spu, FloatHolder holder, int index) {
    }

    @Override
    public final void onSpuOptionClick(GoodsSpu spu, int position) {
        onSpuClick(spu, null, position);
    }

    @Override
    public final void onAddClick(GoodsSpu spu, View spuView, FloatHolder holder, int index) {
        shopCallback.onGoodsItemClick(context.getActivity(), spuView, context.getPoiManager().getPoiId(), spu);
    }
}

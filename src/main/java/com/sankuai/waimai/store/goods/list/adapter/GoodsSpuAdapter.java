package com.sankuai.waimai.store.goods.list.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListHost;
import com.sankuai.waimai.store.goods.list.viewholder.GoodsSpuViewHolder;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;

public final class GoodsSpuAdapter extends BaseListAdapter2<GoodsSpu, GoodsListHost> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CellActionCallback cell;
    /**
     * The floor these goods belong to, and the goods to select once, as the market list binds it.
     */
    public GoodsPoiCategory category;
    public long selectedId;
    public boolean selectPending;
    public int floorIndex;

    public GoodsSpuAdapter(GoodsListHost host, CellActionCallback cell) {
        super(host);
        this.cell = cell;
    }

    @NonNull
    @Override
    public final BaseListHolder createViewHolder(int type) {
        return new GoodsSpuViewHolder(cell, getItemCount());
    }

    /**
     * The row's end ("more") shows only for a floor that has more goods.
     */
    public final void showFooter(View footerView) {
        footerView.setVisibility(View.VISIBLE);
    }

    public final void hideFooter(View footerView) {
        footerView.setVisibility(View.GONE);
    }
}

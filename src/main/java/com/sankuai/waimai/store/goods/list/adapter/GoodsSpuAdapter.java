package com.sankuai.waimai.store.goods.list.adapter;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListHost;
import com.sankuai.waimai.store.goods.list.viewholder.GoodsSpuViewHolder;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;

public final class GoodsSpuAdapter extends BaseListAdapter2<GoodsSpu, GoodsListHost> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private CellActionCallback cell;

    public GoodsSpuAdapter(GoodsListHost host, CellActionCallback cell) {
        super(host);
        this.cell = cell;
    }

    @NonNull
    @Override
    public final BaseListHolder createViewHolder(int type) {
        return new GoodsSpuViewHolder(cell, getItemCount());
    }
}

package com.sankuai.waimai.store.goods.list.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.store.goods.list.delegate.GoodsListHost;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.creator.SpuBaseCellCreator;

/**
 * A goods of a floor's row (up to three side by side): the store's goods cell, whose taps and
 * cart buttons go to the floor's cell callback.
 */
public final class GoodsSpuViewHolder extends BaseListHolder<GoodsSpu, GoodsListHost> {
    private final CellActionCallback cellCallback;
    private final int itemCount;
    private SpuCell cell;

    public GoodsSpuViewHolder(CellActionCallback cellCallback, int itemCount) {
        this.cellCallback = cellCallback;
        this.itemCount = itemCount;
    }

    @Override
    public View createView(ViewGroup parent) {
        cell = new SpuBaseCellCreator().createCell(parent.getContext());
        cell.setPoiHelper(callback.getPoiManager());
        cell.setActionCallback(cellCallback);
        View view = cell.getView();
        int columns = Math.max(1, Math.min(itemCount, 3));
        int width = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setItemView(view);
        return view;
    }

    @Override
    public void bindData(GoodsSpu spu, int position) {
        if (spu != null) {
            cell.bindSpu(spu, position);
        }
    }
}

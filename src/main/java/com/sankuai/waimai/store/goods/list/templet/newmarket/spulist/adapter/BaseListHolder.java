package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;
import com.sankuai.waimai.store.util.FloatHolder;

/**
 * A goods row of the all-goods list: the goods cell. Its + adds the goods to the store's cart
 * (for goods of several specs it opens the goods' detail to choose one), its - takes one out, and
 * a tap opens the goods' detail; each row shown is reported to the list's callback.
 */
public class BaseListHolder extends com.sankuai.waimai.store.newwidgets.list.BaseListHolder<SpuListItem, SpuListCallback> {
    private SpuBaseCellView cellView;

    @Override
    public View createView(ViewGroup parent) {
        cellView = new SpuBaseCellView(parent.getContext());
        cellView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cellView.setPoiHelper(callback.getPoiManager());
        cellView.setActionCallback(new CellActionCallback() {
            @Override
            public void onCartAdd(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition) {
                callback.onSpuViewClick(goodsSpu, cellView, wrapperPosition);
            }

            @Override
            public void onCartRemove(GoodsSpu goodsSpu, FloatHolder holder, int wrapperPosition) {
                OrderManager.getInstance().decreaseGoods(callback.getPoiManager().getPoiId(), goodsSpu, CollectionUtils2.get(goodsSpu.getSkuList(), 0), null, null);
            }

            @Override
            public void onSpecClick(GoodsSpu goodsSpu, int wrapperPosition) {
                callback.onSpuAddToCart(goodsSpu, null, wrapperPosition);
            }

            @Override
            public void onItemClick(GoodsSpu goodsSpu, View view, FloatHolder holder, int wrapperPosition) {
                callback.onSpuClick(goodsSpu, wrapperPosition);
            }
        });
        setItemView(cellView);
        return cellView;
    }

    @Override
    public void bindData(SpuListItem item, int position) {
        if (item == null || item.spu == null) {
            return;
        }
        cellView.bindSpu(item.spu, position);
        callback.onItemViewBind(item, position, cellView);
    }
}

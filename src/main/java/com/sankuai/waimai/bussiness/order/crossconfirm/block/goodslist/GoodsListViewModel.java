package com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist;

import android.support.annotation.NonNull;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.OrderFoodOutput;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

/**
 * One shop's order of the multi-shop checkout as its goods list shows it: the preview's foods as
 * the cart's OrderedFood rows, and its reminder, which may offer more foods to collect.
 */
public final class GoodsListViewModel extends BlockViewModel<PoiOrderPreviewResult> {
    @NonNull
    final GoodsListData state = new GoodsListData();

    @Override
    public final void onDataChanged() {
        super.onDataChanged();
        this.state.sourceId = data != null && data.poiInfo != null ? data.poiInfo.poiId : -1L;
        this.state.orderedFoods = null;
        this.state.tip = data != null ? data.productRemindTip : null;
        this.state.selected = data != null && data.addStapleFoodClickable;
        if (data != null && data.foodList != null && data.foodList.size() > 0) {
            List<OrderedFood> foods = new ArrayList<>();
            for (OrderFoodOutput output : data.foodList) {
                if (output != null) {
                    foods.add(toOrderedFood(output));
                }
            }
            this.state.orderedFoods = foods;
        }
    }

    private static OrderedFood toOrderedFood(@NonNull OrderFoodOutput output) {
        GoodsSpu spu = new GoodsSpu();
        spu.id = output.spuId;
        spu.setName(output.name);
        spu.setUnit(output.unit);
        spu.setActivityTag(output.activityTag);
        spu.setPicture(output.picture);
        GoodsSku sku = new GoodsSku();
        sku.id = output.id;
        sku.setPrice(output.price);
        sku.setOriginPrice(output.originalPrice);
        sku.setSpec(output.spec);
        GoodsAttr[] attrs = null;
        if (output.attrs != null && output.attrs.size() > 0) {
            attrs = new GoodsAttr[output.attrs.size()];
            for (int i = 0; i < attrs.length; i++) {
                attrs[i] = new GoodsAttr();
                attrs[i].id = output.attrs.get(i).id;
                attrs[i].setValue(output.attrs.get(i).value);
            }
        }
        OrderedFood food = new OrderedFood(spu, sku, attrs, output.count);
        food.setSubTotalPrice(output.subTotalPrice);
        food.subBoxTotalPrice = output.subBoxTotalPrice;
        food.subBoxTotalPriceDesc = output.subBoxTotalPriceDesc;
        food.productLabel = output.productLabel;
        food.setFoodLabelUrl(output.foodLabelUrl);
        food.setVipLabelUrl(output.vipLabelUrl);
        food.setCartId(output.cartId);
        food.setActivityList(output.activityExtra);
        return food;
    }

    /** The price of the shop's goods: the sum of their rows. */
    public final double getTotalPrice() {
        double total = 0;
        if (data != null && data.foodList != null) {
            for (OrderFoodOutput output : data.foodList) {
                if (output != null) {
                    total += output.subTotalPrice;
                }
            }
        }
        return total;
    }
}

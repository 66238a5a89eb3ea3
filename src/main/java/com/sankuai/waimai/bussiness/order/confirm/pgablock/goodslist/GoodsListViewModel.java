/*
 * Converts the goods list response held by the view model into the GoodsListData model that
 * GoodsListView2 binds. onDataChanged runs on each new response. With data, it copies the
 * staple-food flag and reminder tip and maps each food output through toOrderedFood. With null
 * data, it resets the model's fields. The model is created once in the constructor and changed in
 * place, so GoodsListBlock's refreshView and its ordered-foods supplier always read the latest
 * values from the same instance. getCanUseCouponPrice reads the price straight from the response
 * for collectOrderFood.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.goodslist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.goodslist.GoodsListData;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.OrderFoodOutput;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

public final class GoodsListViewModel extends BlockViewModel<GoodsListResponse> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Package-private so GoodsListBlock can write sourceId and expInfos into it and hand it to the
     * view.
     */
    @NonNull
    GoodsListData model;

    public GoodsListViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3da6e1ed241b42b5dc2eaed1e95e9577", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3da6e1ed241b42b5dc2eaed1e95e9577");
            return;
        }
        model = new GoodsListData();
    }

    @Override
    public final void onDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd2aa1c4bc35c52c1b61a18b7d0b82de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd2aa1c4bc35c52c1b61a18b7d0b82de");
            return;
        }
        super.onDataChanged();
        // enabled is cleared before the null check, so it ends up false whether or not a response
        // is present.
        this.model.enabled = false;
        if (this.data != null) {
            // selected mirrors the response's addStapleFoodClickable flag.
            this.model.selected = this.data.addStapleFoodClickable;
            this.model.tip = this.data.productRemindTip;
            GoodsListData goodsListData = this.model;
            List<OrderFoodOutput> list = this.data.foodList;
            Object[] objArr2 = {list};
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            // orderedFoods stays null when foodList is null or empty, so the model holds null
            // rather than an empty list in those cases. Null outputs convert to null and are
            // skipped; for example, [a, null, b] yields a two-item list.
            List orderedFoods = null;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "0f371a580b152994d59c5f237b028f1e", 4611686018427387904L)) {
                orderedFoods = (List) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "0f371a580b152994d59c5f237b028f1e");
            } else if (list != null && list.size() > 0) {
                orderedFoods = new ArrayList();
                for (OrderFoodOutput orderFoodOutput : list) {
                    OrderedFood orderedFood = toOrderedFood(orderFoodOutput);
                    if (orderedFood != null) {
                        orderedFoods.add(orderedFood);
                    }
                }
            }
            goodsListData.orderedFoods = orderedFoods;
            return;
        }
        // Without a response, the response- and page-derived fields are reset, with sourceId set
        // to -1 and the rest to null or false. GoodsListBlock.refreshView then writes sourceId and
        // expInfos again from the page.
        this.model.sourceId = -1L;
        this.model.expInfos = null;
        this.model.selected = false;
        this.model.tip = null;
        this.model.orderedFoods = null;
    }

    @Nullable
    private OrderedFood toOrderedFood(@Nullable OrderFoodOutput orderFoodOutput) {
        Object[] objArr = {orderFoodOutput};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        int i = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6eaee40b11ea1df32298879418af741c", 4611686018427387904L)) {
            return (OrderedFood) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6eaee40b11ea1df32298879418af741c");
        } else if (orderFoodOutput == null) {
            return null;
        } else {
            OrderedFood orderedFood = new OrderedFood(new GoodsSpu(), new GoodsSku(), null, 0);
            orderedFood.spu.id = orderFoodOutput.spuId;
            orderedFood.sku.id = orderFoodOutput.id;
            orderedFood.spu.setName(orderFoodOutput.name);
            orderedFood.sku.setPrice(orderFoodOutput.price);
            orderedFood.spu.setUnit(orderFoodOutput.unit);
            orderedFood.count = orderFoodOutput.count;
            orderedFood.sku.setOriginPrice(orderFoodOutput.originalPrice);
            orderedFood.setSubTotalPrice(orderFoodOutput.subTotalPrice);
            orderedFood.subBoxTotalPrice = orderFoodOutput.subBoxTotalPrice;
            orderedFood.subBoxTotalPriceDesc = orderFoodOutput.subBoxTotalPriceDesc;
            orderedFood.productLabel = orderFoodOutput.productLabel;
            orderedFood.setFoodLabelUrl(orderFoodOutput.foodLabelUrl);
            orderedFood.setVipLabelUrl(orderFoodOutput.vipLabelUrl);
            orderedFood.setCartId(orderFoodOutput.cartId);
            orderedFood.sku.setSpec(orderFoodOutput.spec);
            orderedFood.spu.setActivityTag(orderFoodOutput.activityTag);
            orderedFood.spu.setPicture(orderFoodOutput.picture);
            // Attributes are copied by index into an array of the same size, keeping their order.
            // When attrs is null or empty, setAttrIds is not called at all.
            if (orderFoodOutput.attrs != null && orderFoodOutput.attrs.size() > 0) {
                int size = orderFoodOutput.attrs.size();
                GoodsAttr[] goodsAttrArr = new GoodsAttr[size];
                for (int i2 = 0; i2 < size; i2++) {
                    GoodsAttr goodsAttr = new GoodsAttr();
                    goodsAttr.id = orderFoodOutput.attrs.get(i2).id;
                    goodsAttr.setValue(orderFoodOutput.attrs.get(i2).value);
                    goodsAttrArr[i2] = goodsAttr;
                }
                orderedFood.setAttrIds(goodsAttrArr);
            }
            // Only entries that are non-null and have a non-null actTip are kept, so [x, null,
            // tipless] yields one ActInfo. setActInfoList is skipped for a null or empty source,
            // but a list whose entries are all filtered out still sets an empty list.
            if (orderFoodOutput.actInfoList != null && orderFoodOutput.actInfoList.size() > 0) {
                ArrayList arrayList = new ArrayList();
                while (i < orderFoodOutput.actInfoList.size()) {
                    if (orderFoodOutput.actInfoList.get(i) != null && orderFoodOutput.actInfoList.get(i).actTip != null) {
                        OrderedFood.ActInfo actInfo = new OrderedFood.ActInfo();
                        actInfo.actTip = orderFoodOutput.actInfoList.get(i).actTip;
                        arrayList.add(actInfo);
                    }
                    i++;
                }
                orderedFood.setActInfoList(arrayList);
            }
            // activityExtra is passed through unchanged, including when it is null.
            orderedFood.setActivityList(orderFoodOutput.activityExtra);
            return orderedFood;
        }
    }

    /**
     * Returns 0 when no response is held, so collectOrderFood receives 0 as the coupon-eligible
     * price instead of dereferencing null data.
     */
    public final double getCanUseCouponPrice() {
        if (this.data != null) {
            return this.data.canUseCouponPrice;
        }
        return 0.0d;
    }
}

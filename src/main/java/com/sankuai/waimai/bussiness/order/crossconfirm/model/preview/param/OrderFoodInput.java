package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.OrderFoodOutput;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;

import java.util.ArrayList;
import java.util.List;

/** A food of an order as the checkout request sends it back: ids, count, cart and attributes. */
public class OrderFoodInput {
    @SerializedName("wm_food_spu_id")
    public long spuId;
    @SerializedName("wm_food_sku_id")
    public long id;
    @SerializedName("count")
    public int count;
    @SerializedName("cart_id")
    public int cartId;
    @SerializedName("attrs")
    public List<Long> attrIds;

    /** A food of the shop's cart. */
    public OrderFoodInput(OrderedFood food) {
        this.spuId = food.getSpuId();
        this.id = food.getSkuId();
        this.count = food.getCount();
        this.cartId = food.getCartId();
        if (food.getAttrIds() != null) {
            this.attrIds = new ArrayList<>();
            for (GoodsAttr attr : food.getAttrIds()) {
                if (attr != null) {
                    this.attrIds.add(attr.id);
                }
            }
        }
    }

    public OrderFoodInput(OrderFoodOutput output) {
        this.spuId = output.spuId;
        this.id = output.id;
        this.count = output.count;
        this.cartId = output.cartId;
        if (output.attrs != null) {
            this.attrIds = new ArrayList<>();
            for (OrderFoodOutput.Attr attr : output.attrs) {
                if (attr != null) {
                    this.attrIds.add(attr.id);
                }
            }
        }
    }
}

package com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.param;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;

/** A chosen add-on bargain as the checkout request sends it. */
public class AdditionalBargainInput {
    @SerializedName("wm_food_sku_id")
    public long skuId;
    @SerializedName("count")
    public int count;

    public AdditionalBargainInput(AdditionalBargain.AdditionalBargainDetail detail) {
        this.skuId = detail.skuId;
        this.count = detail.count;
    }
}

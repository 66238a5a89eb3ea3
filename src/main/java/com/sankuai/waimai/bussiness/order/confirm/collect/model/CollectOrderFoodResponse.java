package com.sankuai.waimai.bussiness.order.confirm.collect.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.util.List;

/** The foods the server suggests for adding more, and the tips about counts and stock. */
public class CollectOrderFoodResponse {
    @SerializedName("spus")
    public List<GoodsSpu> mGoodsSpus;
    @SerializedName("min_count_tip")
    public String mMinCountTtip;
    @SerializedName("max_stock_tip")
    public String mMaxStockTip;
}

package com.sankuai.waimai.store.shopping.patchwork.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 拼单数据
 */
public final class PatchworkData {

    /**
     * 分类信息
     */
    @SerializedName("collect_food_vo")
    public List<CategoryItem> collectFoodVo;

    /**
     * 满减信息
     */
    @SerializedName("full_discount_vo")
    public FullDiscountVo fullDiscountVo;
}

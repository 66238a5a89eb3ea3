package com.sankuai.waimai.store.shopping.patchwork.model;

import com.google.gson.annotations.SerializedName;

/**
 * @description 满减提示
 */
public final class FullDiscountVo {

    /**
     * 满减文案
     */
    @SerializedName("activity_text")
    public String activityText;
}

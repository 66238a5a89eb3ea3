package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One money-off step (such as "20 off over 100") and the sets that reach it.
 */
public class MoneyOffGradientEntity implements Serializable {
    @SerializedName("activity_text")
    public String activityText;
    @SerializedName("product_list")
    public List<MoneyOffGroupEntity> productList;
}

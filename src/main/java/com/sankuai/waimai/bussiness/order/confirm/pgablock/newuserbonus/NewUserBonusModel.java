package com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.bussiness.order.confirm.preview.model.NewUserRiskOptions;

import java.util.List;

/**
 * Gson-mapped discount choices. The view only uses them when the list holds exactly two.
 */
public class NewUserBonusModel {
    @SerializedName("newuser_discounts_options")
    public List<NewUserRiskOptions> discountOptions;
}

package com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus;

import com.sankuai.waimai.bussiness.order.confirm.preview.model.NewUserRiskOptions;

import java.util.List;

/**
 * Options as passed to the view. The list is null when the model is absent.
 */
public final class NewUserBonusData {
    public List<NewUserRiskOptions> options;
}

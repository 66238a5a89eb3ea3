package com.sankuai.waimai.bussiness.order.crossconfirm.block.additionalbargain;

import com.sankuai.waimai.business.order.submit.model.AdditionalBargain;

/** What the add-on bargain view shows: the bargains and whether the list is open. */
public class AdditionalBargainModel {
    public AdditionalBargain additionalBargain;
    public boolean expanded;
}

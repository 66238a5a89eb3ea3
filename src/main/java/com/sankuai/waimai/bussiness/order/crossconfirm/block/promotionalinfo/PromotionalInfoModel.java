package com.sankuai.waimai.bussiness.order.crossconfirm.block.promotionalinfo;

/** The price summary of a checkout: total, savings and what is paid. */
public class PromotionalInfoModel {
    public double originalPrice;
    public double total;
    public double totalDiscountPrice;
    public double actualPayTotal;
    public boolean showDeductionTip;
}

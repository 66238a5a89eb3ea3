package com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost;

import com.sankuai.waimai.business.order.submit.model.CityDeliveryShippingDetail;
import com.sankuai.waimai.business.order.submit.model.VipEntrance;
import com.sankuai.waimai.bussiness.order.confirm.model.PreferentialInfo;
import com.sankuai.waimai.platform.domain.core.order.PackingBagInfo;

import java.util.List;

/** The packing and delivery fee lines of a checkout. */
public class PackingDeliveryCostInfo {
    public boolean isCrossConfirm;
    public double boxTotalPrice;
    public String boxPriceTypeTip;
    public PreferentialInfo boxActivityPreferential;
    public double shippingFee;
    public double realShippingFee;
    public String shippingFeeUpdateReason;
    public String shippingFeeDiscountTip;
    public PreferentialInfo shippingActivityPreferential;
    public VipEntrance vipEntrance;
    public String productWeightTip;
    public List<CityDeliveryShippingDetail> shippingDetails;
    public String shippingRuleUrl;
    public int orderTemplateType;
    public PackingBagInfo packingBag;
    public String deliveryExpName;
    /** 1 when the city-delivery fee details are shown. */
    public int displayMode;
    public String linkUrl;
}

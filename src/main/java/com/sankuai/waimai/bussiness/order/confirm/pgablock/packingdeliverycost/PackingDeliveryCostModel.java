/*
 * Holds the packing-fee and delivery-fee fields of the confirm response, filled by Gson through
 * the SerializedName keys. PackingDeliveryCostViewModel copies each field into costInfo. A key
 * missing from the JSON leaves a double at 0.0, an int at 0 and an object at null.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.packingdeliverycost;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.CityDeliveryShippingDetail;
import com.sankuai.waimai.business.order.submit.model.VipEntrance;
import com.sankuai.waimai.bussiness.order.confirm.model.PreferentialInfo;
import com.sankuai.waimai.platform.domain.core.order.PackingBagInfo;

import java.util.List;

public class PackingDeliveryCostModel {
    @SerializedName("box_activity_preferential")
    public PreferentialInfo boxActivityPreferential;
    @SerializedName("box_price_type_tip")
    public String boxPriceTypeTip;
    @SerializedName("box_total_price")
    public double boxTotalPrice;
    @SerializedName("order_template_type")
    public int orderTemplateType;
    @SerializedName("packing_bag")
    public PackingBagInfo packingBag;
    @SerializedName("product_weight_tip")
    public String productWeightTip;
    @SerializedName("real_shipping_fee")
    public double realShippingFee;
    @SerializedName("shipping_activity_preferential")
    public PreferentialInfo shippingActivityPreferential;
    /**
     * Assigned by reference to costInfo.shippingDetails, whose name there is plural.
     */
    @SerializedName("shipping_detail")
    public List<CityDeliveryShippingDetail> shippingDetail;
    /**
     * The block's shippingFeeAction supplier reports this value to the page. realShippingFee is
     * carried separately and is not supplied.
     */
    @SerializedName("shipping_fee")
    public double shippingFee;
    @SerializedName("shipping_fee_discount_tip")
    public String shippingFeeDiscountTip;
    @SerializedName("shipping_fee_update_reason")
    public String shippingFeeUpdateReason;
    @SerializedName("shipping_rule_url")
    public String shippingRuleUrl;
    @SerializedName("vip_entrance")
    public VipEntrance vipEntrance;
}

package com.sankuai.waimai.bussiness.order.confirm.pgablock.delivery;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.OrderDeliveryTipArea;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeGroup;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;
import com.sankuai.waimai.platform.domain.core.location.AddressItem;

import java.io.Serializable;

/**
 * The checkout's delivery part of the preview: where the order goes (addressType 0 none, 1 the
 * address, 2 an address out of range, 3 a special address to confirm), when it arrives
 * (isAssignDeliveryTime 1 a time to pick, 2 staged delivery, 3 a reserved time) and the shop
 * the user may pick it up from.
 */
public class DeliveryInfo implements Serializable {
    @SerializedName("address_info")
    public AddressItem addressItem;
    @SerializedName("address_type")
    public int addressType;
    @SerializedName("ahead_discount_time")
    public int aheadDiscountTime;
    @SerializedName("is_assign_delivery_time")
    public int isAssignDeliveryTime;
    @SerializedName("is_pre_order")
    public int isPreOrder;
    @SerializedName("expected_arrival_info")
    public PoiOrderPreviewResult.ExpectedArrivalInfo mExpectedArrivalInfo;
    @SerializedName("order_delivery_tip_area")
    public OrderDeliveryTipArea mOrderDeliveryTipArea;
    @SerializedName("order_template_type")
    public int orderTemplateType;
    @SerializedName("poi_icon")
    public String poiIcon;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("stage_shipping_info")
    public DeliverTimeGroup stageShippingInfo;
    @SerializedName("wm_order_tag_type")
    public int wmOrderTagType;
}

/*
 * Gson target for the merchant fields of the confirm data; MerchantInfoViewModel copies each field
 * into the view's own model and turns orderTemplateType into a flag.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.merchantinfo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.PoiTag;

import java.util.List;

public class MerchantInfoModel {
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("order_template_type")
    public int orderTemplateType;
    @SerializedName("preview_poi_labels")
    public List<PoiTag> previewPoiLabels;
    @SerializedName("delivery_type_icon")
    public String deliveryTypeIcon;
}

/*
 * Root fields of the confirm-page response, each filled by Gson from the JSON key in its
 * annotation. A key missing from the JSON leaves its field at the Java default: 0 for ints, 0.0
 * for doubles and null for strings and lists.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.root;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.submit.model.BusinessType;
import com.sankuai.waimai.business.order.api.submit.model.ExpInfo;

import java.util.List;

public class ConfirmRootData {
    @SerializedName("pre_order")
    public int preOrder;

    @SerializedName("exp_infos")
    public List<ExpInfo> expInfos;

    @SerializedName("token")
    public String token;

    @SerializedName("total")
    public double total;

    @SerializedName("business_type_list")
    public List<BusinessType> businessTypes;

    @SerializedName("biz_type")
    public int bizType;

    @SerializedName("original_price")
    public double originalPrice;

    @SerializedName("poi_icon")
    public String poiIcon;

    @SerializedName("poi_name")
    public String poiName;
}

/*
 * Gson-mapped input for the purchaser info block: template type, poiId, and the phone and
 * flower-cake field descriptions. The view model copies these into its PurchaserInfoModel on every
 * data change.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.purchaseinfo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.submit.model.FieldInfo;

public class PurchaseInfoData {
    @SerializedName("template_type")
    public int templateType;
    @SerializedName("wm_poi_id")
    public long poiId;

    @SerializedName("phone_field")
    public FieldInfo phoneField;
    @SerializedName("flower_cake_field")
    public FieldInfo flowerCakeField;
}

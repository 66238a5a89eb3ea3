/*
 * Gson model for the order confirm reply: the list under no_product_reminds is read into
 * noProductReminds.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.supplyinfo;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.CodeDesc;

import java.util.List;

public class ProductRemindList {
    @SerializedName("no_product_reminds")
    public List<CodeDesc> noProductReminds;
}

package com.sankuai.waimai.bussiness.order.confirm.remark;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The remarks the user wrote before, offered again on the remark page. */
public class RemarkInfoResponse {
    @SerializedName("caution_values")
    public List<String> cautionValues;
    @SerializedName("customer_values")
    public List<String> customerValues;
}

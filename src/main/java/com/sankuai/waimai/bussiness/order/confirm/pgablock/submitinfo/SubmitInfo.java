package com.sankuai.waimai.bussiness.order.confirm.pgablock.submitinfo;

import com.google.gson.annotations.SerializedName;

/**
 * The submit bar of the checkout: what the order costs, what is saved, the button's text.
 */
public class SubmitInfo {
    @SerializedName("total")
    public double total;
    @SerializedName("discount")
    public double discount;
    @SerializedName("button_text")
    public String buttonText;
}

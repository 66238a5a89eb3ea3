/*
 * Carries payment trade identifiers, which Gson maps from the hash_id, pay_token, pay_url and
 * tradeno keys.
 */
package com.sankuai.waimai.bussiness.order.base.model;

import com.google.gson.annotations.SerializedName;

public final class PaymentTradeInfo {
    @SerializedName("hash_id")
    public String hashId;
    @SerializedName("pay_token")
    public String payToken;
    @SerializedName("pay_url")
    public String payUrl;
    @SerializedName("tradeno")
    public String tradeNo;
}

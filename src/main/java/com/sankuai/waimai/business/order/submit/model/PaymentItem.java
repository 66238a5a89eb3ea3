package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A pay type of the checkout (1 online, 2 cash on delivery) with its texts. */
public class PaymentItem implements Serializable {
    @SerializedName("pay_type")
    public int payType;
    @SerializedName("pay_tip")
    public String payTip;
    @SerializedName("pay_extra_info")
    public String payExtraInfo;
}

package com.sankuai.waimai.bussiness.order.confirm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A staged-delivery choice; its callback info goes back with the order. */
public class StageShippingOption implements Serializable {
    @SerializedName("callback_info")
    public String callbackInfo;

    public String getCallbackInfo() {
        return callbackInfo;
    }
}

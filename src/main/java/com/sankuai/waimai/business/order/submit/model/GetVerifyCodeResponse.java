package com.sankuai.waimai.business.order.submit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The answer that asks for a verification step before an order goes on. */
public class GetVerifyCodeResponse implements Serializable {
    @SerializedName("request_code")
    public String requestCode;
}

/*
 * Gson model of the response's yunying_area block: an int action code, plus a url and a target
 * string.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OperationArea implements Serializable {

    @SerializedName("action")
    public int action;
    @SerializedName("url")
    public String url;
    @SerializedName("target")
    public String target;
}

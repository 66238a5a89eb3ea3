/*
 * Gson model of the self delivery area, holding only the int path_plan value.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SelfDeliveryArea implements Serializable {

    @SerializedName("path_plan")
    public int pathPlan;
}

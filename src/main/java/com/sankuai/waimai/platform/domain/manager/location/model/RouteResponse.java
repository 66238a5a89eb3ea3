package com.sankuai.waimai.platform.domain.manager.location.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The map service's answer to a route request (MafApi.route): its status and the route found.
 */
@Keep
public class RouteResponse {
    @SerializedName("status")
    public int status;
    @SerializedName("msg")
    public String msg;
    @SerializedName("result")
    public RouteResult result;
}

package com.sankuai.waimai.business.page.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The last order's status for the home page's bottom bar (v6/order/lastorderstatus).
 */
public class OrderStatus2 implements Serializable {
    @SerializedName("need_show")
    public boolean needShow;
    @SerializedName("order_id")
    public long orderId;
    @SerializedName("status")
    public int status;
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("poi_pic")
    public String poiPic;
    @SerializedName("scheme")
    public String scheme;
}

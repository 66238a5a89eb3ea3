package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Extra switches of an order detail. */
public class OrderExtInfo implements Serializable {
    @SerializedName("im_new_style")
    public int imNewStyle;

    public boolean isImNewStyle() {
        return imNewStyle == 1;
    }
}

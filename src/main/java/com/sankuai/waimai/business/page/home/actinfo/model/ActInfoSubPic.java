package com.sankuai.waimai.business.page.home.actinfo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A picture of a sky-fall coupon: a dish of the shop and the link it opens. */
public class ActInfoSubPic implements Serializable {
    @SerializedName("url")
    public String url;
    @SerializedName("link")
    public String link;
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("charge_info")
    public String chargeInfo;
}

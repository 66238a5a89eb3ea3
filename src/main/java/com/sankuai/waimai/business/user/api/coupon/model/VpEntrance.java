package com.sankuai.waimai.business.user.api.coupon.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coupon header's entrance to the member (VP) page: its link opens that page.
 */
@Keep
public class VpEntrance implements Serializable {
    @SerializedName("link")
    public String link;
}

package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * A picture ad banner: its picture, the link it opens and its charge info for the ad reports. The
 * ad mark's picture is the one the app keeps, not part of the answer.
 */
public class NormalBanner {
    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("redirect_url")
    public String redirectUrl;

    @SerializedName("charge_info")
    public String adChargeInfo;

    public transient String adIconUrlOrigin;
}

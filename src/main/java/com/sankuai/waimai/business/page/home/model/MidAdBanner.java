package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * The home head's middle ad banner: its ad type (1 and 2 show a picture banner) and the banner.
 */
public class MidAdBanner {
    @SerializedName("ad_type")
    public int adType;

    @SerializedName("normal_banner")
    public NormalBanner normalBanner;
}

package com.sankuai.waimai.business.page.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of the home head: its picture and the page it opens.
 */
public class BannerInfo {
    @SerializedName("id")
    public long id;

    @SerializedName("activity_id")
    public long activityId;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("h5_url")
    public String h5Url;
}

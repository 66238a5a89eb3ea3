package com.sankuai.waimai.business.page.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One competitive banner of a category channel: a picture with a title and subtitle, the activity
 * it belongs to and the link it opens.
 */
public class PoiTagModel implements Serializable {
    @SerializedName("index")
    public int index;
    @SerializedName("activity_id")
    public long activityId;
    @SerializedName("subject_id")
    public long subjectId;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("link")
    public String link;
}

/*
 * Serializable activity record whose Gson names map JSON keys such as target_type and id onto
 * differently named Java fields.
 */
package com.sankuai.waimai.store.repository.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityInfo implements Serializable{
    @SerializedName("target_type")
    public int targetType;

    @SerializedName("id")
    public int infoId;

    @SerializedName("activityId")
    public long activityId;
    @SerializedName("h5_url")
    public String h5Url;
}

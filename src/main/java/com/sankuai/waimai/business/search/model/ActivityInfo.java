/*
 * Gson-mapped holder for one activity id read from the activity_id key.
 */
package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;

public final class ActivityInfo {
    @SerializedName("activity_id")
    public int activityId;
}

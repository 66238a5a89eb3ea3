/*
 * One rate-limit rule read from config, made of URL regexes, an id, a limit per time unit and a
 * priority that TLConfig.sort orders by.
 */
package com.sankuai.waimai.trafficlimiter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class URLGroup {

    @SerializedName("urls")
    private ArrayList<String> mUrls;

    @SerializedName("group_id")
    private int mGroupId;

    @SerializedName("time_unit")
    private long mTimeUnit;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("priority")
    private int mPriority;


    public boolean match(String url) {
        if (mUrls != null && !mUrls.isEmpty()) {
            for (String pattern : mUrls) {
                if (url.matches(pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public int getLimit() {
        return mLimit;
    }

    public long getTimeUnit() {
        return mTimeUnit;
    }

    /**
     * A group with a zero or negative id, limit or time unit counts as invalid, including fields
     * absent from the JSON and left at 0.
     */
    public boolean isInvalid() {
        return mGroupId <= 0 || mLimit <= 0 || mTimeUnit <= 0;
    }

    public int getPriority() {
        return mPriority;
    }

}

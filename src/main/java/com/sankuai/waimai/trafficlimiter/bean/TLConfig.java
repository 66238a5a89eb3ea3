/*
 * Gson-mapped limiter configuration holding whitelist regexes, URL groups with their limits, a
 * version and switches for limiting and tracking.
 */
package com.sankuai.waimai.trafficlimiter.bean;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.trafficlimiter.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TLConfig {

    @SerializedName("white_list")
    public ArrayList<String> mWhiteList;
    @SerializedName("url_groups")
    public ArrayList<URLGroup> mUrlGroups;
    @SerializedName("version")
    public int version;

    @SerializedName("limit_enable")
    public boolean enableLimit;

    @SerializedName("track_enable")
    public boolean enableTrack;

    /**
     * Orders groups by descending priority, e.g. priorities 1, 5, 3 become 5, 3, 1; a null list or
     * one with fewer than two groups is left untouched.
     */
    public void sort() {
        if (mUrlGroups != null && mUrlGroups.size() > 1) {

            Collections.sort(mUrlGroups, new Comparator<URLGroup>() {
                @Override
                public int compare(URLGroup o1, URLGroup o2) {
                    return o2.getPriority() - o1.getPriority();
                }
            });
        }
    }

    /**
     * Returns true on the first whitelist regex that matches the whole URL (String.matches, not a
     * substring search); a null or empty whitelist matches nothing, and url must be non-null.
     */
    public boolean inWhiteList(String url) {
        if (mWhiteList != null && mWhiteList.size() != 0) {
            for (String pattern : mWhiteList) {
                if (url.matches(pattern)) {
                    Logger.debug("in whitelist" + url);
                    return true;
                }
            }
        }
        return false;
    }

}

package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The order's state as the map card shows it: title, time left, distance, and how to draw it. */
public class OrderStatusDesc implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("main_desc")
    public String mainDesc;
    @SerializedName("info_window_type")
    public int infoWindowType;
    @SerializedName("display_style")
    public int displayStyle;
    @SerializedName("show_ripple")
    public int showRipple;
    @SerializedName("show_route")
    public int showRoute;
    @SerializedName("time_info")
    public TimeInfo timeInfo;
    @SerializedName("distance_info")
    public DistanceInfo distanceInfo;

    public static class TimeInfo implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("time")
        public String time;
        @SerializedName("desc")
        public String desc;
        @SerializedName("suffix")
        public String suffix;
        @SerializedName("count_down_seconds")
        public long countDownSeconds;
    }

    public static class DistanceInfo implements Serializable {
        @SerializedName("distance")
        public String distance;
        @SerializedName("desc")
        public String desc;
    }
}

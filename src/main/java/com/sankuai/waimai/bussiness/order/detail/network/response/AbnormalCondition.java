/*
 * Gson-mapped, Java-serializable description of an abnormal order condition: an int type with text
 * and icon, plus optional nested weather and delivery cause objects that stay null when their keys
 * are absent. The int constants here are only declared; no code in this class compares anything
 * against them.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 异常描述  model
 */
@Keep
public class AbnormalCondition implements Serializable {

    public static final int WEATHER = 0;
    public static final int DELIVERY = 1;
    public static final int ABNORMAL = 2;

    /**
     * Robust hot-patch hook; Gson skips static fields by default, so it is never read from or
     * written to JSON.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type")
    public int type;

    @SerializedName("desc")
    public String desc;

    @SerializedName("icon")
    public String icon;

    @SerializedName("weather_cause")
    public WeatherCause weatherCause;

    @SerializedName("delivery_cause")
    public DeliveryCause deliveryCause;

    @Keep
    public static class WeatherCause implements Serializable{
        /**
         * Codes 0 to 5 are declared for WeatherCause.type, and 0 is also what an absent key
         * leaves.
         */
        public static final int NORMAL = 0;
        public static final int RAIN = 1;
        public static final int SNOW = 2;
        public static final int WIND = 3;
        public static final int HIGH_TEMP = 4;
        public static final int FOG = 5;

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("type")
        public int type;
    }

    @Keep
    public static  class  DeliveryCause implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("reason_code")
        public int reasonCode;

        @SerializedName("ab_group")
        public String abGroup;
    }
}

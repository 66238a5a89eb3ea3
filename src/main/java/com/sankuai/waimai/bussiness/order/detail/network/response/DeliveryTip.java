/*
 * Gson-mapped delivery tip for an order page: description, icon, click text, link and color, with
 * int type and click codes, plus an optional second-delivery tip and an abnormal-statistics
 * object. The nested classes are Serializable because Java serialization of a DeliveryTip with
 * either one set would otherwise fail.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeliveryTip implements Serializable {

    @SerializedName("desc")
    public String desc;

    @SerializedName("type")
    public int type;

    /**
     * click_code and click_type are separate integers, and both read as 0 when absent.
     */
    @SerializedName("click_code")
    public int clickCode;

    @SerializedName("icon")
    public String icon;

    @SerializedName("click_text")
    public String clickText;

    @SerializedName("click_url")
    public String clickUrl;

    @SerializedName("click_color")
    public String clickColor;

    @SerializedName("second_delivery_tip")
    public SecondDeliveryTip secondDeliveryTip;

    @SerializedName("abnormal_statistics")
    public AbnormalStatistics abnormalStatistics;

    @SerializedName("click_type")
    public int clickType;

    public static final class SecondDeliveryTip implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public String desc;

        @SerializedName("scene_pic")
        public String scenePic;

        @SerializedName("button_remark")
        public String buttonRemark;
    }

    public static final class AbnormalStatistics implements Serializable {
        /**
         * Holds the delivery reason code, the AB group and the weather code as flat values rather
         * than as nested objects.
         */
        @SerializedName("delivery_reason_code")
        public int deliveryReasonCode;

        @SerializedName("delivery_ab_group")
        public String deliveryAbGroup;

        @SerializedName("weather_code")
        public int weatherCode;
    }
}

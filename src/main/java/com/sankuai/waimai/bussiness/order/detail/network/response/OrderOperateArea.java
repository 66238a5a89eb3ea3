/*
 * Gson model of the order operation area. It holds three description lines with a suffix for the
 * first, a button list, a refund block, an insurance entry, a statistics code and an ETA. Each
 * nested block is its own static serializable class.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.order.api.model.ButtonItem;
import com.sankuai.waimai.business.order.api.submit.model.Insurance;

import java.io.Serializable;
import java.util.List;

public final class OrderOperateArea implements Serializable {

    @SerializedName("third_desc")
    public String thirdDesc;

    @SerializedName("refund_area")
    public RefundArea refundArea;

    @SerializedName("fst_desc")
    public String fstDesc;

    @SerializedName("insurance")
    public Insurance insurance;

    @SerializedName("statistics")
    public Statistics statistics;

    @SerializedName("snd_desc")
    public String sndDesc;

    @SerializedName("button_list")
    public List<ButtonItem> buttonList;

    @SerializedName("fst_desc_suffix")
    public String fstDescSuffix;

    @SerializedName("eta_info")
    public EtaInfo etaInfo;

    /** The estimated arrival shown with the status: its kind and its value. */
    public static final class EtaInfo implements Serializable {
        @SerializedName("type")
        public int type;

        @SerializedName("value")
        public String value;
    }

    /**
     * Refund details for the area. weightRefundPrice is a double, so it can carry fractional
     * amounts, and it sits beside the refund progress text, description and link.
     */
    public static final class RefundArea implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("weight_refund_price")
        public double weightRefundPrice;

        @SerializedName("refund_progress")
        public String refundProgress;

        @SerializedName("refund_desc")
        public String refundDesc;

        @SerializedName("url")
        public String url;
    }

    /**
     * An int code paired with a string value, read from the statistics key of the area.
     */
    public static final class Statistics implements Serializable {
        @SerializedName("code")
        public int code;

        @SerializedName("value")
        public String value;
    }
}

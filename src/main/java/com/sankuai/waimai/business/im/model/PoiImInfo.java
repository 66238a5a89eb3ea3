package com.sankuai.waimai.business.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * What the chat with a shop knows of the shop: its name, logo and chat state, whether an order
 * card is offered, the buttons above the input, and the shop's status line.
 */
public class PoiImInfo implements Serializable {
    @SerializedName("poi_name")
    private String poiName;
    @SerializedName("poi_pic_url")
    private String poiPicUrl;
    @SerializedName("poi_im_status")
    private int poiImStatus;
    @SerializedName("order_card")
    public OrderCard orderCard;
    @SerializedName("button_infos")
    public List<ButtonInfo> buttonInfos;
    @SerializedName("status_info")
    public StatusInfo statusInfo;

    public String getPoiName() {
        return poiName;
    }

    public String getPoiPicUrl() {
        return poiPicUrl;
    }

    public int getPoiImStatus() {
        return poiImStatus;
    }

    /**
     * Whether the chat offers to send the order it was opened from.
     */
    public static class OrderCard implements Serializable {
        @SerializedName("enabled")
        public boolean enabled;
    }

    /**
     * A button above the input: its text, and the state its tap hands on (1 send an order, 2
     * remind an order, 4 coupons).
     */
    public static class ButtonInfo implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("state")
        public int state;
    }

    /**
     * The shop's status (11: busy), its text in the banner, and a tip for the chat.
     */
    public static class StatusInfo implements Serializable {
        @SerializedName("status")
        public int status;
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("tip_content")
        public String tipContent;
    }
}

package com.sankuai.waimai.platform.domain.core.ad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner ad as the API gives it: its picture and link, an optional text drawn over the picture,
 * or a Mach template (template type 1) to render instead; ads from the ad platform (provider 1)
 * carry the extra data their exposure and click reports need.
 */
public class Ad implements Serializable {
    @SerializedName("ad_id")
    private long ad_id;
    @SerializedName("activity_id")
    private long activityId;
    @SerializedName("pic_url")
    private String pic_url;
    @SerializedName("h5_url")
    private String h5_url;
    /** 0: the picture alone; 1: with its text drawn over it */
    @SerializedName("show_type")
    private int showType;
    @SerializedName("provider_type")
    private int providerType;
    @SerializedName("self_refresh")
    private boolean selfRefresh;
    @SerializedName("ad_extra")
    private AdExtra adExtra;
    @SerializedName("show_content")
    private ShowContent adShowContent;
    @SerializedName("template_type")
    public int templateType;
    @SerializedName("template_id")
    public String templateId;
    @SerializedName("template_json")
    public String templateJson;
    /** Whether the Mach template can render this ad: -1 not checked yet, 1 yes, 0 no. */
    private transient int machAdSign = -1;

    public static class AdExtra implements Serializable {
        @SerializedName("ad_type")
        public int adType;
        @SerializedName("charge_info")
        public String chargeInfo;
        @SerializedName("report_extra")
        public String reportExtra;
        @SerializedName("ext_params")
        public String extParams;
        @SerializedName("banner_id")
        public long bannerId;
        @SerializedName("banner_name")
        public String bannerName;
        @SerializedName("banner_type")
        public int bannerType;
    }

    /** The texts drawn over the picture. */
    public static class ShowContent implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("main_text")
        public ShowText mainText;
        @SerializedName("sub_text")
        public ShowText subText;
    }

    /** A text at a place on a picture designed at baseWidth x baseHeight. */
    public static class ShowText implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("color")
        public String color;
        @SerializedName("text_size")
        public float textSize;
        @SerializedName("base_width")
        public float baseWidth;
        @SerializedName("base_height")
        public float baseHeight;
        @SerializedName("x_ratio")
        public float xRatio;
        @SerializedName("y_ratio")
        public float yRatio;
    }

    public long getAd_id() {
        return ad_id;
    }

    public long getActivityId() {
        return activityId;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public int getShowType() {
        return showType;
    }

    public int getProviderType() {
        return providerType;
    }

    public boolean isSelfRefreshAd() {
        return selfRefresh;
    }

    public AdExtra getAdExtra() {
        return adExtra;
    }

    public ShowContent getAdShowContent() {
        return adShowContent;
    }

    /** The texts over the picture, for a log entry. */
    public String getShowContentStr() {
        if (adShowContent == null) {
            return "";
        }
        return adShowContent.text + " " + (adShowContent.mainText == null ? "" : adShowContent.mainText.text)
                + " " + (adShowContent.subText == null ? "" : adShowContent.subText.text);
    }

    public int getMachAdSign() {
        return machAdSign;
    }

    public void setMachAdSign(int machAdSign) {
        this.machAdSign = machAdSign;
    }
}

package com.sankuai.waimai.business.order.api.submit.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The on-time delivery insurance of an order: on the checkout whether it is available, chosen or
 * given, and on the order detail how it is shown and explained.
 */
public class Insurance implements Serializable {
    @SerializedName("is_show")
    public int isShow;
    @SerializedName("insurance_name")
    public String insuranceName;
    @SerializedName("insurance_icon")
    public String insuranceIcon;
    @SerializedName("insurance_detail_url")
    public String insuranceDetailUrl;
    @SerializedName("insurance_explain_url")
    public String insuranceExplainUrl;
    @SerializedName("tips")
    public String tips;
    @SerializedName("tip_extra")
    public TipExtra tipExtra;
    @SerializedName("available")
    public boolean available;
    @SerializedName("status")
    public int status;
    @SerializedName("gift_insurance")
    public int giftInsurance;

    public Insurance fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        isShow = jsonObject.optInt("is_show");
        insuranceName = jsonObject.optString("insurance_name");
        insuranceIcon = jsonObject.optString("insurance_icon");
        insuranceDetailUrl = jsonObject.optString("insurance_detail_url");
        insuranceExplainUrl = jsonObject.optString("insurance_explain_url");
        tips = jsonObject.optString("tips");
        JSONObject extra = jsonObject.optJSONObject("tip_extra");
        if (extra != null) {
            tipExtra = new TipExtra();
            tipExtra.text = extra.optString("text");
            tipExtra.url = extra.optString("url");
        }
        available = jsonObject.optBoolean("available");
        status = jsonObject.optInt("status");
        giftInsurance = jsonObject.optInt("gift_insurance");
        return this;
    }

    /** A second line under the insurance tips, with a link. */
    public static class TipExtra implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("url")
        public String url;
    }
}

package com.sankuai.waimai.business.page.home.actinfo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the activity request (v6/act/getinfo): whether a coupon was given, the coupons
 * or picture pages and the dialog style to show them in, and a toast for the user when none was.
 */
public class GetActInfoResponse {
    @SerializedName("coupon_result_code")
    public int couponResultCode;
    @SerializedName("toast")
    public String toast;
    @SerializedName("ad_num")
    public int adNum;
    @SerializedName("activity_id")
    public long activityId;
    @SerializedName("style")
    public Style style;
    /** The coupons given, shown in the coupon dialog. */
    @SerializedName("coupon_info")
    public DialogCouponActInfo mDialogCouponActInfo;
    /** The picture pages of a picture activity, shown instead of the coupons. */
    @SerializedName("template_data3")
    public List<DialogImgActInfo> templateData3;

    /** The dialog style: its type and its settings. */
    public static class Style {
        @SerializedName("type")
        public String type;
        @SerializedName("config")
        public String config;
    }

    /** A page's style data: the template and Mach style maps as JSON text. */
    public static class ActInfoData {
        @SerializedName("status")
        public int status;
        @SerializedName("template_style")
        public String templateStyleJson;
        @SerializedName("mach_style")
        public String machStyleJson;
    }
}

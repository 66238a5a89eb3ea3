package com.sankuai.waimai.business.page.home.actinfo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The coupons the activity gave: the dialog's title, its coupons and its button. */
public class DialogCouponActInfo implements Serializable {
    @SerializedName("activity_id")
    public long activityId;
    @SerializedName("title")
    public String title;
    @SerializedName("new_coupon_info_list")
    public List<ActInfoCoupon> newCouponInfoList;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("button_url")
    public String buttonUrl;
    /** When set, the page opens this link instead of showing the dialog. */
    @SerializedName("force_direct_url")
    public String forceDirectUrl;
}

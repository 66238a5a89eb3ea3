package com.sankuai.waimai.business.page.home.actinfo.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.mach.utils.JsonUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A coupon of the home's activity dialog: its amount and limits, the shop it belongs to, the
 * pictures of a sky-fall coupon and, for a coupon drawn by a Mach template, its template data.
 */
public class ActInfoCoupon implements Serializable {
    @SerializedName("title")
    public String title;
    /** 2 for a discount (shown with the discount sign), else an amount of money. */
    @SerializedName("coupon_type")
    public int couponType;
    @SerializedName("amount")
    public double amount;
    @SerializedName("price_limit")
    public String priceLimit;
    @SerializedName("valid_time_desc")
    public String validTimeDesc;
    @SerializedName("use_limits")
    public String useLimits;
    /** 1 when the platform delivers the order. */
    @SerializedName("shipping_type")
    public int shippingType;
    @SerializedName("is_vip_coupon")
    public int isVipCoupon;
    /** 2 for a sky-fall coupon shown with its pictures. */
    @SerializedName("coupon_source")
    public int couponSource;
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("sub_pics")
    public List<ActInfoSubPic> subPics;
    /** 1 for an ad coupon, whose pictures are reported with adType. */
    @SerializedName("advert_type")
    public int advertType;
    @SerializedName("ad_type")
    public int adType;
    @SerializedName("charge_info")
    public String chargeInfo;
    /** The picture of the coupon's mutex type, if any. */
    @SerializedName("mutex_type_icon")
    public String mutexTypeIcon;
    @SerializedName("allowance_info")
    public Map<String, Object> allowanceInfo;
    @SerializedName("coupon_ext_info")
    public Map<String, Object> couponExtInfo;

    /** The coupon as template data: its fields under their answer names. */
    public Map<String, Object> serializeToMap() {
        return JsonUtils.parseMap(new Gson().toJson(this));
    }
}

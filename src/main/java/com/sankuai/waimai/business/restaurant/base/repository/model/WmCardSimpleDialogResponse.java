/*
 * Gson-mapped payload for a simple card dialog: each public field is filled from the JSON key in
 * its SerializedName, and the object stays Serializable.
 */
package com.sankuai.waimai.business.restaurant.base.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class WmCardSimpleDialogResponse implements Serializable {

    /**
     * Static, so neither Gson nor Java serialization treats it as part of the payload.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("activity_code_window")
    public int activityCode;

    /**
     * Boxed Double, so an absent poi_coupon_value stays null instead of becoming zero; the text
     * form arrives separately in poi_coupon_value_str.
     */
    @SerializedName("poi_coupon_value")
    public Double couponValue;

    @SerializedName("bubble_text")
    public String bubbleText;

    @SerializedName("member_title")
    public String memberTitle;

    @SerializedName("notice_text")
    public String noticeText;

    @SerializedName("wm_freecard_detail")
    public String freecardDetail;

    @SerializedName("wm_saved_money_unit")
    public String saveMoneyUnit;

    @SerializedName("poi_coupon_name")
    public String poiCouponName;

    @SerializedName("wm_freecard_desc")
    public String freecardDesc;

    @SerializedName("wm_freecard_url")
    public String freecardUrl;

    @SerializedName("button_price_text")
    public String buttonPriceText;

    @SerializedName("poi_coupon_value_str")
    public String poiCouponValue;

    @SerializedName("wm_freecard_title")
    public String freecardTitle;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("effect_desc_text")
    public String effectDescText;

    @SerializedName("first_buy_picture")
    public String firstBuyPicture;

    @SerializedName("wm_saved_money")
    public String saveMoney;

    @SerializedName("poi_coupon_condition_short_text")
    public String couponUseRule;

}

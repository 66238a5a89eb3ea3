/*
 * Carries the title, notice, logo, amount strings, button text and failure guide of a coupon
 * exchange, which Gson maps from the keys given in @SerializedName.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class ExchangeCouponInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("title")
    public String title;
    /**
     * Starts at -1 rather than 0. Because Gson runs the implicit no-argument constructor, the
     * field stays -1 when the key is missing, so a 0 sent by the server can be told apart from no
     * value.
     */
    @SerializedName("notice_ui_type")
    public int noticeUiType = -1;
    @SerializedName("notice_msg")
    public String noticeMsg;
    @SerializedName("poi_logo_url")
    public String poiLogoUrl;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("desc")
    public String desc;
    @SerializedName("poi_coupon_desc")
    public String descBeforeEx;
    @SerializedName("poi_coupon_amount_str")
    public String poiCouponAmountStr;
    @SerializedName("exchange_poi_coupon_amount_str")
    public String exchangePoiCouponAmountStr;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("exchange_fail_guide")
    public ExchangeFailGuide exchangeFailGuide;
    @SerializedName("coupon_view_id")
    public String couponViewId;
}

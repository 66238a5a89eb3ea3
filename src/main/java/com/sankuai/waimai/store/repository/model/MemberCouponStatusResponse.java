/*
 * Gson response model for a member coupon status: title, subtitle, scheme string and a nested
 * MemberCouponCardInfo, each bound to a snake_case JSON key.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MemberCouponStatusResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("scheme")
    public String scheme;
    /**
     * The JSON key member_card_info fills the field named cardInfo.
     */
    @SerializedName("member_card_info")
    public MemberCouponCardInfo cardInfo;
}

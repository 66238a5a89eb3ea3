/*
 * Static settings returned with the fee preview, mapped by Gson key. They cover fixed tip choices,
 * the total-price cap in cents with its over-cap message, the price tip text and its colour, and a
 * direct-delivery link. No comparison against budgetMax happens in this class.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 预览运费返回接口一些静态信息
 */
@Keep
public class CommonConfig implements Serializable {
    /**
     * Static, so Gson skips it by default and Java serialization does not write it; it is shared
     * by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 小费固定值列表
     */
    @SerializedName("tipfees")
    public ArrayList<Integer> tipfees;

    /**
     * 总价最大值,单位为分
     */
    @SerializedName("budgetMax")
    public double budgetMax;

    /**
     * 超过最大值时的提示信息
     */
    @SerializedName("budgetText")
    public String budgetText;

    /**
     * 总价超过限价的提示语
     */
    @SerializedName("sendMaxPriceTips")
    public String sendMaxPriceTips;

    /**
     * 总价感知提示语颜色
     */
    @SerializedName("sendMaxPriceTipsColor")
    public String sendMaxPriceTipsColor;

    /**
     * 直送跳转链接
     */
    @SerializedName("directDeliveryUrl")
    public String directDeliveryUrl;
}

/*
 * Summary of a previous order, mapped by Gson: goods names, goods type, and a goods-value range.
 */
package com.meituan.android.legwork.bean.homesend;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class LastOrder implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("goodsNames")
    public String goodsNames;

    @SerializedName("goodsType")
    public int goodsType;

    /**
     * Reads the same JSON keys, "minGoodsValue" and "maxGoodsValue", that CategoryWeightBean maps
     * to its selected range.
     */
    @SerializedName("minGoodsValue")
    public int minGoodValue;

    @SerializedName("maxGoodsValue")
    public int maxGoodValue;
}

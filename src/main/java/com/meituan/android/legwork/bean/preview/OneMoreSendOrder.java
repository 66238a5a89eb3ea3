/*
 * Parameters for placing the same send order again, mapped by Gson from JSON keys.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 再来一单参数
 */
@Keep
public class OneMoreSendOrder implements Serializable {
    /**
     * Matches businessTypeTag value 20, the second of the two documented type values.
     */
    public static final int DIRECT_DELIVER = 20;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 有两种跑腿类型值 1和20
     * 1 表示普通传统直取跑腿
     * 20 表示顺便送
     */
    @SerializedName("businessTypeTag")
    public int businessTypeTag;
    @SerializedName("goodsWeight")
    public double goodsWeight;
    @SerializedName("goodsNames")
    public String goodsNames;
    @SerializedName("remark")
    public String remark;
    @SerializedName("goodsType")
    public int goodsType;
    /**
     * The Java names minGoodValue and maxGoodValue differ from their JSON keys minGoodsValue and
     * maxGoodsValue. The annotations hold the mapping, so the fields can be renamed as long as the
     * keys stay.
     */
    @SerializedName("minGoodsValue")
    public int minGoodValue;
    @SerializedName("maxGoodsValue")
    public int maxGoodValue;
}

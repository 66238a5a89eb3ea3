/*
 * One fee line of a buy-for-me order, mapped by Gson: the name, a description and the amount in
 * cents. feeValue is a double, so fractional cents are kept as delivered.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 替买费用明细
 */
@Keep
public class BmPriceDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 费用名称
     */
    @SerializedName("feeName")
    public String feeName;
    /**
     * 费用描述
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 具体费用 单位:分
     */
    @SerializedName("feeValue")
    public double feeValue;
}

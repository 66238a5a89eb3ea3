/*
 * Fee preview result: the computed total, whether extra fees apply and why, and a list of per-fee
 * lines (BmPriceDetail) for buy-for-me orders. Each field is mapped by Gson from a key of the same
 * name.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 预览运费信息
 */
@Keep
public class DeliveryFeeBean implements Serializable {
    /**
     * Static, so it is skipped by Gson and not serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 计算后的总费用
     */
    @SerializedName("totalAmount")
    public double totalAmount;

    /**
     * 是否有额外费用
     */
    @SerializedName("hasExtraFee")
    public boolean hasExtraFee;

    /**
     * 额外费用原因
     */
    @SerializedName("extraFeeReason")
    public String extraFeeReason;

    /**
     * 替买时额外信息
     */
    @SerializedName("bmPriceDetails")
    public List<BmPriceDetail> bmPriceDetails;
}

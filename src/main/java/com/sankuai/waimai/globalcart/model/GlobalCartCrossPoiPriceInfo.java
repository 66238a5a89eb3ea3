/*
 * Gson-mapped totals for a cart spanning several stores: total price, total discount, the
 * go_balance flag and the store count.
 */
package com.sankuai.waimai.globalcart.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 跨店跨品类合单金额
 */
@Keep
public class GlobalCartCrossPoiPriceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("total_price")
    public double totalPrice;

    @SerializedName("total_discount_price")
    public double totalDiscountPrice;

    @SerializedName("go_balance")
    public boolean goBalance;

    /**
     * The number of stores, read from poi_num.
     */
    @SerializedName("poi_num")
    public int poiNum;
}

/*
 * Gson-mapped, serializable fee breakdown for a delivery order: price detail entries, business
 * type and tag, coupon, insurance and tip amounts, the pricing city, and fetch and recipient
 * coordinates.
 */
package com.meituan.android.legwork.bean.homesend;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.legwork.bean.preview.BmPriceDetail;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeliverFeeDetailBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("bmPriceDetails")
    public List<BmPriceDetail> bmPriceDetails;

    @SerializedName("businessType")
    public int businessType;

    @SerializedName("businessTypeTag")
    public int businessTypeTag;

    @SerializedName("couponViewAmount")
    public double couponViewAmount;

    /**
     * The four coordinate fields are ints, while the money fields are doubles.
     */
    @SerializedName("fetchLatitude")
    public int fetchLatitude;

    @SerializedName("fetchLongitude")
    public int fetchLongitude;

    @SerializedName("insuranceCost")
    public double insuranceCost;

    @SerializedName("pricingCityId")
    public int pricingCityId;

    @SerializedName("recipientLatitude")
    public int recipientLatitude;

    @SerializedName("recipientLongitude")
    public int recipientLongitude;

    @SerializedName("tipFee")
    public double tipFee;
}

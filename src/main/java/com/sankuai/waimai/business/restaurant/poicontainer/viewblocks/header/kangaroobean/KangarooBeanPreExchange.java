package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.kangaroobean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What an exchange of kangaroo beans for a shop coupon would give: shown before the user agrees.
 */
public class KangarooBeanPreExchange implements Serializable {
    @SerializedName("title")
    public String mTitle;
    @SerializedName("desc")
    public String mDesc;
    @SerializedName("exchange_pic")
    public String mExchangePic;
}

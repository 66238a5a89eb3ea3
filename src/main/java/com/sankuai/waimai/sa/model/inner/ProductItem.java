/*
 * Gson-mapped product record. price and originPrice are boxed Doubles, so they stay null when the
 * JSON lacks them, while the int counts fall back to zero.
 */
package com.sankuai.waimai.sa.model.inner;

import com.google.gson.annotations.SerializedName;

public final class ProductItem {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("price")
    public Double price;

    @SerializedName("origin_price")
    public Double originPrice;

    @SerializedName("month_sales")
    public int monthSales;

    @SerializedName("praise_num")
    public int praiseNum;
}

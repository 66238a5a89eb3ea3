/*
 * Gson-mapped SKU entry. Missing count and price keys leave zero, and missing text keys leave
 * null.
 */
package com.sankuai.waimai.sa.model.inner;

import com.google.gson.annotations.SerializedName;

public final class SkuInfo {

    @SerializedName("sku_pic_url")
    public String skuPicUrl;

    @SerializedName("sku_count")
    public int skuCount;

    @SerializedName("sku_name")
    public String skuName;

    @SerializedName("sku_price")
    public double skuPrice;
}

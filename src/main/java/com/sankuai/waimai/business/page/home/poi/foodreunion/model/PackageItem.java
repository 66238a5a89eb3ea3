/*
 * Gson model of a set of SKUs offered together under one group id and price. PoiReunionData reads
 * it when its foodType is 2 to build the group detail string and the request JSON.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PackageItem implements Serializable {
    @SerializedName("group_id")
    public long groupId;

    @SerializedName("title")
    public String title;

    @SerializedName("recommend_reason")
    public String recommendReason;

    @SerializedName("sku_list")
    public List<PackageSku> skuList;

    @SerializedName("price")
    public double price;

    /**
     * One SKU line of the set. skuId and count feed the skuId_count detail string, and all three
     * fields feed the request JSON.
     */
    public static final class PackageSku implements Serializable {
        @SerializedName("spu_id")
        public long spuId;
        @SerializedName("sku_id")
        public long skuId;
        @SerializedName("count")
        public int count;
    }
}

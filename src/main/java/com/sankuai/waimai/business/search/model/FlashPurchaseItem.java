package com.sankuai.waimai.business.search.model;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.business.search.statistics.StatisticsEntity;

/**
 * A flash-buy product of the results, three to a row.
 */
public class FlashPurchaseItem extends StatisticsEntity {
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("picture")
    public String picture;
    @SerializedName("price")
    public String price;
    @SerializedName("origin_price")
    public String originPrice;
    @SerializedName("tag_info")
    public String tagInfo;
    @SerializedName("delivery_time_tip")
    public String deliveryTimeTip;
    @SerializedName("scheme")
    public String scheme;
    public boolean isExposed;
}

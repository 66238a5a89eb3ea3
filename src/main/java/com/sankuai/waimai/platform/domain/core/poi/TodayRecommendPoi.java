package com.sankuai.waimai.platform.domain.core.poi;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One shop of a "recommended today" strip: the shop, the goods it recommends with their price
 * and original price, the reason, and the ad that placed it there.
 */
public class TodayRecommendPoi implements Serializable {
    @SerializedName("recmd_id")
    public long recmdId;
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("poi_name")
    public String poiName;
    @SerializedName("price")
    public double price;
    @SerializedName("origin_price")
    public double originPrice;
    @SerializedName("recommend_info")
    public String recommendInfo;
    @SerializedName("ad_icon")
    public String adIcon;
    @SerializedName("spu_list")
    public List<GoodsSpu> todayRecommendSpuList;
    @SerializedName("ad_info")
    public TodayRecPoiAdInfo todayRecPoiAdInfo;
    /** Set once the shop has been reported as seen. */
    public transient boolean isExposed;

    /**
     * What the recommended goods save against their original price, as plain text ("2.5").
     */
    public String getReducePrice() {
        return BigDecimal.valueOf(originPrice).subtract(BigDecimal.valueOf(price)).stripTrailingZeros().toPlainString();
    }

    /**
     * The ad that placed the shop: its type (0 for none) and the charge data its logs carry.
     */
    public static class TodayRecPoiAdInfo implements Serializable {
        @SerializedName("ad_type")
        public int adType;
        @SerializedName("charge_info")
        public String chargeInfo;
    }
}

package com.sankuai.waimai.business.restaurant.base.domain.moneyoff;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A suggested set of goods that completes a money-off, with its price before and after.
 */
public class MoneyOffGroupEntity implements Serializable {
    @SerializedName("package_id")
    public String packageId;
    @SerializedName("package_trace_id")
    public String packageTraceId;
    @SerializedName("spus")
    public List<MoneyOffSpu> mSpus;
    @SerializedName("total_price")
    public double totalPrice;
    @SerializedName("origin_total_price")
    public double originTotalPrice;
    @SerializedName("price_desc")
    public String priceDesc;
    @SerializedName("recommend_icon")
    public String recommendIcon;
    @SerializedName("recommend_reason")
    public String recommendReason;
    @SerializedName("status_info")
    public StatusInfo mStatusInfo;

    /**
     * Why the set cannot be taken as it is (type 0: it can).
     */
    public static class StatusInfo implements Serializable {
        @SerializedName("type")
        public int type;
        @SerializedName("description")
        public String description;
    }
}

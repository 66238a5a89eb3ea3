package com.sankuai.waimai.platform.domain.core.goods;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A buyable variant of a goods (size, portion): price, stock, order minimum and its own activity.
 */
public class GoodsSku implements Serializable {
    public long id;
    public String spec;
    public double price;
    public double originPrice;
    public double boxPrice;
    public double boxNum;
    public int stock = -1;
    public int status;
    public int minOrderCount = 1;
    public int restrictNum;
    /**
     * Units chosen on the goods page.
     */
    public int count;
    public int activityType;
    public String activityTag;
    public int activityStock;
    public String promotionInfo;
    public String goodsCouponViewId;

    public long getSkuId() {
        return id;
    }

    public String getSpec() {
        return spec;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getCount() {
        return count;
    }

    /**
     * -1 means unlimited.
     */
    public int getStock() {
        return stock;
    }

    public int getStatus() {
        return status;
    }

    public int getMinOrderCount() {
        return minOrderCount;
    }

    /**
     * Whether the stock allows the order minimum.
     */
    public boolean isMinOrderCountEnough() {
        return stock < 0 || stock >= minOrderCount;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public int getActivityStock() {
        return activityStock;
    }

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        spec = json.optString("spec");
        price = json.optDouble("price", 0);
        originPrice = json.optDouble("origin_price", 0);
        boxPrice = json.optDouble("box_price", 0);
        boxNum = json.optDouble("box_num", 0);
        stock = json.optInt("stock", -1);
        status = json.optInt("status");
        minOrderCount = json.optInt("min_order_count", 1);
        restrictNum = json.optInt("restrict");
        activityType = json.optInt("activity_type");
        activityTag = json.optString("activity_tag");
        activityStock = json.optInt("activity_stock");
        promotionInfo = json.optString("promotion_info");
        goodsCouponViewId = json.optString("goods_coupon_view_id");
    }
}

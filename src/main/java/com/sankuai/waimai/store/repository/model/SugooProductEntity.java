package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class SugooProductEntity implements Serializable {
    public boolean promotion;
    public boolean marketTimePrice;
    public String priceBeforeLabelPrice;
    public String marketTimePriceTag;
    public String expiredPriceDescNewStyle;
    public double currentPrice;
    public String deliveryTimeTip;
    public String hightlightMinimumPriceDesc;
    public double minimumPrice;
    public String name;
    public String originPrice;
    public String picture;
    public long poiId;
    public String poiName;
    public int productType;
    public String scheme;
    public long spuId;
    public CharSequence tagInfo;

    public String getExpiredPriceDescNewStyle() {
        return expiredPriceDescNewStyle;
    }

    public String getMarketTimePriceTag() {
        return marketTimePriceTag;
    }

    public String getPriceBeforeLabelPrice() {
        return priceBeforeLabelPrice;
    }

    public boolean isMarketTimePrice() {
        return marketTimePrice;
    }

    public boolean isPromotion() {
        return promotion;
    }
}

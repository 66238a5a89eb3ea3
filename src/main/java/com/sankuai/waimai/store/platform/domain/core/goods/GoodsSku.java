package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

public class GoodsSku implements Serializable {
    public double originPrice;
    public boolean soldable;
    public int stock;
    public int status;
    public String spec;
    public long skuId;
    public GoodsPromotion promotion;
    public long id;
    public double memberPrice;
    public double price;

    public GoodsPromotion getPromotion() {
        return promotion;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getSpec() {
        return spec;
    }

    public int getStatus() {
        return status;
    }

    public int getStock() {
        return stock;
    }

    public boolean isSoldable() {
        return soldable;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }
}

package com.sankuai.waimai.store.platform.domain.core.goods;

import java.io.Serializable;

public class GoodsSku implements Serializable {
    public double originPrice;
    public boolean soldable;
    public int stock;
    public int status;
    public String spec;
    public int restrictNum;
    public GoodsPromotion promotion;
    public String picture;
    public int activityStock;
    public double boxNum;
    public double boxPrice;
    public int checkStatus;
    public long id;
    public double memberPrice;
    public double price;
    public int realStock;

    public int getActivityStock() {
        return activityStock;
    }

    public String getPicture() {
        return picture;
    }

    public GoodsPromotion getPromotion() {
        return promotion;
    }

    public int getRestrictNum() {
        return restrictNum;
    }

    public long getSkuId() {
        return id;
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

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getBoxNum() {
        return boxNum;
    }

    public double getBoxPrice() {
        return boxPrice;
    }
}

package com.sankuai.waimai.store.platform.domain.core.order;

import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.List;

public class OrderedFood implements Serializable {
    public int checkStatus;
    public boolean showPoiMember;
    public double subTotalPrice;
    public double subTotalOriginalPrice;
    public double subTotal;
    public double subOriginalPrice;
    public int stock;
    public long spuId;
    public long skuId;
    public String productLabel;
    public String priceUnit;
    public double poiMemberPrice;
    public String name;
    public int count;
    public int buyType;
    public List<Object> attrIds;
    public Object sku;
    public GoodsSpu spu;

    public List<Object> getAttrIds() {
        return attrIds;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public double getPoiMemberPrice() {
        return poiMemberPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getSpuId() {
        return spuId;
    }

    public int getStock() {
        return stock;
    }

    public double getSubOriginalPrice() {
        return subOriginalPrice;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getSubTotalOriginalPrice() {
        return subTotalOriginalPrice;
    }

    public double getSubTotalPrice() {
        return subTotalPrice;
    }

    public boolean isShowPoiMember() {
        return showPoiMember;
    }

    public void setAttrIds(List<Object> attrIds) {
        this.attrIds = attrIds;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubTotalOriginalPrice(double subTotalOriginalPrice) {
        this.subTotalOriginalPrice = subTotalOriginalPrice;
    }

    public void setSubTotalPrice(double subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }
}

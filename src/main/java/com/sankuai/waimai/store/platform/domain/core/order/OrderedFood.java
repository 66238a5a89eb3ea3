package com.sankuai.waimai.store.platform.domain.core.order;

import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import java.io.Serializable;
import java.util.List;

public class OrderedFood implements Serializable {
    public int checkStatus;
    public int cartId;
    public boolean showPoiMember;
    public double subTotalPrice;
    public double subTotalOriginalPrice;
    public double subTotal;
    public CharSequence subOriginalPrice;
    public int stock;
    public long spuId;
    public String spec;
    public long skuId;
    public int restrictNum;
    public String productLabel;
    public String priceUnit;
    public double price;
    public double poiMemberPrice;
    public double originPrice;
    public String name;
    public int count;
    public int buyType;
    public double boxPrice;
    public int boxNum;
    public GoodsAttr[] attrIds;
    public int countDiscountNum;
    public int plusCount;
    public Object sku;
    public GoodsSpu spu;

    public GoodsAttr[] getAttrIds() {
        return attrIds;
    }

    public int getBoxNum() {
        return boxNum;
    }

    public double getBoxPrice() {
        return boxPrice;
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

    public double getOriginPrice() {
        return originPrice;
    }

    public double getPoiMemberPrice() {
        return poiMemberPrice;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public int getRestrictNum() {
        return restrictNum;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getSpec() {
        return spec;
    }

    public long getSpuId() {
        return spuId;
    }

    public int getStock() {
        return stock;
    }

    public CharSequence getSubOriginalPrice() {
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

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPoiMemberPrice(double poiMemberPrice) {
        this.poiMemberPrice = poiMemberPrice;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setShowPoiMember(boolean showPoiMember) {
        this.showPoiMember = showPoiMember;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubTotalOriginalPrice(double subTotalOriginalPrice) {
        this.subTotalOriginalPrice = subTotalOriginalPrice;
    }

    public void setSubTotalPrice(double subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }
}

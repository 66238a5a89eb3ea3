package com.sankuai.waimai.platform.domain.core.order;

import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data as the API describes it, with the accessors the pages use.
 */
public class OrderedFood implements Serializable {

    public int count;
    public String productLabel;
    public GoodsSku sku;
    public GoodsSpu spu;
    public String subBoxTotalPrice;
    public String subBoxTotalPriceDesc;
    public String fromOrderAgain;
    public String name;
    public double originPrice;
    public String price;
    public String convert2Product;
    public String attrIds;
    public int cartId;
    public String foodLabelUrl;
    public long skuId;
    public String spec;
    public long spuId;
    public String subOriginalPrice;
    public String subTotal;
    public double subTotalOriginalPrice;
    public String subTotalPrice;
    public String vipLabelUrl;
    public String parseJson;
    public ArrayList actInfoList;
    public String activityList;

    public String fromOrderAgain() {
        return fromOrderAgain;
    }

    public String getName() {
        return name;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getPrice() {
        return price;
    }

    public String convert2Product() {
        return convert2Product;
    }

    public String getAttrIds() {
        return attrIds;
    }

    public int getCartId() {
        return cartId;
    }

    public int getCount() {
        return count;
    }

    public String getFoodLabelUrl() {
        return foodLabelUrl;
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

    public String getSubOriginalPrice() {
        return subOriginalPrice;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public double getSubTotalOriginalPrice() {
        return subTotalOriginalPrice;
    }

    public String getSubTotalPrice() {
        return subTotalPrice;
    }

    public String getVipLabelUrl() {
        return vipLabelUrl;
    }

    public String parseJson() {
        return parseJson;
    }

    public void setActInfoList(ArrayList value) {
        this.actInfoList = value;
    }

    public void setActivityList(String value) {
        this.activityList = value;
    }

    public void setAttrIds(String value) {
        this.attrIds = value;
    }

    public void setCartId(int value) {
        this.cartId = value;
    }

    public void setFoodLabelUrl(String value) {
        this.foodLabelUrl = value;
    }

    public void setSubTotalPrice(String value) {
        this.subTotalPrice = value;
    }

    public void setVipLabelUrl(String value) {
        this.vipLabelUrl = value;
    }

    public static class ActInfo implements Serializable {
        public String actTip;
    }
}

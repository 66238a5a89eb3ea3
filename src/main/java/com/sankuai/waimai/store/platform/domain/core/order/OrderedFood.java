package com.sankuai.waimai.store.platform.domain.core.order;

import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One line of the store cart: a sku of the goods, with its chosen attributes, and how many. Its
 * name, price and spec are the goods'; the cart calculators set the totals and the discount
 * counts.
 */
public class OrderedFood implements Serializable, Cloneable {
    public GoodsSpu spu;
    public GoodsSku sku;
    public GoodsAttr[] attrIds = new GoodsAttr[0];
    public int count;
    public int buyType;
    public int checkStatus;
    public int cartId;
    public int stock = -1;
    public int countDiscountNum;
    public int plusCount;
    public boolean showPoiMember;
    public double poiMemberPrice;
    public String productLabel;
    public double subTotal;
    public double subTotalPrice;
    public double subTotalOriginalPrice;
    public String subOriginalPrice;

    public OrderedFood() {
    }

    public OrderedFood(GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, int count) {
        this.spu = spu;
        this.sku = sku;
        this.attrIds = attrs == null ? new GoodsAttr[0] : attrs;
        this.count = count;
    }

    /**
     * This food as the cross-shop cart recorded it (the record's first food): its spu's id and
     * name, and the count.
     */
    public OrderedFood fromGlobalCart(com.sankuai.waimai.platform.domain.core.order.OrderRecord record) {
        if (record != null && record.foods != null && !record.foods.isEmpty()) {
            com.sankuai.waimai.platform.domain.core.order.OrderedFood food = record.foods.get(0);
            this.spu = new GoodsSpu();
            this.spu.id = food.getSpuId();
            this.spu.name = food.getName();
            this.count = food.count;
        }
        return this;
    }

    /**
     * The foods of an order to buy again: spu_id, sku_id, name, price, spec and count of each.
     */
    public static List<OrderedFood> fromOrderAgain(JSONArray array) {
        List<OrderedFood> foods = new ArrayList<>();
        if (array == null) {
            return foods;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            GoodsSpu spu = new GoodsSpu();
            spu.id = item.optLong("spu_id");
            spu.name = item.optString("name");
            GoodsSku sku = new GoodsSku();
            sku.id = item.optLong("sku_id");
            sku.price = item.optDouble("price", 0);
            sku.originPrice = item.optDouble("origin_price", sku.price);
            sku.spec = item.optString("spec");
            foods.add(new OrderedFood(spu, sku, null, item.optInt("count", 1)));
        }
        return foods;
    }

    public OrderedFood deepCopy() {
        try {
            OrderedFood copy = (OrderedFood) super.clone();
            copy.attrIds = attrIds == null ? null : attrIds.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public OrderedFood clone() {
        return deepCopy();
    }

    public void addCount(int delta) {
        count = Math.max(0, count + delta);
    }

    /**
     * The same goods with the same attributes (in any order).
     */
    public boolean isSameAttrs(GoodsAttr[] attrs) {
        GoodsAttr[] mine = attrIds == null ? new GoodsAttr[0] : attrIds;
        GoodsAttr[] other = attrs == null ? new GoodsAttr[0] : attrs;
        if (mine.length != other.length) {
            return false;
        }
        List<Long> a = new ArrayList<>();
        List<Long> b = new ArrayList<>();
        for (GoodsAttr attr : mine) {
            a.add(attr == null ? -1L : attr.id);
        }
        for (GoodsAttr attr : other) {
            b.add(attr == null ? -1L : attr.id);
        }
        java.util.Collections.sort(a);
        java.util.Collections.sort(b);
        return a.equals(b);
    }

    public boolean isEqualSku(GoodsSpu otherSpu, long otherSkuId) {
        return otherSpu != null && getSpuId() == otherSpu.getId() && getSkuId() == otherSkuId;
    }

    public long getSpuId() {
        return spu == null ? -1 : spu.getId();
    }

    public long getSkuId() {
        return sku == null ? -1 : sku.getSkuId();
    }

    public String getName() {
        return spu == null ? "" : spu.getName();
    }

    public double getPrice() {
        return sku == null ? 0 : sku.price;
    }

    public double getOriginPrice() {
        return sku == null ? 0 : sku.originPrice;
    }

    public String getSpec() {
        return sku == null ? "" : sku.getSpec();
    }

    public int getRestrictNum() {
        return sku == null ? -1 : sku.getRestrictNum();
    }

    public int getStock() {
        return stock >= 0 || sku == null ? stock : sku.getStock();
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getBoxPrice() {
        return sku == null ? 0 : sku.boxPrice;
    }

    public double getBoxNum() {
        return sku == null ? 0 : sku.boxNum;
    }

    public String getPriceUnit() {
        return spu == null || spu.unit == null ? "" : spu.unit.toString();
    }

    public GoodsAttr[] getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(GoodsAttr[] attrIds) {
        this.attrIds = attrIds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public boolean isShowPoiMember() {
        return showPoiMember;
    }

    public void setShowPoiMember(boolean showPoiMember) {
        this.showPoiMember = showPoiMember;
    }

    public double getPoiMemberPrice() {
        return poiMemberPrice;
    }

    public void setPoiMemberPrice(double poiMemberPrice) {
        this.poiMemberPrice = poiMemberPrice;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public String getSubTotalPrice() {
        return MathUtils.formatPrice(subTotalPrice);
    }

    public void setSubTotalPrice(double subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
        this.subTotal = subTotalPrice;
    }

    public double getSubTotalOriginalPrice() {
        return subTotalOriginalPrice;
    }

    public void setSubTotalOriginalPrice(double subTotalOriginalPrice) {
        this.subTotalOriginalPrice = subTotalOriginalPrice;
        this.subOriginalPrice = MathUtils.formatPrice(subTotalOriginalPrice);
    }

    public String getSubOriginalPrice() {
        return subOriginalPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OrderedFood)) {
            return false;
        }
        OrderedFood other = (OrderedFood) o;
        return getSpuId() == other.getSpuId() && getSkuId() == other.getSkuId() && isSameAttrs(other.attrIds);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new long[]{getSpuId(), getSkuId()});
    }
}

package com.sankuai.waimai.platform.domain.core.order;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.multiperson.inner.Product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A goods in a cart or an order: spu, sku and chosen attributes with the count, its prices and
 * box fee, and the subtotals the cart calculation sets.
 */
public class OrderedFood implements Serializable {
    public GoodsSpu spu;
    public GoodsSku sku;
    @SerializedName("spu_id")
    private long spuId;
    @SerializedName("sku_id")
    private long skuId;
    private String name;
    private String spec;
    @SerializedName("attrs")
    private GoodsAttr[] attrIds;
    public int count;
    private double price;
    @SerializedName("origin_price")
    private double originPrice;
    @SerializedName("box_price")
    private double boxPrice;
    @SerializedName("box_num")
    private double boxNum;
    private int restrictNum;
    @SerializedName("cart_id")
    private int cartId;
    private int buyType;
    private double subTotalPrice;
    private double subTotalOriginalPrice;
    @SerializedName("food_label_url")
    private String foodLabelUrl;
    private String vipLabelUrl;
    private String activityList;
    private ArrayList actInfoList;
    /**
     * Units that got the activity price in the last calculation.
     */
    public int countDiscountNum;
    /**
     * Units priced with the special-price coupon.
     */
    public int useGoodCouponNum;
    public String productLabel;
    public double subBoxTotalPrice;
    public String subBoxTotalPriceDesc;

    public OrderedFood() {
    }

    public OrderedFood(GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs, int count) {
        this.spu = spu;
        this.sku = sku;
        this.attrIds = attrs;
        this.count = count;
        if (spu != null) {
            this.spuId = spu.getId();
            this.name = spu.getName();
        }
        if (sku != null) {
            this.skuId = sku.getSkuId();
            this.spec = sku.getSpec();
            this.price = sku.price;
            this.originPrice = sku.originPrice;
            this.boxPrice = sku.boxPrice;
            this.boxNum = sku.boxNum;
            this.restrictNum = sku.restrictNum;
        }
    }

    /**
     * The foods of an order being ordered again, as the order API lists them.
     */
    public static List<OrderedFood> fromOrderAgain(JSONArray array) {
        List<OrderedFood> foods = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    OrderedFood food = new OrderedFood();
                    food.parseJson(json);
                    foods.add(food);
                }
            }
        }
        return foods;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        spuId = json.optLong("spu_id", json.optLong("id"));
        skuId = json.optLong("sku_id");
        name = json.optString("name");
        spec = json.optString("spec");
        count = json.optInt("count");
        price = json.optDouble("price", 0);
        originPrice = json.optDouble("origin_price", 0);
        boxPrice = json.optDouble("box_price", 0);
        boxNum = json.optDouble("box_num", 0);
        cartId = json.optInt("cart_id");
        foodLabelUrl = json.optString("food_label_url");
        JSONArray attrs = json.optJSONArray("attrs");
        if (attrs != null) {
            attrIds = new GoodsAttr[attrs.length()];
            for (int i = 0; i < attrs.length(); i++) {
                attrIds[i] = new GoodsAttr();
                attrIds[i].parseJson(attrs.optJSONObject(i));
            }
        }
    }

    /**
     * This food as a line of a group order.
     */
    public Product convert2Product() {
        Product product = new Product();
        product.spuId = getSpuId();
        product.skuId = getSkuId();
        product.name = getName();
        product.count = count;
        product.price = getPrice();
        product.attrs = attrIds;
        return product;
    }

    public boolean isSameAttrs(GoodsAttr[] attrs) {
        int n = attrIds == null ? 0 : attrIds.length;
        if (n != (attrs == null ? 0 : attrs.length)) {
            return false;
        }
        for (int i = 0; i < n; i++) {
            String a = attrIds[i] == null ? null : attrIds[i].getValue();
            String b = attrs[i] == null ? null : attrs[i].getValue();
            if (!TextUtils.equals(a, b)) {
                return false;
            }
        }
        return true;
    }

    private static String format(double value) {
        return "¥" + new DecimalFormat("0.##").format(value);
    }

    public long getSpuId() {
        return spu != null ? spu.getId() : spuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public long getSkuId() {
        return sku != null ? sku.getSkuId() : skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    /** The name given, else its spu's. */
    public String getName() {
        return name == null && spu != null ? spu.getName() : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The specification given, else its sku's. */
    public String getSpec() {
        return spec == null && sku != null ? sku.getSpec() : spec;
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

    public double getBoxPrice() {
        return boxPrice;
    }

    public double getBoxNum() {
        return boxNum;
    }

    /**
     * 0 or less: no purchase limit.
     */
    public int getRestrictNum() {
        return restrictNum;
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getBuyType() {
        return buyType;
    }

    public double getSubTotal() {
        return subTotalPrice;
    }

    public String getSubTotalPrice() {
        return format(subTotalPrice);
    }

    public void setSubTotalPrice(double subTotalPrice) {
        this.subTotalPrice = subTotalPrice;
    }

    public double getSubTotalOriginalPrice() {
        return subTotalOriginalPrice;
    }

    public String getSubOriginalPrice() {
        return format(subTotalOriginalPrice);
    }

    public void setSubTotalOriginalPrice(double subTotalOriginalPrice) {
        this.subTotalOriginalPrice = subTotalOriginalPrice;
    }

    public String getFoodLabelUrl() {
        return foodLabelUrl;
    }

    public void setFoodLabelUrl(String foodLabelUrl) {
        this.foodLabelUrl = foodLabelUrl;
    }

    public String getVipLabelUrl() {
        return vipLabelUrl;
    }

    public void setVipLabelUrl(String vipLabelUrl) {
        this.vipLabelUrl = vipLabelUrl;
    }

    public void setActivityList(String activityList) {
        this.activityList = activityList;
    }

    public void setActInfoList(ArrayList actInfoList) {
        this.actInfoList = actInfoList;
    }

    /**
     * An activity the food took part in.
     */
    public static class ActInfo implements Serializable {
        public String actTip;
    }
}

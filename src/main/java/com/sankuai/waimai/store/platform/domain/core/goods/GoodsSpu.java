package com.sankuai.waimai.store.platform.domain.core.goods;

import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsSpu implements Serializable {
    public boolean newCustomerDiscount;
    public boolean nXActivity;
    public boolean manySku;
    public boolean discountGood;
    public double vipPrice;
    public String unit;
    public Object tag;
    public String statusDescription;
    public List<GoodsSku> skuList;
    public String skuLabel;
    public CharSequence promotionInfo;
    public List<String> pictureList;
    public String picture;
    public double originPrice;
    public double nXDiscount;
    public double minPrice;
    public List<GoodsLabel> goodsLabelUrlsList;
    public GoodsLogField goodLogField;
    public String friendPraiseContent;
    public List<String> attrNameList;
    public Map<String,List<GoodsAttr>> attrList;
    public String activityID;
    public com.sankuai.waimai.platform.domain.core.goods.GoodsSpu.ActivityPolicy activityPolicy;
    public String activityTag;
    public String activityTagId;
    public int activityType;
    public String atmospherePic;
    public SpuDeliveryInfo deliveryInfo;
    public String description;
    public long id;
    public boolean isFreeget;
    public SpuJoinInfo joinInfo;
    public double memberPrice;
    public int monthSaled;
    public String monthSaledContent;
    /** The stock text a goods row shows, e.g. how many are left. */
    public String stockLabel;
    public String name;
    public String physicalTag;
    public List<Object> skus;
    public int status;
    public List<GoodsRemind> mRemindList;
    /**
     * Reads a goods from the server's JSON (snake_case keys), with its skus.
     */
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        name = json.optString("name");
        picture = json.optString("picture");
        description = json.optString("description");
        unit = json.optString("unit");
        minPrice = json.optDouble("min_price", 0);
        originPrice = json.optDouble("origin_price", 0);
        memberPrice = json.optDouble("member_price", 0);
        monthSaled = json.optInt("month_saled");
        monthSaledContent = json.optString("month_saled_content");
        stockLabel = json.optString("stock_label");
        status = json.optInt("status");
        activityTag = json.optString("activity_tag");
        activityType = json.optInt("activity_type");
        JSONArray skus = json.optJSONArray("skus");
        if (skus != null) {
            skuList = new ArrayList<>();
            for (int i = 0; i < skus.length(); i++) {
                JSONObject skuJson = skus.optJSONObject(i);
                if (skuJson == null) {
                    continue;
                }
                GoodsSku sku = new GoodsSku();
                sku.id = skuJson.optLong("id");
                sku.spec = skuJson.optString("spec");
                sku.price = skuJson.optDouble("price", 0);
                sku.originPrice = skuJson.optDouble("origin_price", 0);
                sku.stock = skuJson.optInt("stock", -1);
                sku.status = skuJson.optInt("status");
                skuList.add(sku);
            }
        }
    }

    public List<GoodsRemind> getmRemindList() {
        return mRemindList;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public int getActivityType() {
        return activityType;
    }

    public Map<String,List<GoodsAttr>> getAttrList() {
        return attrList;
    }

    public List<String> getAttrNameList() {
        return attrNameList;
    }

    public String getFriendPraiseContent() {
        return friendPraiseContent;
    }

    public GoodsLogField getGoodLogField() {
        return goodLogField;
    }

    public List<GoodsLabel> getGoodsLabelUrlsList() {
        return goodsLabelUrlsList;
    }

    public long getId() {
        return id;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public int getMonthSaled() {
        return monthSaled;
    }

    public String getMonthSaledContent() {
        return monthSaledContent;
    }

    public double getNXDiscount() {
        return nXDiscount;
    }

    public String getName() {
        return name;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getPhysicalTag() {
        return physicalTag;
    }

    public String getPicture() {
        return picture;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public CharSequence getPromotionInfo() {
        return promotionInfo;
    }

    public String getSkuLabel() {
        return skuLabel;
    }

    public List<GoodsSku> getSkuList() {
        return skuList;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public Object getTag() {
        return tag;
    }

    public String getUnit() {
        return unit;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public boolean isDiscountGood() {
        return discountGood;
    }

    public boolean isManySku() {
        return manySku;
    }

    public boolean isNXActivity() {
        return nXActivity;
    }

    public boolean isNewCustomerDiscount() {
        return newCustomerDiscount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

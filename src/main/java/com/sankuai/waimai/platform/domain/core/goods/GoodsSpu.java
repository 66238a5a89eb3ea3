package com.sankuai.waimai.platform.domain.core.goods;

import com.sankuai.waimai.platform.domain.core.Share;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A goods of a shop's menu: what it is, its variants (skus) and attributes, its category tag, its
 * activity and the texts and pictures its cards show.
 */
public class GoodsSpu extends PoiItem implements Serializable {
    /**
     * activityType values: discounted goods, new-customer price, "N units at X off".
     */
    public static final int ACTIVITY_DISCOUNT = 1;
    public static final int ACTIVITY_NEW_CUSTOMER = 2;
    public static final int ACTIVITY_NX = 3;

    public long id;
    public String name;
    public String description;
    public String picture;
    public String unit;
    public int status;
    public String statusDescription;
    /**
     * The menu category the goods belongs to.
     */
    public String tag;
    public String activityTag;
    public String activityTagId;
    public String physicalTag;
    public int activityType;
    public ActivityPolicy activityPolicy;
    public ArrayList<GoodsSku> skuList;
    public List<GoodsSku> skus;
    public GoodsSku sku;
    public List<GoodsAttrList> attrs;
    private Map<String, List<GoodsAttr>> attrList;
    public double minPrice;
    public double originPrice;
    public String priceDesc;
    public GoodsPromotion promotion;
    public String promotionInfo;
    public String recommendDescription;
    public String friendPraiseContent;
    public String dPRecommend;
    public String monthSaledContent;
    public int monthSaled;
    public String likeRatioDesc;
    public String foodLabelPic;
    public List<ImageInfo> goodsLabelUrlsList;
    public GoodsLogField goodLogField;
    public List<GoodsRemind> mRemindList;
    public List mGoodSpuDNAList;
    public PackageProductInfo packageProduct;
    public ArrayList<PoiNotification> poiNotifications;
    public ArrayList<ImageInfo> productLabelPictureList;
    public int index;
    public String recTraceId;
    public int spuType;
    public int stock = -1;
    public String videoIcon;
    public String atmospherePic;
    public String skuLabel;
    public Share.ShareTip shareTip;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getPhysicalTag() {
        return physicalTag;
    }

    public int getActivityType() {
        return activityType;
    }

    public ArrayList<GoodsSku> getSkuList() {
        return skuList;
    }

    public void setSkuList(ArrayList<GoodsSku> skuList) {
        this.skuList = skuList;
    }

    /**
     * The chosen sku, or the first.
     */
    public GoodsSku getSku() {
        if (sku == null && skuList != null && !skuList.isEmpty()) {
            return skuList.get(0);
        }
        return sku;
    }

    /**
     * Attribute name to its values.
     */
    public Map<String, List<GoodsAttr>> getAttrList() {
        return attrList;
    }

    public void setAttrListMap(ArrayList<GoodsAttrList> lists) {
        this.attrs = lists;
        if (lists == null) {
            this.attrList = null;
            return;
        }
        this.attrList = new HashMap<>();
        for (GoodsAttrList list : lists) {
            if (list != null) {
                this.attrList.put(list.name, list.values);
            }
        }
    }

    /**
     * Whether the user has to choose: several skus or any attribute.
     */
    public boolean isManySku() {
        return (skuList != null && skuList.size() > 1) || (attrList != null && !attrList.isEmpty());
    }

    public boolean isDiscountGood() {
        return activityType == ACTIVITY_DISCOUNT;
    }

    public boolean isNewCustomerDiscount() {
        return activityType == ACTIVITY_NEW_CUSTOMER;
    }

    public boolean isNXActivity() {
        return activityType == ACTIVITY_NX;
    }

    /**
     * The price factor of the discounted unit of an "N units" activity (0.5 is half price).
     */
    public double getNXDiscount() {
        return activityPolicy != null && activityPolicy.getDiscountByCount() != null ? activityPolicy.getDiscountByCount().getDiscount() : 1.0;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public String getRecommendDescription() {
        return recommendDescription;
    }

    public String getFriendPraiseContent() {
        return friendPraiseContent;
    }

    public String getDPRecommend() {
        return dPRecommend;
    }

    public String getMonthSaledContent() {
        return monthSaledContent;
    }

    public String getfoodLabelPic() {
        return foodLabelPic;
    }

    public List<ImageInfo> getGoodsLabelUrlsList() {
        return goodsLabelUrlsList;
    }

    public GoodsLogField getGoodLogField() {
        return goodLogField;
    }

    public void setGoodLogField(GoodsLogField goodLogField) {
        this.goodLogField = goodLogField;
    }

    public List<GoodsRemind> getmRemindList() {
        return mRemindList;
    }

    public ArrayList<PoiNotification> getPoiNotifications() {
        return poiNotifications;
    }

    public Share.ShareTip getShareTip() {
        return shareTip;
    }

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        name = json.optString("name");
        description = json.optString("description");
        picture = json.optString("picture");
        unit = json.optString("unit");
        status = json.optInt("status");
        statusDescription = json.optString("status_description");
        tag = json.optString("tag");
        activityTag = json.optString("activity_tag");
        physicalTag = json.optString("physical_tag");
        activityType = json.optInt("activity_type");
        minPrice = json.optDouble("min_price", 0);
        originPrice = json.optDouble("origin_price", 0);
        priceDesc = json.optString("price_desc");
        promotionInfo = json.optString("promotion_info");
        monthSaledContent = json.optString("month_saled_content");
        monthSaled = json.optInt("month_saled");
        spuType = json.optInt("spu_type");
        stock = json.optInt("stock", -1);
        JSONArray skuArray = json.optJSONArray("skus");
        if (skuArray != null) {
            skuList = new ArrayList<>();
            for (int i = 0; i < skuArray.length(); i++) {
                GoodsSku goodsSku = new GoodsSku();
                goodsSku.parseJson(skuArray.optJSONObject(i));
                skuList.add(goodsSku);
            }
        }
        JSONArray attrArray = json.optJSONArray("attrs");
        if (attrArray != null) {
            ArrayList<GoodsAttrList> lists = new ArrayList<>();
            for (int i = 0; i < attrArray.length(); i++) {
                GoodsAttrList list = new GoodsAttrList();
                list.parseJson(attrArray.optJSONObject(i));
                lists.add(list);
            }
            setAttrListMap(lists);
        }
        JSONObject policy = json.optJSONObject("activity_policy");
        if (policy != null && policy.optJSONObject("discount_by_count") != null) {
            activityPolicy = new ActivityPolicy();
            activityPolicy.discountByCount = new DiscountByCount();
            activityPolicy.discountByCount.count = policy.optJSONObject("discount_by_count").optInt("count");
            activityPolicy.discountByCount.discount = policy.optJSONObject("discount_by_count").optDouble("discount", 1.0);
        }
    }

    public static class ActivityPolicy implements Serializable {
        public DiscountByCount discountByCount;

        public DiscountByCount getDiscountByCount() {
            return discountByCount;
        }
    }

    /**
     * Every count-th unit costs discount times its price.
     */
    public static class DiscountByCount implements Serializable {
        public int count;
        public double discount;

        public int getCount() {
            return count;
        }

        public double getDiscount() {
            return discount;
        }
    }
}

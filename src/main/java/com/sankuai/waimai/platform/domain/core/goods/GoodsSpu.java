package com.sankuai.waimai.platform.domain.core.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data as the API describes it, with the accessors the pages use.
 */
public class GoodsSpu implements Serializable {

    public String activityTag;
    public String activityTagId;
    public int activityType;
    public String atmospherePic;
    public List<Object> attrs;
    public String description;
    public long id;
    public int index;
    public String likeRatioDesc;
    public List<Object> mGoodSpuDNAList;
    public String mRemindList;
    public String minPrice;
    public int monthSaled;
    public String name;
    public String packageProduct;
    public String physicalTag;
    public String picture;
    public String poiNotifications;
    public String priceDesc;
    public String productLabelPictureList;
    public String promotion;
    public String promotionInfo;
    public String recTraceId;
    public String shareTip;
    public GoodsSku sku;
    public String skuLabel;
    public List<Object> skus;
    public String spuType;
    public int status;
    public int stock;
    public String unit;
    public String videoIcon;
    public String tag;
    public Map<String, List<GoodsAttr>> attrList;
    public String dPRecommend;
    public String friendPraiseContent;
    public GoodsLogField goodLogField;
    public List<ImageInfo> goodsLabelUrlsList;
    public String monthSaledContent;
    public double originPrice;
    public String recommendDescription;
    public List<Object> skuList;
    public String statusDescription;
    public String getfoodLabelPic;
    public List<GoodsRemind> getmRemindList;
    public boolean manySku;
    public String parseJson;
    public ArrayList<GoodsAttrList> attrListMap;

    public long getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public int getActivityType() {
        return activityType;
    }

    public Map<String, List<GoodsAttr>> getAttrList() {
        return attrList;
    }

    public String getDPRecommend() {
        return dPRecommend;
    }

    public String getDescription() {
        return description;
    }

    public String getFriendPraiseContent() {
        return friendPraiseContent;
    }

    public GoodsLogField getGoodLogField() {
        return goodLogField;
    }

    public List<ImageInfo> getGoodsLabelUrlsList() {
        return goodsLabelUrlsList;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMonthSaledContent() {
        return monthSaledContent;
    }

    public String getName() {
        return name;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public String getPicture() {
        return picture;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public String getRecommendDescription() {
        return recommendDescription;
    }

    public GoodsSku getSku() {
        return sku;
    }

    public List<Object> getSkuList() {
        return skuList;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getUnit() {
        return unit;
    }

    public String getfoodLabelPic() {
        return getfoodLabelPic;
    }

    public List<GoodsRemind> getmRemindList() {
        return getmRemindList;
    }

    public boolean isManySku() {
        return manySku;
    }

    public String parseJson() {
        return parseJson;
    }

    public void setAttrListMap(ArrayList<GoodsAttrList> value) {
        this.attrListMap = value;
    }

    public void setGoodLogField(GoodsLogField value) {
        this.goodLogField = value;
    }

    public void setSkuList(List<Object> value) {
        this.skuList = value;
    }
}

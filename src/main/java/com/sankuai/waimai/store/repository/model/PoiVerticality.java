package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.poi.Poi.LabelInfoListItem;
import com.sankuai.waimai.store.platform.domain.core.poi.PoiCommon;
import com.sankuai.waimai.store.platform.domain.core.poi.Product;
import com.sankuai.waimai.store.platform.domain.core.poi.ShippingTimeInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PoiVerticality extends PoiCommon implements Serializable {
    public Object adAttr;
    public Object adMark;
    public int adType;
    public String averagePriceTip;
    public ArrayList<CategoryLabel> categoryLabelList;
    public String categoryName;
    public String chargeInfo;
    public String closing_tips;
    public ContainerTemplate containerTemplate;
    public String deliveryTimeTip;
    public int deliveryType;
    public String distance;
    public List<LabelInfoListItem> labelInfoList;
    public LogField logfield;
    public String minPriceTip;
    public String monthSalesTip;
    public String name;
    public String newTopPic;
    public String originShippingFeeTip;
    public String picUrl;
    public PoiRecommend poiRecommend;
    public List<Product> products;
    public Object recommendInfo;
    public String restaurantScheme;
    public List<Object> sameBrandPoiList;
    public String shippingFeeTip;
    public ShippingTimeInfo shippingTimeInfo;
    public List<RecommendLabel> specialLabelInfo;
    public Object specialStid;
    public int status;
    public String storyIcon;
    public Object thirdCategory;
    public double wmPoiScore;
    /**
     * Which of the row's texts are bold, one bit a text (1 << index).
     */
    public int boldFlags;

    public boolean isBold(int index) {
        return (boldFlags & (1 << index)) != 0;
    }

    public long getId() {
        return id;
    }

    public boolean isAdType() {
        return adType != 0;
    }

    /**
     * A label shown on the store's row: what it says, its colours and icon, and its kind.
     */
    public static class RecommendLabel implements Serializable {
        public String content;
        public String contentColor;
        public String iconUrl;
        public String labelBackgroundColor;
        public int type;
        public String recommendCode;
    }

    /**
     * A group of the store's labels under one heading: the heading's text and colours, and its
     * labels.
     */
    public static class CategoryLabel implements Serializable {
        public String content;
        public String contentColor;
        public String labelFrameColor;
        public String labelBackgroundColor;
        public List<LabelInfoListItem> labelInfoList;
    }

    /**
     * What the row's statistics report of the store.
     */
    public static class LogField implements Serializable {
        public int poiTypeIconType;
        public String averageDeliveryTime;
    }

    /**
     * The template the store's row is shown in.
     */
    public static class ContainerTemplate implements Serializable {
        public int type;
    }
}

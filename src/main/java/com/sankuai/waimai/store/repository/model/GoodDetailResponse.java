package com.sankuai.waimai.store.repository.model;

import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.BottomPoiImInfo;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import java.io.Serializable;
import java.util.List;

/**
 * The goods detail page's answer: the goods with its store's offers, coupons, comments, pictures,
 * store information and similar goods; each module of the page reads its part.
 */
public class GoodDetailResponse implements Serializable {
    public List<StoreActivityInfo> activityInfos;
    public List<DrugInstructions> drugInstructions;
    public DpComment mDpComment;
    public GoodsSpu mFoodSpu;
    public CouponData mProductCouponInfo;
    public WmComment mWmComment;
    public String priceDescriptionUrl;
    public ShareGetCouponInfo shareGetCouponInfo;
    public PriceInfo priceInfo;
    public ProductFreeInfo productFreeInfo;
    public BottomPoiImInfo poiImInfo;
    public List<StandardProductInfo> standardProductInfos;
    public ProductPicContent productPicContent;
    public String productPicTitle;
    public GoodDetailPoiInformation poiInformation;
    public String impressLabelText;
    public List<Poi.PoiImpressLabel> impressLabels;
    public String relatedSpuTitle;
    public List<GoodsSpu> relatedSpus;
    public String userAddressCode;

    /**
     * The price bar over the goods picture: its price text, the lines that turn in it and whether
     * it opens the price's explanation.
     */
    public static class PriceInfo implements Serializable {
        public String text;
        public List<String> scrollTexts;
        public boolean expandable;
    }
}

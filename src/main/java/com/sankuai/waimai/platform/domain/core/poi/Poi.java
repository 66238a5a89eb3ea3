package com.sankuai.waimai.platform.domain.core.poi;

import java.io.Serializable;
import java.util.ArrayList;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;

import java.util.List;

/**
 * A shop (poi) as the API describes it: its name, picture, place, state, delivery and price tips,
 * labels, coupons, promotions and tracking fields, each with the accessors the pages use.
 */
public class Poi implements Serializable {

    public static final int STATE_NORMAL = 1;
    public static final int STATE_CLOSED = 3;
    public static final int TYPE_DRUG = 1;

    public int mPoiDecorationType;
    public int adType;
    public String averagePriceTip;
    public String chargeInfo;
    public long commentNumber;
    public int deliveryType;
    public String distance;
    public String distanceAndTime;
    public int distanceDisplayControl;
    public List<Object> firstLineTags;
    public long id;
    public int isOnlySelfDelivery;
    public String isSelfDelivery;
    public double latitude;
    public String logfield;
    public double longitude;
    public String mPoiMediaInfo;
    public String mPoiPrepareTime;
    public String mWorryFreeInfo;
    public String minPriceTip;
    public int monthSales;
    public String monthSalesTip;
    public String mtDeliveryTime;
    public String navigateCode;
    public String originShippingFeeTip;
    public String poiCouponInfo;
    public String poiDetailStoryInfo;
    public List<PoiExtendInfo> poiExtendInfoEntrances;
    public String poiTypeIconText;
    public String priceAndShipping;
    public List<Object> products;
    public double score;
    public String shippingFeeTip;
    public String shippingTime;
    public String showNewPoiCoupon;
    public List<Object> shownRecommendTagList;
    public String shownTagList;
    public String tradeArea;
    public String address;
    public String albumSourcePoiId;
    public List<String> albumThumbnails;
    public String appDeliveryTip;
    public String bannerPic;
    public String bannerScheme;
    public ArrayList<ActivityItem> bottomActivities;
    public String closeTips;
    public String deliveryTimeTip;
    public String formattedPoiScore;
    public String headPicUrl;
    public String insuranceIcon;
    public int isDislikeReasonShow;
    public boolean isShowingLayer;
    public List<Object> labelInfoList;
    public String mtDeliveryTip;
    public String name;
    public PoiLabel newPoiLabels;
    public List<Object> newRecommendList;
    public ArrayList<String> phoneList;
    public String picture;
    public PoiCouponEntity poiCoupon;
    public PoiImpress poiImpress;
    public String poiLogoStoryIcon;
    public PoiServiceLabel poiServiceLabels;
    public List<PoiService> poiServices;
    public String poiStoryUrl;
    public String poiTabStoryIcon;
    public List<Product> productList;
    public String promotionHeadPicUrl;
    public PromotionInfoA promotionInfoA;
    public PromotionInfoS promotionInfoS;
    public String promotionPicUrl;
    public String rankLabelInfo;
    public int recommendLevelType;
    public String recommendTip;
    public int reservationStatus;
    public String restBulletin;
    public ShareTip shareTip;
    public String shippingDesc;
    public String shippingState;
    public int state;
    public String statusDesc;
    public String storyIcon;
    public String templateTagIcon;
    public int templateType;
    public String thirdCategory;
    public String typeIconUrl;
    public boolean ad;
    public boolean albumHasMore;
    public boolean albumShow;
    public boolean cPCAd;
    public boolean checked;
    public boolean cityDelivery;
    public boolean favorite;
    public boolean friendInfoShow;
    public boolean hasCoupon;
    public boolean insurance;
    public boolean lLKAd;
    public boolean mtDelivery;
    public boolean showPoiFoodCity;
    public boolean showPoiQualify;
    public boolean showPoiRanking;
    public boolean textBold;
    public boolean needShowPoiStory;
    public String poiFoodPalaceContent;
    public String poiFoodPalaceIconUrl;
    public String poiFoodPalaceUrl;
    public String poiQualifyContent;
    public String poiQualifyUrl;
    public String poiRankingContent;
    public String poiRankingIconUrl;
    public String poiRankingId;
    public String poiRankingScheme;
    public int dislikeReasonShow;
    public boolean showAdIcon;

    public String getAddress() {
        return address;
    }

    public String getAlbumSourcePoiId() {
        return albumSourcePoiId;
    }

    public List<String> getAlbumThumbnails() {
        return albumThumbnails;
    }

    public String getAppDeliveryTip() {
        return appDeliveryTip;
    }

    public String getAveragePriceTip() {
        return averagePriceTip;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerScheme() {
        return bannerScheme;
    }

    public ArrayList<ActivityItem> getBottomActivities() {
        return bottomActivities;
    }

    public String getCloseTips() {
        return closeTips;
    }

    public String getDeliveryTimeTip() {
        return deliveryTimeTip;
    }

    public String getDistance() {
        return distance;
    }

    public String getFormattedPoiScore() {
        return formattedPoiScore;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public long getId() {
        return id;
    }

    public String getInsuranceIcon() {
        return insuranceIcon;
    }

    public int getIsDislikeReasonShow() {
        return isDislikeReasonShow;
    }

    public boolean getIsShowingLayer() {
        return isShowingLayer;
    }

    public List<Object> getLabelInfoList() {
        return labelInfoList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMinPriceTip() {
        return minPriceTip;
    }

    public String getMtDeliveryTip() {
        return mtDeliveryTip;
    }

    public String getName() {
        return name;
    }

    public PoiLabel getNewPoiLabels() {
        return newPoiLabels;
    }

    public List<Object> getNewRecommendList() {
        return newRecommendList;
    }

    public String getOriginShippingFeeTip() {
        return originShippingFeeTip;
    }

    public ArrayList<String> getPhoneList() {
        return phoneList;
    }

    public String getPicture() {
        return picture;
    }

    public PoiCouponEntity getPoiCoupon() {
        return poiCoupon;
    }

    public PoiImpress getPoiImpress() {
        return poiImpress;
    }

    public String getPoiLogoStoryIcon() {
        return poiLogoStoryIcon;
    }

    public PoiServiceLabel getPoiServiceLabels() {
        return poiServiceLabels;
    }

    public List<PoiService> getPoiServices() {
        return poiServices;
    }

    public String getPoiStoryUrl() {
        return poiStoryUrl;
    }

    public String getPoiTabStoryIcon() {
        return poiTabStoryIcon;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public String getPromotionHeadPicUrl() {
        return promotionHeadPicUrl;
    }

    public PromotionInfoA getPromotionInfoA() {
        return promotionInfoA;
    }

    public PromotionInfoS getPromotionInfoS() {
        return promotionInfoS;
    }

    public String getPromotionPicUrl() {
        return promotionPicUrl;
    }

    public String getRankLabelInfo() {
        return rankLabelInfo;
    }

    public int getRecommendLevelType() {
        return recommendLevelType;
    }

    public String getRecommendTip() {
        return recommendTip;
    }

    public int getReservationStatus() {
        return reservationStatus;
    }

    public String getRestBulletin() {
        return restBulletin;
    }

    public ShareTip getShareTip() {
        return shareTip;
    }

    public String getShippingDesc() {
        return shippingDesc;
    }

    public String getShippingFeeTip() {
        return shippingFeeTip;
    }

    public String getShippingState() {
        return shippingState;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public int getState() {
        return state;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStoryIcon() {
        return storyIcon;
    }

    public String getTemplateTagIcon() {
        return templateTagIcon;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getThirdCategory() {
        return thirdCategory;
    }

    public String getTypeIconUrl() {
        return typeIconUrl;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isAlbumHasMore() {
        return albumHasMore;
    }

    public boolean isAlbumShow() {
        return albumShow;
    }

    public boolean isCPCAd() {
        return cPCAd;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCityDelivery() {
        return cityDelivery;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isFriendInfoShow() {
        return friendInfoShow;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public boolean isInsurance() {
        return insurance;
    }

    public boolean isLLKAd() {
        return lLKAd;
    }

    public boolean isMtDelivery() {
        return mtDelivery;
    }

    public boolean isShowPoiFoodCity() {
        return showPoiFoodCity;
    }

    public boolean isShowPoiQualify() {
        return showPoiQualify;
    }

    public boolean isShowPoiRanking() {
        return showPoiRanking;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public boolean needShowPoiStory() {
        return needShowPoiStory;
    }

    public String poiFoodPalaceContent() {
        return poiFoodPalaceContent;
    }

    public String poiFoodPalaceIconUrl() {
        return poiFoodPalaceIconUrl;
    }

    public String poiFoodPalaceUrl() {
        return poiFoodPalaceUrl;
    }

    public String poiQualifyContent() {
        return poiQualifyContent;
    }

    public String poiQualifyUrl() {
        return poiQualifyUrl;
    }

    public String poiRankingContent() {
        return poiRankingContent;
    }

    public String poiRankingIconUrl() {
        return poiRankingIconUrl;
    }

    public String poiRankingId() {
        return poiRankingId;
    }

    public String poiRankingScheme() {
        return poiRankingScheme;
    }

    public void setDislikeReasonShow(int value) {
        this.dislikeReasonShow = value;
    }

    public void setFavorite(boolean value) {
        this.favorite = value;
    }

    public void setId(long value) {
        this.id = value;
    }

    public void setIsShowingLayer(boolean value) {
        this.isShowingLayer = value;
    }

    public void setLabelInfoList(List<Object> value) {
        this.labelInfoList = value;
    }

    public void setNewRecommendList(List<Object> value) {
        this.newRecommendList = value;
    }

    public void setPoiLogoStoryIcon(String value) {
        this.poiLogoStoryIcon = value;
    }

    public void setRankLabelInfo(String value) {
        this.rankLabelInfo = value;
    }

    public void setRecommendLevelType(int value) {
        this.recommendLevelType = value;
    }

    public boolean showAdIcon() {
        return showAdIcon;
    }

    public static class PoiCouponItem implements Serializable {
        public String mCouponId;
        public int mCouponValue;
        public String mCouponConditionShortText;
        public String mCouponButtonText;
        public String mCouponButtonDesc;
        public String mCouponConditionText;
        public String mCouponValidTimeText;
        public boolean mIsLimitNewUser;
        public String mCouponPoolId;
        public String mActivityId;
        public String mDiscountDesc;
        public String mCouponName;
        public String mCouponDesc;
        public String mCouponContentText;
        public String mCouponButtonScheme;
        public int mCouponStatus;
        public String mCouponViewId;
        public String mTipsText;
        public int mCouponType;
        public int couponShowType;
        public String mNewLimitPrice;
        public String mSchemeUrl;
        public String couponLabelList;
        public String mUseRuleText;
        public String copyValueFrom;
        public boolean goodsCoupon;
        public boolean poiCoupon;
        public boolean exchangeCoupon;
        public boolean kangarooBeanReceived;
        public boolean couponReceived;
        public boolean kangarooCoupon;
        public boolean couponExchanged;
        public boolean couponHasGone;
        public String padding;

        public String copyValueFrom() {
            return copyValueFrom;
        }

        public boolean isGoodsCoupon() {
            return goodsCoupon;
        }

        public boolean isPoiCoupon() {
            return poiCoupon;
        }

        public boolean isExchangeCoupon() {
            return exchangeCoupon;
        }

        public boolean isKangarooBeanReceived() {
            return kangarooBeanReceived;
        }

        public boolean isCouponReceived() {
            return couponReceived;
        }

        public boolean isKangarooCoupon() {
            return kangarooCoupon;
        }

        public boolean isCouponExchanged() {
            return couponExchanged;
        }

        public boolean isCouponHasGone() {
            return couponHasGone;
        }

        public void setPadding(String value) {
            this.padding = value;
        }
    }

    public static class LabelInfoListItem implements Serializable {
        public String poiServiceType;
        public String preContent;
        public String content;
        public int priority;
        public int type;
        public String contentColor;
        public String labelFrameColor;
        public String labelBackgroundColor;
        public String preLabelBackgroundColor;
        public String preContentColor;
        public int bubbleType;
        public ActivityTraceInfo activityTraceInfo;
        public String title;
        public String phone;
        public String tagBgStyle;
        public String preBgStyle;
        public String frameColor;
        public String backgroundColor;
        public String preBackgroundColor;
        public String iconUrl;
        public String info;
        public String parseJson;

        public String getContentColor() {
            return contentColor;
        }

        public String getPreContentColor() {
            return preContentColor;
        }

        public String getTagBgStyle() {
            return tagBgStyle;
        }

        public String getPreBgStyle() {
            return preBgStyle;
        }

        public String getFrameColor() {
            return frameColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getPreBackgroundColor() {
            return preBackgroundColor;
        }

        public void setIconUrl(String value) {
            this.iconUrl = value;
        }

        public void setInfo(String value) {
            this.info = value;
        }

        public String parseJson() {
            return parseJson;
        }
    }

    public static class PoiImpressLabel implements Serializable {
        public int mLabelType;
        public String mLabelText;
        public String mLabelColor;
        public String mLabelUrl;
        public String mSchemeSecUrl;
        public String labelDescText;
        public String mSchemeUrl;
    }

    public static class RecommendListItem implements Serializable {
        public int type;
        public String recommendReason;
        public String icon;
    }

    public static class CouponSummary implements Serializable {
        public int mReceiveStatus;
        public String mCouponCountTip;
        public String mSummaryTip;
    }

    public static class CouponCategoryList implements Serializable {
        public List<Object> poiCouponItems;
        public String categoryName;
    }

    public static class PoiCouponEntity implements Serializable {
        public String mCouponSummary;
        public String foldPoiCouponItems;
        public ArrayList<PoiCouponItem> poiCouponItems;
        public String poiCouponCategoryList;

        public String getFoldPoiCouponItems() {
            return foldPoiCouponItems;
        }

        public ArrayList<PoiCouponItem> getPoiCouponItems() {
            return poiCouponItems;
        }

        public void setPoiCouponItems(ArrayList<PoiCouponItem> value) {
            this.poiCouponItems = value;
        }

        public String getPoiCouponCategoryList() {
            return poiCouponCategoryList;
        }
    }

    public static class PoiLabel implements Serializable {
        public List<Object> labels;
        public String labelRankField;
    }

    public static class PromotionInfoS implements Serializable {
        public String iconUrl;
        public String bgPicUrl;
        public String signPicUrl;
    }

    public static class PromotionInfoA implements Serializable {
        public String iconUrl;
        public String promotionText;
    }

    public static class PoiServiceLabel implements Serializable {
        public List<PoiImpressLabel> serviceLabels;
        public String mTitle;
    }

    public static class PoiService implements Serializable {
        public String content;
        public String icon;
    }

    public static class PoiImpress implements Serializable {
        public List<PoiImpressLabel> mImpressLabels;
        public String mTitle;
    }

    public static class ActivityTraceInfo implements Serializable {
        public String adType;
        public String chargeInfo;
    }
}

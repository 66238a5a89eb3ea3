package com.sankuai.waimai.platform.domain.core.poi;

import android.graphics.Color;

import com.sankuai.waimai.platform.domain.core.Share;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop as the server describes it: identity and state, delivery and price texts, labels,
 * coupons, services, album and the values its cards and logs use.
 */
public class Poi implements Serializable, DeDuplicate {
    public static final int STATE_NORMAL = 1;
    public static final int STATE_CLOSED = 3;
    public static final int TYPE_DRUG = 1;
    public String poiQualifyUrl;
    public String address;
    public long albumSourcePoiId;
    public List<String> albumThumbnails;
    public String appDeliveryTip;
    public String averagePriceTip;
    /** The list answer's bolding marks, handed to each of its shops. */
    public List<Integer> boldingList;
    public String bannerPic;
    public String bannerScheme;
    public ArrayList<ActivityItem> bottomActivities;
    public String closeTips;
    public String deliveryTimeTip;
    public String distance;
    public String formattedPoiScore;
    public String headPicUrl;
    public long id;
    public String insuranceIcon;
    public int isDislikeReasonShow;
    public boolean isShowingLayer;
    /** Whether the user's address is in the shop's delivery range; the shop page offers other shops when not. */
    public boolean isInDeliveryRange = true;
    public boolean isNewUser;
    public ArrayList<LabelInfoListItem> labelInfoList;
    public double latitude;
    public double longitude;
    public String minPriceTip;
    public String mtDeliveryTip;
    public String name;
    public PoiLabel newPoiLabels;
    public ArrayList<RecommendListItem> newRecommendList;
    public int newUserDiscountRestrict;
    public int numDiscountRestrict;
    public double originShippingFee;
    public String originShippingFeeTip;
    public ArrayList<String> phoneList;
    public String picture;
    public PoiCouponEntity poiCoupon;
    public PoiImpress poiImpress;
    public PoiLabel poiLabels;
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
    public Share.ShareTip shareTip;
    public String shippingDesc;
    public String shippingFeeTip;
    public String shippingState;
    public String shippingTime;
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
    public boolean needShowPoiStory;
    public String poiFoodPalaceContent;
    public String poiFoodPalaceIconUrl;
    public String poiFoodPalaceUrl;
    public String poiQualifyContent;
    public String poiRankingContent;
    public String poiRankingIconUrl;
    public String poiRankingId;
    public String poiRankingScheme;
    public boolean showAdIcon;
    public int adType;
    public String chargeInfo;
    public int commentNumber;
    public int deliveryType;
    public CharSequence distanceAndTime;
    public int distanceDisplayControl;
    public List<String> firstLineTags;
    public int isOnlySelfDelivery;
    public boolean isSelfDelivery;
    public PoiLogField logfield;
    public int mPoiDecorationType;
    public PoiMediaInfo mPoiMediaInfo;
    public String mPoiPrepareTime;
    public WorryFreeInfo mWorryFreeInfo;
    public CharSequence monthSales;
    public String monthSalesTip;
    public String mtDeliveryTime;
    public String navigateCode;
    public PoiCouponInfo poiCouponInfo;
    public PoiExtendInfo poiDetailStoryInfo;
    public List<PoiExtendInfo> poiExtendInfoEntrances;
    public String poiTypeIconText;
    public CharSequence priceAndShipping;
    public List<Product> products;
    public double score;
    public PoiImInfo2 shoppingCartPoiImInfo;
    public boolean showNewPoiCoupon;
    public List<Integer> shownRecommendTagList;
    public List<Integer> shownTagList;
    public String tradeArea;
    public List<Integer> boldTextIndexes;

    public String getAddress() {
        return address;
    }
    public long getAlbumSourcePoiId() {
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
    public ArrayList<LabelInfoListItem> getLabelInfoList() {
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
    public ArrayList<RecommendListItem> getNewRecommendList() {
        return newRecommendList;
    }
    public int getNewUserDiscountRestrict() {
        return newUserDiscountRestrict;
    }
    public int getNumDiscountRestrict() {
        return numDiscountRestrict;
    }
    public double getOriginShippingFee() {
        return originShippingFee;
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
    public PoiLabel getPoiLabels() {
        return poiLabels;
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
    public Share.ShareTip getShareTip() {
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
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    public void setId(long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    public void setBottomActivities(ArrayList<ActivityItem> bottomActivities) {
        this.bottomActivities = bottomActivities;
    }
    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }
    public void setIsShowingLayer(boolean isShowingLayer) {
        this.isShowingLayer = isShowingLayer;
    }
    public void setNewRecommendList(ArrayList<RecommendListItem> newRecommendList) {
        this.newRecommendList = newRecommendList;
    }
    public void setPoiLogoStoryIcon(String poiLogoStoryIcon) {
        this.poiLogoStoryIcon = poiLogoStoryIcon;
    }
    public void setRankLabelInfo(String rankLabelInfo) {
        this.rankLabelInfo = rankLabelInfo;
    }
    public void setRecommendLevelType(int recommendLevelType) {
        this.recommendLevelType = recommendLevelType;
    }
    public boolean showAdIcon() {
        return showAdIcon;
    }

    /**
     * 1 when a dislike-reason layer is shown on the shop's card.
     */
    public String poiQualifyUrl() {
        return poiQualifyUrl;
    }

    public void setLabelInfoList(ArrayList<LabelInfoListItem> labelInfoList) {
        this.labelInfoList = labelInfoList;
    }

    public void setDislikeReasonShow(int show) {
        this.isDislikeReasonShow = show;
    }

    /**
     * Whether the card's text at position index (rating 3, delivery price 6 ...) is set in bold.
     */
    public boolean isTextBold(int index) {
        return boldTextIndexes != null && boldTextIndexes.contains(index);
    }

    public static class PoiCouponInfo implements Serializable {
        public String iconUrl;
        public String couponTip;
    }

    public static class PoiLogField implements Serializable {
        public int averageDeliveryTime;
        public int poiTypeIconType;
    }

    public static class ActivityTraceInfo implements Serializable {
        public int adType;
        public String chargeInfo;
    }

    /**
     * A label on the shop card: its text and colors (as "#rrggbb" strings), and an optional
     * leading part with its own colors.
     */
    public static class LabelInfoListItem implements Serializable {
        public ActivityTraceInfo activityTraceInfo;
        public int bubbleType;
        public int type;
        public int priority;
        public String poiServiceType;
        public String content;
        public String contentColor;
        public String labelFrameColor;
        public String labelBackgroundColor;
        public String preContent;
        public String preContentColor;
        public String preLabelBackgroundColor;
        public String preBgStyle;
        public String tagBgStyle;

        private static int color(String value, int defaultColor) {
            if (value == null || value.length() == 0) {
                return defaultColor;
            }
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return defaultColor;
            }
        }

        public int getContentColor(int defaultColor) {
            return color(contentColor, defaultColor);
        }

        public int getFrameColor(int defaultColor) {
            return color(labelFrameColor, defaultColor);
        }

        public int getBackgroundColor(int defaultColor) {
            return color(labelBackgroundColor, defaultColor);
        }

        public int getPreContentColor(int defaultColor) {
            return color(preContentColor, defaultColor);
        }

        public int getPreBackgroundColor(int defaultColor) {
            return color(preLabelBackgroundColor, defaultColor);
        }

        public String getPreBgStyle() {
            return preBgStyle;
        }

        public String getTagBgStyle() {
            return tagBgStyle;
        }

        public void parseJson(JSONObject json) {
            if (json == null) {
                return;
            }
            type = json.optInt("type");
            bubbleType = json.optInt("bubble_type");
            priority = json.optInt("priority");
            poiServiceType = json.optString("poi_service_type");
            content = json.optString("content");
            contentColor = json.optString("content_color");
            labelFrameColor = json.optString("label_frame_color");
            labelBackgroundColor = json.optString("label_background_color");
            preContent = json.optString("pre_content");
            preContentColor = json.optString("pre_content_color");
            preLabelBackgroundColor = json.optString("pre_label_background_color");
            preBgStyle = json.optString("pre_bg_style");
            tagBgStyle = json.optString("tag_bg_style");
        }
    }

    public static class PoiLabel implements Serializable {
        public String labelRankField;
        public List<PoiImpressLabel> labels;
    }

    public static class PoiImpress implements Serializable {
        public String mTitle;
        public List<PoiImpressLabel> mImpressLabels;
    }

    public static class PoiImpressLabel implements Serializable {
        public int mLabelType;
        public String mLabelText;
        public String mLabelColor;
        public String mLabelUrl;
        public String mSchemeUrl;
        public String mSchemeSecUrl;
        public String labelDescText;
    }

    public static class PoiService implements Serializable {
        public String icon;
        public String content;
    }

    public static class PoiServiceLabel implements Serializable {
        public String mTitle;
        public List<PoiImpressLabel> serviceLabels;
    }

    public static class PromotionInfoA implements Serializable {
        public String iconUrl;
        public String promotionText;
    }

    public static class PromotionInfoS implements Serializable {
        public String iconUrl;
        public String bgPicUrl;
        public String signPicUrl;
    }

    public static class RecommendListItem implements Serializable {
        public int type;
        public String icon;
        public String recommendReason;
        public String contentColor;
        public String backgroundColor;
    }

    /**
     * The shop's coupons: those shown and those folded away.
     */
    public static class PoiCouponEntity implements Serializable {
        private ArrayList<PoiCouponItem> poiCouponItems;
        private ArrayList<PoiCouponItem> foldPoiCouponItems;

        public ArrayList<PoiCouponItem> getPoiCouponItems() {
            return poiCouponItems;
        }

        public void setPoiCouponItems(ArrayList<PoiCouponItem> poiCouponItems) {
            this.poiCouponItems = poiCouponItems;
        }

        public ArrayList<PoiCouponItem> getFoldPoiCouponItems() {
            return foldPoiCouponItems;
        }
    }

    /**
     * A coupon of the shop and its state for this user (mCouponStatus).
     */
    public static class PoiCouponItem implements Serializable {
        public long mCouponId;
        public long mCouponPoolId;
        public String mCouponViewId;
        public String mActivityId;
        public String mCouponName;
        public double mCouponValue;
        public String mCouponDesc;
        public String mDiscountDesc;
        public String mCouponConditionText;
        public String mCouponConditionShortText;
        public String mCouponContentText;
        public String mCouponValidTimeText;
        public String mCouponButtonText;
        public String mCouponButtonDesc;
        public String mCouponButtonScheme;
        public String mTipsText;
        public int mCouponStatus;
        public boolean mIsLimitNewUser;
        /**
         * 1 shop coupon, 2 goods coupon, 3 exchange coupon, 4 kangaroo-bean coupon.
         */
        public int mCouponType;

        public boolean isPoiCoupon() {
            return mCouponType == 1;
        }

        public boolean isGoodsCoupon() {
            return mCouponType == 2;
        }

        public boolean isExchangeCoupon() {
            return mCouponType == 3;
        }

        public boolean isKangarooCoupon() {
            return mCouponType == 4;
        }

        /**
         * Status 1 received, 2 exchanged.
         */
        public boolean isCouponReceived() {
            return mCouponStatus == 1;
        }

        public boolean isCouponExchanged() {
            return mCouponStatus == 2;
        }

        public boolean isKangarooBeanReceived() {
            return isKangarooCoupon() && isCouponReceived();
        }

        /**
         * Takes the state the server returned after a receive or exchange.
         */
        public void copyValueFrom(PoiCouponItem other) {
            if (other == null) {
                return;
            }
            mCouponId = other.mCouponId;
            mCouponPoolId = other.mCouponPoolId;
            mCouponViewId = other.mCouponViewId;
            mActivityId = other.mActivityId;
            mCouponName = other.mCouponName;
            mCouponValue = other.mCouponValue;
            mCouponDesc = other.mCouponDesc;
            mDiscountDesc = other.mDiscountDesc;
            mCouponConditionText = other.mCouponConditionText;
            mCouponConditionShortText = other.mCouponConditionShortText;
            mCouponContentText = other.mCouponContentText;
            mCouponValidTimeText = other.mCouponValidTimeText;
            mCouponButtonText = other.mCouponButtonText;
            mCouponButtonDesc = other.mCouponButtonDesc;
            mCouponButtonScheme = other.mCouponButtonScheme;
            mTipsText = other.mTipsText;
            mCouponStatus = other.mCouponStatus;
            mIsLimitNewUser = other.mIsLimitNewUser;
            mCouponType = other.mCouponType;
        }
    }
}

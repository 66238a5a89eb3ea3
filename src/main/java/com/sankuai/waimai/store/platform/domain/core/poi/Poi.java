/*
 * Holds one store's data for the store pages. It is filled either by Gson through the
 * @SerializedName fields or by parseJsonToPoi, which reads an org.json object field by field into
 * this object and its nested holder classes. parseJsonToPoi calls parsePoiCommonModelInPoi first
 * for the shared scalars and the discount lists, then reads delivery, sharing, phone, story,
 * album, coupon, member, service-info, restriction and promotion data; each nested section is
 * built only when its object or array is present. Getters mostly return fields as stored, with
 * null-checked reads into nested holders, while a few derive values: the restriction getters map
 * non-positive counts to Integer.MAX_VALUE, and isHasCoupon scans bottomActivities once and caches
 * the answer. Most methods first ask PatchProxy.isSupport about changeQuickRedirect and, when it
 * reports true, return what PatchProxy.accessDispatch gives without running their own body.
 */
package com.sankuai.waimai.store.platform.domain.core.poi;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.platform.domain.core.tip.SCShareTip;
import com.sankuai.waimai.store.util.DensityUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class Poi implements Serializable {

    /**
     * 状态
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_BUSY = 2;
    public static final int STATE_CLOSED = 3;

    /**
     * 类型
     * 后台类型 (2 快餐品牌， 3 快餐便当 ，4  正餐)
     */
    public static final int BUZ_TYPE_BRAND_FOOD = 2;
    public static final int BUZ_TYPE_QUICK_MEAL = 3;
    public static final int BUZ_TYPE_DINNER = 4;
    public static final int BUZ_TYPE_SNACK = 7;
    public static final int TYPE_DRUG = 9;

    public static final int CATEGORY_FOOD = 0;

    /**
     * These are values for getTemplateType(), which reads containerTemplate.type.
     * POI_TEMPLATE_TYPE_NORMAL equals the 0 that getTemplateType returns when no template object
     * exists.
     */
    public static final int POI_TEMPLATE_TYPE_BY_PAGE = 1;
    public static final int POI_TEMPLATE_TYPE_BY_STORE_PAGE = 3;
    public static final int POI_TEMPLATE_TYPE_BY_STORE_NEW_PAGE = 4;
    public static final int POI_TEMPLATE_TYPE_BY_FRUIT_PAGE = 10;
    public static final int RESERVATION_OPEN = 0;
    public static final int RESERVATION_FOR_ONLY = 1;
    // POI普通商品容器模板
    public static final int POI_TEMPLATE_TYPE_NORMAL = 0;

    /**
     * Shared by all instances. Every guarded method passes it to PatchProxy.isSupport, and when
     * that returns true the method hands its arguments to PatchProxy.accessDispatch and skips its
     * own statements.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The defaults are id -1, bChecked false and an empty bottomActivities list, so an unparsed
     * Poi has a non-null activity list. Gson also runs this no-arg constructor, so these defaults
     * remain for keys the JSON lacks. When the patch redirect applies, none of them are set.
     */
    public Poi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        bChecked = false;
        id = -1L;
        bottomActivities = new ArrayList<>();
    }

    /**
     * Normalises on read and writes the result back into the field. A stored count of 0 or below,
     * such as 0 from a missing discount_restrict key or -3, becomes Integer.MAX_VALUE
     * (2147483647), while 5 stays 5. A caller therefore gets a positive limit on every read.
     */
    public int getNumDiscountRestrict() {
        numDiscountRestrict = numDiscountRestrict <= 0 ? Integer.MAX_VALUE : numDiscountRestrict;
        return numDiscountRestrict;
    }

    /**
     * Stores the raw value, even 0 or a negative one. The clamp to Integer.MAX_VALUE happens only
     * on the next getNumDiscountRestrict call.
     */
    public void setNumDiscountRestrict(int numDiscountRestrict) {
        this.numDiscountRestrict = numDiscountRestrict;
    }

    /**
     * Stores the value unchecked. getNumPlusDiscountRestrict turns a non-positive value into
     * Integer.MAX_VALUE when it is next read.
     */
    public void setNumPlusDiscountRestrict(int numPlusDiscountRestrict) {
        this.numPlusDiscountRestrict = numPlusDiscountRestrict;
    }

    /**
     * Same clamp as getNumDiscountRestrict. parseJsonToPoi already clamps plus_discount_restrict,
     * so this getter matters mainly after setNumPlusDiscountRestrict stores 0 or less.
     */
    public int getNumPlusDiscountRestrict() {
        numPlusDiscountRestrict = numPlusDiscountRestrict <= 0 ? Integer.MAX_VALUE : numPlusDiscountRestrict;
        return numPlusDiscountRestrict;
    }

    public void setNewUserDiscountRestrict(int newUserDiscountRestrict) {
        this.newUserDiscountRestrict = newUserDiscountRestrict;
    }

    /**
     * parseJsonToPoi stores new_user_discount_restrict without clamping it, so a 0 or negative
     * value first turns into Integer.MAX_VALUE here. For example, a missing key gives 0, which
     * reads back as 2147483647.
     */
    public int getNewUserDiscountRestrict() {
        newUserDiscountRestrict = newUserDiscountRestrict <= 0 ? Integer.MAX_VALUE : newUserDiscountRestrict;
        return newUserDiscountRestrict;
    }

    public PoiImpress getPoiImpress() {
        return mPoiImpress;
    }

    public PoiLabel getPoiLabels() {
        return mPoiLabel;
    }

    public PoiLabel getNewPoiLabels() {
        return mPoiLabelNew;
    }

    public PoiServiceLabel getPoiServiceLabels() {
        return mPoiServiceLabel;
    }

    public PoiCouponEntity getPoiCoupon() {
        return mPoiCouponEntity;
    }

    /**
     * Reads through poiEnv, which parseJsonToPoi creates only when its object is present. The
     * result is null when poiEnv is null, and also when poiEnv exists but had no
     * thumbnails_url_list array.
     */
    public ArrayList<String> getAlbumThumbnails() {
        if (poiEnv != null) {
            return poiEnv.mAlbumThumbnails;
        }
        return null;
    }

    public ArrayList<PoiService> getPoiServices() {
        return mPoiServices;
    }

    public String getShoppingCartIconUrl() {
        return mShoppingCartIconUrl;
    }

    public void setShoppingCartIconUrl(String shoppingCartIconUrl) {
        mShoppingCartIconUrl = shoppingCartIconUrl;
    }

    /**
     * Flag read from has_poi_env. It is set independently of the poiEnv holder, so it can be true
     * while poiEnv is null and the reverse.
     */
    @SerializedName("has_poi_env")
    public boolean mPoiEnv;

    @SerializedName("ad_mark")
    public boolean adMark;

    @SerializedName("ad_type")
    public int adType;

    @SerializedName("ad_attr")
    public String mAdAttr;

    /**
     * parseJsonToPoi fills this by handing the raw act_label_info text to the Gson from
     * DensityUtil.getGson(), not by LabelInfoListItem.parseJson. Every annotated field of the
     * item, the pre_* ones included, can therefore be set on this path.
     */
    @SerializedName("act_label_info")
    private ArrayList<LabelInfoListItem> mLabelInfoList;
    @SerializedName("shipping_time_info")
    public ShippingTimeInfo shippingTimeInfo;
    @SerializedName("poi_coupon")
    private PoiCouponEntity mPoiCouponEntity;
    @SerializedName("poi_impress")
    private PoiImpress mPoiImpress;
    @SerializedName("poi_label")
    private PoiLabel mPoiLabel;
    @SerializedName("poi_label_new")
    private PoiLabel mPoiLabelNew;
    @SerializedName("poi_service_label")
    private PoiServiceLabel mPoiServiceLabel;
    /**
     * parseJsonToPoi does not fill these two. They change only through setActivityInfo and
     * setActivityInfoList, and getPlusScheme scans the list.
     */
    private PoiShoppingCart.ActivityInfo mActivityInfo;
    private List<PoiShoppingCart.ActivityInfo> mActivityInfoList;
    /**
     * Set by parseJsonToPoi only when show_info is an array. It becomes true when the array is
     * non-empty and stays true only while every non-null entry has a title or content; once an
     * empty entry is met it stays false. When the key is absent the previous value is kept.
     */
    private boolean isShowServiceInfo;

    public int getPoiSellStatus() {
        return poiSellStatus;
    }

    public void setPoiSellStatus(int poiSellStatus) {
        this.poiSellStatus = poiSellStatus;
    }

    /**
     * Returns -1 for a Poi built by the constructor and not yet parsed or set.
     */
    public long getId() {
        return id;
    }

    /**
     * Writes id only when no patch redirect applies; hashCode derives its value from this field.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, false, "");
            return;
        }
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getShippingFeeTip() {
        return shippingFeeTip;
    }

    public String getOriginShippingFeeTip() {
        return originShippingFeeTip;
    }

    /**
     * org.json optDouble without a default yields NaN when origin_shipping_fee is missing or not
     * numeric, so NaN is mapped to 0.0 here. An absent key reads back as 0.0, while 3.5 stays 3.5.
     */
    public double getOriginShippingFee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return Double.isNaN(originShippingFee) ? 0d : originShippingFee;
    }

    /**
     * Returns min_price as stored. parseJsonToPoi reads it with optDouble and no default, so a
     * missing key leaves NaN here.
     */
    public double getMinPrice() {
        return min_price;
    }

    public void setMinPrice(double minPrice) {
        if (PatchProxy.isSupport(new Object[]{minPrice}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{minPrice}, this, changeQuickRedirect, false, "");
            return;
        }
        min_price = minPrice;
    }

    public String getMinPriceTip() {
        return minPriceTip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only newPromotion equal to 1 counts as new; 0, 2 or any other value gives false.
     */
    public boolean isNew() {
        return this.newPromotion == 1;
    }

    public String getPicture() {
        return picUrl;
    }

    public void setPicture(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRestBulletin() {
        return bulletin;
    }

    public String getAppDeliveryTip() {
        return appDeliveryTip;
    }

    /**
     * Returns null until parseJsonToPoi sees a non-empty phone_list array. When it does, the list
     * holds each element's string form in array order.
     */
    public ArrayList<String> getPhoneList() {
        return phoneList;
    }


    /**
     * Returns false both when poiEnv is absent and when its has_more flag was false or missing.
     */
    public boolean isAlbumHasMore() {
        if (poiEnv != null) {
            return poiEnv.mAlbumHasMore;
        }

        return false;
    }


    /**
     * True when story info exists and at least one of its four display fields is non-empty.
     * TextUtils.isEmpty treats null and "" alike, so a story object with none of those keys gives
     * false.
     */
    public boolean needShowPoiStory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return poiDetailStoryInfo != null && (!TextUtils.isEmpty(poiDetailStoryInfo.topPic)
                || !TextUtils.isEmpty(poiDetailStoryInfo.videoIcon)
                || !TextUtils.isEmpty(poiDetailStoryInfo.title)
                || !TextUtils.isEmpty(poiDetailStoryInfo.entranceUrl));
    }

    /**
     * Returns an empty string only when there is no story holder. When the holder exists, storyId
     * is returned as is and may be null, since parseJsonToPoi does not set it.
     */
    public String getStoryId() {
        return poiDetailStoryInfo != null ? poiDetailStoryInfo.storyId : "";
    }

    /**
     * Returns poiEnv.show, or false when parseJsonToPoi found no poiEnv object.
     */
    public boolean isAlbumShow() {
        if (poiEnv != null) {
            return poiEnv.show;
        }

        return false;
    }

    /**
     * Returns 0 when there is no poiEnv, otherwise instead_poi_id, which optLong also reads as 0
     * when that key is missing.
     */
    public long getAlbumSourcePoiId() {
        if (poiEnv != null) {
            return poiEnv.insteadPoiId;
        }

        return 0l;
    }

    /**
     * Holds the int read from latitude, default 0; this class applies no scaling to it.
     */
    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The favourite state is stored as an int from is_favorite: 1 reads as true and any other
     * value as false. setFavorite writes back 1 or 0.
     */
    public boolean isFavorite() {
        return this.mIsFavorite == 1;
    }

    public void setFavorite(boolean Favorite) {
        this.mIsFavorite = Favorite ? 1 : 0;
    }


    public long getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(long commentNumber) {
        if (PatchProxy.isSupport(new Object[]{commentNumber}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentNumber}, this, changeQuickRedirect, false, "");
            return;
        }
        this.commentNumber = commentNumber;
    }

    /**
     * Returns the live list, not a copy. After parsing, its items are the same ActivityItem
     * instances found in discounts whose display_code was 2.
     */
    public ArrayList<ActivityItem> getBottomActivities() {
        return bottomActivities;
    }

    /**
     * Replaces the list used by checkHasCoupon. If isHasCoupon has already run, its cached answer
     * is not recomputed for the new list.
     */
    public void setBottomActivities(ArrayList<ActivityItem> bottomActivities) {
        this.bottomActivities = bottomActivities;
    }

    public int getBuzType() {
        return this.mBuzType;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Returns 0, the POI_TEMPLATE_TYPE_NORMAL value, when no container template exists. Otherwise
     * it returns the type from container_template or from setTemplateType.
     */
    public int getTemplateType() {
        return this.containerTemplate != null ? this.containerTemplate.type : 0;
    }

    /**
     * Creates the template on demand so that getTemplateType returns the given type afterwards. A
     * template made here has a null tagIcon.
     */
    public void setTemplateType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.containerTemplate == null) {
            this.containerTemplate = new PoiContainerTemplate();
            this.containerTemplate.type = type;
        } else {
            this.containerTemplate.type = type;
        }
    }

    /**
     * parseJsonToPoi does not read products, so this list comes only from Gson mapping.
     */
    public List<Product> getProductList() {
        return products;
    }

    public void setIsSelfDelivery(boolean isSelf) {
        isSelfDelivery = isSelf;
    }

    public boolean isChecked() {
        return bChecked;
    }

    public void setChecked(boolean checked) {
        bChecked = checked;
    }

    /**
     * parseJsonToPoi calls this with the result of makeTimeStag(iVisiTime); the value can also be
     * overwritten directly.
     */
    public void setTimeStag(String timestag) {
        sTimeStag = timestag;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public String getPromotionHeadPicUrl() {
        return mPromotionHeadPicUrl;
    }

    public PromotionInfoS getPromotionInfoS() {
        return promotionInfoS;
    }


    public PromotionInfoA getPromotionInfoA() {
        return promotionInfoA;
    }

    public ArrayList<LabelInfoListItem> getLabelInfoList() {
        return this.mLabelInfoList;
    }

    /**
     * True only when poi_qualify_info was present and its show flag was true.
     */
    public boolean isShowPoiQualify() {
        return poiQualifyInfo != null && poiQualifyInfo.show;
    }

    /**
     * Returns an empty string when there is no qualify holder. When the holder exists, optString
     * has already turned a missing content key into an empty string.
     */
    public String poiQualifyContent() {
        return poiQualifyInfo != null ? poiQualifyInfo.content : "";
    }

    public String poiQualifyUrl() {
        return poiQualifyInfo != null ? poiQualifyInfo.url : "";
    }

    /**
     * 进行PoiCommonModel赋值操作
     */
    private void parsePoiCommonModelInPoi(JSONObject jsonObject) {
        // Fills the fields shared with list models plus the discount lists. The org.json opt*
        // calls return 0, NaN or an empty string for a missing key instead of throwing, so absent
        // keys overwrite earlier values with those defaults.
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "");
            return;
        }
        this.id = jsonObject.optLong("");
        this.name = jsonObject.optString("name");
        this.selfDeliveryIcon = jsonObject.optString("self_delivery_icon");
        this.poiSellStatus = jsonObject.optInt("poi_sell_status");
        this.state = jsonObject.optInt("status");
        this.picUrl = jsonObject.optString("");
        this.poiScore = jsonObject.optDouble("", 0);
        this.distance = jsonObject.optString("distance");
        this.deliveryType = jsonObject.optInt("delivery_type");
        this.shippingFeeTip = jsonObject.optString("");
        this.originShippingFeeTip = jsonObject.optString("origin_shipping_fee_tip");
        // optDouble without a default leaves NaN here when the key is missing.
        // getOriginShippingFee maps that NaN to 0.0.
        this.originShippingFee = jsonObject.optDouble("origin_shipping_fee");
        this.minPriceTip = jsonObject.optString("min_price_tip");
        this.mtDeliveryTime = jsonObject.optString("delivery_time_tip");
        this.restaurantScheme = jsonObject.optString("scheme");
        this.insuranceType = jsonObject.optInt("insurance_type");
        this.insuranceIcon = jsonObject.optString("insurance_icon");
        JSONArray discountsObject = jsonObject.optJSONArray("discounts2");

        // Both lists are rebuilt only for a non-empty discounts2 array. When the array is missing
        // or empty, discounts and bottomActivities keep whatever they held before.
        if (discountsObject != null && discountsObject.length() > 0) {
            this.discounts = new ArrayList<ActivityItem>();
            // Starting a fresh list drops any earlier bottom activities. For discount entries with
            // display codes 1, 2 and 2, discounts ends with three items and bottomActivities with
            // the last two, as shared instances.
            this.bottomActivities = new ArrayList<>();
            int nLen = discountsObject.length();

            for (int i = 0; i < nLen; ++i) {
                JSONObject object = discountsObject.optJSONObject(i);
                ActivityItem discountItem = new ActivityItem();
                int displayCode = object.optInt("display_code");
                discountItem.setType(object.optInt("type"));
                discountItem.setInfo(object.optString("info"));
                discountItem.setIconUrl(object.optString("icon_url"));
                // Only use_icon_from_server equal to 1 sets the flag; 0, a missing key or any
                // other number clears it.
                discountItem.setUseIconFromServer(object.optInt("use_icon_from_server") == 1 ? true : false);
                this.discounts.add(discountItem);

                if (displayCode == 2) {
                    this.bottomActivities.add(discountItem);
                }
            }
        }
    }

    /**
     * Must be given a non-null object, since the first field read dereferences it. Later
     * assignments overwrite earlier ones, so keys read twice (delivery_type, insurance_type,
     * insurance_icon) end with the second read, which gives the same values. Sections whose key is
     * missing leave their holder as it was, usually null.
     */
    public void parseJsonToPoi(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "");
            return;
        }
        parsePoiCommonModelInPoi(jsonObject);
        JSONObject mtDeliveryObject = jsonObject.optJSONObject("mt_delivery_info");
        // The holder is built only for a non-empty mt_delivery_info object. Its tag list is
        // created only for a non-empty tag array, so mtDeliveryTags can stay null even when
        // mtDeliveryTip is set.
        if (mtDeliveryObject != null && mtDeliveryObject.length() > 0) {
            this.mtDeliveryInfo = new MtDeliveryInfo();
            this.mtDeliveryInfo.mtDeliveryTip = mtDeliveryObject.optString("mt_delivery_tip");
            JSONArray mtDeliveryTagsObject = mtDeliveryObject.optJSONArray("mt_delivery_tags");
            if (mtDeliveryTagsObject != null && mtDeliveryTagsObject.length() > 0) {
                int nLen = mtDeliveryTagsObject.length();
                mtDeliveryInfo.mtDeliveryTags = new ArrayList<>();
                for (int i = 0; i < nLen; ++i) {
                    mtDeliveryInfo.mtDeliveryTags.add(mtDeliveryTagsObject.optString(i));
                }
            }
        }
        // Exceptions from the share tip or qualify parsing are caught and logged so the sections
        // after them still parse. Because both share one block, a failure in parseShareTip also
        // skips poi_qualify_info.
        try {
            JSONObject shareTipObject = jsonObject.optJSONObject("share_tip");
            parseShareTip(shareTipObject);

            JSONObject shareCertificationObject = jsonObject.optJSONObject("poi_qualify_info");
            if (null != shareCertificationObject) {
                this.poiQualifyInfo = new PoiQualifyInfo();
                this.poiQualifyInfo.show = shareCertificationObject.optBoolean("show");
                this.poiQualifyInfo.content = shareCertificationObject.optString("content");
                this.poiQualifyInfo.url = shareCertificationObject.optString("url");
            }
        } catch (Exception e) {
            LogUtil2.error("", "" + e.getMessage(), new Object[0]);
        }

        // A null element in share_label_info still adds an item, because
        // LabelInfoListItem.parseJson returns early on null and leaves that item blank. Failures
        // here are only logged at debug level.
        try {
            JSONArray shareLabelInfo = jsonObject.optJSONArray("share_label_info");
            if (shareLabelInfo != null) {
                this.shareLabelInfo = new ArrayList<>();
                for (int i = 0; i < shareLabelInfo.length(); i++) {
                    LabelInfoListItem labelInfoListItem = new LabelInfoListItem();
                    labelInfoListItem.parseJson(shareLabelInfo.optJSONObject(i));
                    this.shareLabelInfo.add(labelInfoListItem);
                }
            }
        } catch (Exception e) {
            LogUtil2.debug("", e.getMessage());
        }

        // Food palace info is isolated in its own try block, so a failure here does not stop the
        // phone, address and later sections.
        try {
            JSONObject poiFoodPalaceInfoObject = jsonObject.optJSONObject("poi_foodpalace_info");
            if (null != poiFoodPalaceInfoObject) {
                this.poiFoodPalaceInfo = new PoiFoodPalaceInfo();
                poiFoodPalaceInfo.icon_url = poiFoodPalaceInfoObject.optString("icon_url");
                this.poiFoodPalaceInfo.show = poiFoodPalaceInfoObject.optBoolean("is_show");
                this.poiFoodPalaceInfo.content = poiFoodPalaceInfoObject.optString("content");
                this.poiFoodPalaceInfo.url = poiFoodPalaceInfoObject.optString("url");
            }
        } catch (Exception e) {
            LogUtil2.error("", "" + e.getMessage(), new Object[0]);
        }

        this.phone = jsonObject.optString("phone");
        JSONArray phoneListObject = jsonObject.optJSONArray("phone_list");

        // phoneList is replaced only for a non-empty array, so an earlier list survives when
        // phone_list is missing or empty.
        if (phoneListObject != null && phoneListObject.length() > 0) {
            this.phoneList = new ArrayList<String>();
            int nLen = phoneListObject.length();
            for (int i = 0; i < nLen; ++i) {
                this.phoneList.add(phoneListObject.optString(i));
            }
        }

        this.bottomPoiImInfo = BottomPoiImInfo.parse(jsonObject.optJSONObject("bottom_poi_im_info"));
        this.salePhone = jsonObject.optString("poi_delivery_content1");
        this.saleTip = jsonObject.optString("poi_delivery_content2");


        // From here on, strings read with optString become empty strings when their key is
        // missing, and doubles read with optDouble and no default become NaN.
        this.address = jsonObject.optString("address");
        this.backgroundUrl = jsonObject.optString("");

        this.shippingTime = jsonObject.optString("shipping_time");
        this.shippingFee = jsonObject.optDouble("shipping_fee");
        this.mPoiPrepareTime = jsonObject.optString("poi_prepare_time");
        this.min_price = jsonObject.optDouble("min_price");
        this.bulletin = jsonObject.optString("bulletin");
        this.canUseCoupon = jsonObject.optInt("can_use_coupon");
        this.supportOnlinePay = jsonObject.optInt("support_pay");

        this.appDeliveryTip = jsonObject.optString("app_delivery_tip");
        this.invoiceSupport = jsonObject.optInt("invoice_support");
        this.mIsFavorite = jsonObject.optInt("is_favorite");
        this.brandType = jsonObject.optInt("brand_type");

        this.mBuzType = jsonObject.optInt("");
        this.categoryType = jsonObject.optInt("");
        // Re-reads the delivery_type already read in parsePoiCommonModelInPoi; isMtDelivery and
        // isCityDelivery test this value against 1 and 2.
        this.deliveryType = jsonObject.optInt("delivery_type", 0);
        this.isNewPage = jsonObject.optInt("new_page_switch", 0);
        this.longitude = jsonObject.optInt("longitude", 0);
        this.latitude = jsonObject.optInt("latitude", 0);
        this.iVisiTime = jsonObject.optInt("visit_time", 0);

        // Unlike most strings here, a missing head_pic_url leaves null rather than an empty
        // string, because the fallback passed to optString is null.
        this.headPicUrl = jsonObject.optString("head_pic_url", null);

        this.insuranceType = jsonObject.optInt("insurance_type", 0);
        this.insuranceIcon = jsonObject.optString("insurance_icon");

        this.poiSpuSaleText = jsonObject.optString("");
        // Must come after visit_time is read on the line above, because makeTimeStag formats
        // iVisiTime as epoch seconds.
        setTimeStag(makeTimeStag(iVisiTime));
        JSONObject storyObject = jsonObject.optJSONObject("story_info");
        // storyId is not read here, so getStoryId returns null for stories built on this path.
        if (storyObject != null) {
            poiDetailStoryInfo = new PoiDetailStoryInfo();
            poiDetailStoryInfo.topPic = storyObject.optString("");
            poiDetailStoryInfo.videoIcon = storyObject.optString("video_icon");
            poiDetailStoryInfo.title = storyObject.optString("title");
            poiDetailStoryInfo.entranceUrl = storyObject.optString("entrance_url");
            poiDetailStoryInfo.poiLogoIcon = storyObject.optString("poi_logo_icon");
            poiDetailStoryInfo.poiTabIcon = storyObject.optString("poi_tab_icon");
        }

        JSONObject poiEnvObject = jsonObject.optJSONObject("");
        if (poiEnvObject != null) {

            // The thumbnail list is built only when thumbnails_url_list is an array; otherwise
            // getAlbumThumbnails returns null even though poiEnv exists.
            poiEnv = new PoiEnv();
            poiEnv.show = poiEnvObject.optBoolean("show");
            poiEnv.thumbnailsUrl = poiEnvObject.optString("thumbnails_url");
            poiEnv.insteadPoiId = poiEnvObject.optLong("instead_poi_id");

            JSONArray thumbnailsUrlListObject = poiEnvObject.optJSONArray("thumbnails_url_list");
            if (thumbnailsUrlListObject != null) {

                poiEnv.mAlbumThumbnails = new ArrayList<String>();
                for (int i = 0; i < thumbnailsUrlListObject.length(); i++) {
                    poiEnv.mAlbumThumbnails.add(thumbnailsUrlListObject.optString(i));
                }
            }
            poiEnv.mAlbumHasMore = poiEnvObject.optBoolean("has_more");
        }
        this.mPoiEnv = jsonObject.optBoolean("has_poi_env");
        // optString returns the JSON text of the poi_service value, which Gson then decodes into a
        // list of PoiService. Nothing is assigned when that text is empty, so earlier services are
        // kept.
        String serviceStr = jsonObject.optString("poi_service");
        if (!TextUtils.isEmpty(serviceStr)) {
            this.mPoiServices =
                    new Gson().fromJson(
                            serviceStr,
                            new TypeToken<ArrayList<PoiService>>() {
                            }.getType());
        }

        // Uses the Gson instance from DensityUtil rather than a new one. The label list keeps its
        // previous value when act_label_info is missing.
        String labelInfoList = jsonObject.optString("act_label_info");
        if (!TextUtils.isEmpty(labelInfoList)) {
            mLabelInfoList =
                    DensityUtil.getGson().fromJson(labelInfoList,
                            new TypeToken<ArrayList<LabelInfoListItem>>() {
                            }.getType());
        }


        JSONObject jsCouponInfo = jsonObject.optJSONObject("poi_coupon_info");
        if (jsCouponInfo != null) {
            poiCouponInfo = new PoiCouponInfo();
            poiCouponInfo.iconUrl = jsCouponInfo.optString("icon_url");
            poiCouponInfo.couponTip = jsCouponInfo.optString("coupon_tip");
        }

        //处理poi会员信息
        JSONObject jsMemberInfo = jsonObject.optJSONObject("member_info");
        // scheme is read from the schema key, not scheme; the other member fields use keys
        // matching their names.
        if (jsMemberInfo != null) {
            memberInfo = new PoiMemberInfo();
            memberInfo.isSupportMember = jsMemberInfo.optBoolean("is_support_member");
            memberInfo.isPoiMember = jsMemberInfo.optBoolean("is_poi_member");
            memberInfo.levelCode = jsMemberInfo.optString("level_code");
            memberInfo.level = jsMemberInfo.optString("level");
            memberInfo.status = jsMemberInfo.optInt("status");
            memberInfo.scheme = jsMemberInfo.optString("schema");
            memberInfo.joinText = jsMemberInfo.optString("join_text");
            memberInfo.logoUrl = jsMemberInfo.optString("logo_url");
            memberInfo.actGuide = jsMemberInfo.optString("act_guide");
        }

        // Entries flagged is_comment still affect isShowServiceInfo but are not added to
        // serviceInfos. For [{title A}, {is_comment true, title B}], the list holds only A and the
        // flag stays true.
        JSONArray serviceInfoArr = jsonObject.optJSONArray("show_info");
        if (serviceInfoArr != null) {
            serviceInfos = new ArrayList<>();
            if (serviceInfoArr.length() > 0) {
                isShowServiceInfo = true;
            } else {
                isShowServiceInfo = false;
            }

            for (int i = 0; i < serviceInfoArr.length(); i++) {
                JSONObject jsonServiceInfo = serviceInfoArr.optJSONObject(i);
                if (jsonServiceInfo != null) {
                    PoiServiceInfo serviceInfo = new PoiServiceInfo();
                    serviceInfo.parseJson(jsonServiceInfo);
                    if (isShowServiceInfo) {
                        isShowServiceInfo = !serviceInfo.isEmpty();
                    }
                    if (!serviceInfo.isComment) {
                        serviceInfos.add(serviceInfo);
                    }
                }
            }
        }

        // The general and plus restrictions are clamped here, so 0 or a missing key becomes
        // Integer.MAX_VALUE at once. The new-user restriction between them is stored raw and
        // clamped only by its getter.
        this.numDiscountRestrict = jsonObject.optInt("discount_restrict", 0);
        this.numDiscountRestrict = this.numDiscountRestrict <= 0 ? Integer.MAX_VALUE : this.numDiscountRestrict;
        this.toastDiscountRestrict = jsonObject.optString("restrict_toast");
        //新用户优惠剩余份数
        this.newUserDiscountRestrict = jsonObject.optInt("new_user_discount_restrict", 0);
        this.newUserDiscountRestrictToast = jsonObject.optString("new_user_discount_restrict_toast");
        this.numPlusDiscountRestrict = jsonObject.optInt("plus_discount_restrict", 0);
        this.numPlusDiscountRestrict = this.numPlusDiscountRestrict > 0 ? this.numPlusDiscountRestrict : Integer.MAX_VALUE;
        this.toastPlusDiscountRestrict = jsonObject.optString("plus_discount_toast");

        // A container_template object replaces any template created earlier by setTemplateType,
        // including its type.
        JSONObject containerTemplateObject = jsonObject.optJSONObject("container_template");
        if (containerTemplateObject != null) {
            this.containerTemplate = new PoiContainerTemplate();
            this.containerTemplate.type = containerTemplateObject.optInt("type");
            this.containerTemplate.tagIcon = containerTemplateObject.optString("tag_icon");
        }
        // score is read with optDouble and no default, so it becomes NaN when missing;
        // commentNumber becomes 0 in the same case.
        this.score = jsonObject.optDouble("score");
        this.commentNumber = jsonObject.optLong("comment_number");
        this.recommendTip = jsonObject.optString("recommend_tip");
        this.mPromotionHeadPicUrl = jsonObject.optString("promotion_head_pic_url");

        // Each promotion holder is created only when its object is present, otherwise it stays
        // null for getPromotionInfoS and getPromotionInfoA.
        JSONObject promotionInfoSObject = jsonObject.optJSONObject("platform_promotion_info");
        if (null != promotionInfoSObject) {
            this.promotionInfoS = new PromotionInfoS();
            this.promotionInfoS.bgPicUrl = promotionInfoSObject.optString("");
            this.promotionInfoS.iconUrl = promotionInfoSObject.optString("icon_url");
            this.promotionInfoS.signPicUrl = promotionInfoSObject.optString("sign_pic_url");
        }

        JSONObject promotionInfoAObject = jsonObject.optJSONObject("regular_promotion_info");
        if (null != promotionInfoAObject) {
            this.promotionInfoA = new PromotionInfoA();
            this.promotionInfoA.promotionText = promotionInfoAObject.optString("promotion_text");
            this.promotionInfoA.iconUrl = promotionInfoAObject.optString("icon_url");
        }
        // WorryFreeInfo.parseJson would dereference its argument, which is why the holder is
        // created only after the null check.
        JSONObject worryFreeInfoObject = jsonObject.optJSONObject("worry_free_info");
        if (null != worryFreeInfoObject) {
            this.mWorryFreeInfo = new WorryFreeInfo();
            this.mWorryFreeInfo.parseJson(worryFreeInfoObject);
        }
        // One Gson instance decodes five sections, each from the JSON text that optString returns
        // for its key.
        Gson gson = new Gson();
        mPoiImpress = gson.fromJson(jsonObject.optString("poi_impress"), PoiImpress.class);
        mPoiLabel = gson.fromJson(jsonObject.optString("poi_label"), PoiLabel.class);
        mPoiLabelNew = gson.fromJson(jsonObject.optString("poi_label_new"), PoiLabel.class);
        mPoiServiceLabel = gson.fromJson(jsonObject.optString("poi_service_label"), PoiServiceLabel.class);

        // 解析卡券列表及摘要
        mPoiCouponEntity = gson.fromJson(jsonObject.optString("poi_coupon"), PoiCouponEntity.class);

        JSONArray poiExtendInfoEntranceObject = jsonObject.optJSONArray("poi_extend_info_entrance");
        // A new list is built for each present array. PoiExtendInfo.parseJson ignores null
        // elements, so a null entry becomes an item with all fields null.
        if (poiExtendInfoEntranceObject != null) {
            poiExtendInfoEntrances = new ArrayList<>();
            for (int i = 0; i < poiExtendInfoEntranceObject.length(); i++) {
                PoiExtendInfo poiExtendInfo = new PoiExtendInfo();
                poiExtendInfo.parseJson(poiExtendInfoEntranceObject.optJSONObject(i));
                poiExtendInfoEntrances.add(poiExtendInfo);
            }
        }
    }

    /**
     * Treats iTime as epoch seconds and sorts it into three cases: today, yesterday, or an older
     * date formatted by SimpleDateFormat. The day bounds are computed from the current clock on
     * every call.
     */
    public String makeTimeStag(long iTime) {
        if (PatchProxy.isSupport(new Object[]{iTime}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{iTime}, this, changeQuickRedirect, false, "");
        }

        long curTime = System.currentTimeMillis();
        // Rounds the current time down to the start of the UTC day in milliseconds. For example,
        // curTime 90,000,000 gives 90,000,000 − 3,600,000 = 86,400,000.
        long dayTime = curTime - curTime % (24 * 60 * 60 * 1000);
        // Converts to seconds, so that iTime can be compared directly; 86,400,000 becomes 86,400
        // in the example.
        dayTime /= 1000;
        // Subtracting 28,800 seconds (8 hours) moves the boundary to midnight of that calendar day
        // in UTC+8, which is 57,600 in the example.
        long dayTimeUTC8 = dayTime - 28800;

        // In the example, a visit at 60,000 takes this branch, one at 0 takes the next (since 0 ≥
        // 57,600 − 86,400), and anything below −28,800 falls through to the formatter.
        if (iTime >= dayTimeUTC8) {    // 今日
            return "";
        } else if (iTime >= dayTimeUTC8 - 24 * 60 * 60) {   // 昨日
            return "";
        }
        String pattern = "";
        // SimpleDateFormat formats in the device's default time zone, while the today and
        // yesterday bounds above are fixed to UTC+8.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Multiplies by 1000 because Date takes milliseconds and iTime holds seconds.
        Date date = new Date(iTime * 1000);
        return sdf.format(date);
    }

    /**
     * Returns false for a null or empty bottomActivities list. Otherwise it returns true at the
     * first item whose isCouponType() is true, so items after that are not examined.
     */
    private boolean checkHasCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (this.bottomActivities == null || this.bottomActivities.size() == 0) {
            return false;
        }
        // 检查当前商户是否有优惠券, 只要有一个就可以判定有
        for (ActivityItem item : this.bottomActivities) {
            if (item.isCouponType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs checkHasCoupon once and then keeps the answer in isHasCoupon, with hasCheckCoupon
     * marking that it has run. Later changes to bottomActivities, through parsing or
     * setBottomActivities, do not update the cached result.
     */
    public boolean isHasCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        if (this.hasCheckCoupon) {
            return this.isHasCoupon;
        }
        this.isHasCoupon = checkHasCoupon();
        this.hasCheckCoupon = true;
        return this.isHasCoupon;
    }

    public boolean isFood() {
        return mBuzType == BUZ_TYPE_BRAND_FOOD || mBuzType == BUZ_TYPE_SNACK
                || mBuzType == BUZ_TYPE_DINNER || mBuzType == BUZ_TYPE_QUICK_MEAL;
    }

    /**
     * Any non-zero adType, including negative values, marks the store as an ad.
     */
    public boolean isAd() {
        return adType == 0 ? false : true;
    }

    /**
     * Folds the 64-bit id into an int by XOR-ing its high and low halves. id 5 gives 5, and the
     * default id -1 gives 0xFFFFFFFF00000000 before the cast, so the hash is 0.
     */
    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return (int) (id ^ (id >>> 32));
    }

    /**
     * False when member_info was absent; otherwise it returns the is_support_member flag.
     */
    public boolean isSupportMember() {
        return memberInfo != null && memberInfo.isSupportMember;
    }

    /**
     * Returns an empty string unless some activity of type 3 has a non-null first policy. If there
     * is one, it returns that policy's plusScheme, which itself may be null.
     */
    public String getPlusScheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        String schemeUrl = "";
        List<PoiShoppingCart.ActivityInfo> activityList = getActivityInfoList();
        if (CollectionUtils2.isNotEmpty(activityList)) {
            for (PoiShoppingCart.ActivityInfo activityInfo : activityList) {
                if (activityInfo != null && activityInfo.type == 3) {
                    List<PoiShoppingCart.ActivityInfo.PolicyItem> policyList = activityInfo.getPolicyList();
                    if (CollectionUtils2.isNotEmpty(policyList)) {
                        // Only the first policy of each type-3 activity is examined. When that
                        // policy is null the loop moves on to the next activity instead of looking
                        // further down the same list.
                        PoiShoppingCart.ActivityInfo.PolicyItem policy = policyList.get(0);
                        if (policy != null) {
                            schemeUrl = policy.plusScheme;
                            break;
                        }
                    }
                }
             }
        }
        return schemeUrl;
    }

    public String getShippingFeeCartTip() {
        return mShippingFeeCartTip;
    }

    public void setShippingFeeCartTip(String shippingFeeCartTip) {
        mShippingFeeCartTip = shippingFeeCartTip;
    }

    public String getSelfDeliveryTip() {
        return mSelfDeliveryTip;
    }

    public void setSelfDeliveryTip(String selfDeliveryTip) {
        mSelfDeliveryTip = selfDeliveryTip;
    }

    public PoiShoppingCart.ActivityInfo getActivityInfo() {
        return mActivityInfo;
    }

    public void setActivityInfo(PoiShoppingCart.ActivityInfo activityInfo) {
        mActivityInfo = activityInfo;
    }

    public List<PoiShoppingCart.ActivityInfo> getActivityInfoList() {
        return mActivityInfoList;
    }

    public void setActivityInfoList(List<PoiShoppingCart.ActivityInfo> activityInfoList) {
        mActivityInfoList = activityInfoList;
    }

    public void setShopCartBgColor(String shopcartBgColor) {
        mShopcartBgColor = shopcartBgColor;
    }

    public String getPromptText() {
        return mPromptText;
    }

    public void setPromptText(String promptText) {
        mPromptText = promptText;
    }

    public String getEmptyShoppingCartIconUrl() {
        return mEmptyShoppingCartIconUrl;
    }

    public void setEmptyShoppingCartIconUrl(String emptyShoppingCartIconUrl) {
        mEmptyShoppingCartIconUrl = emptyShoppingCartIconUrl;
    }

    public String getDeliveryTimeTip() {
        return mtDeliveryTime;
    }

    public void setDeliveryTimeTip(String deliveryTime) {
        mtDeliveryTime = deliveryTime;
    }

    /**
     * Returns an empty string when mt_delivery_info was missing or empty, because parseJsonToPoi
     * leaves mtDeliveryInfo null in those cases.
     */
    public String getMtDeliveryTip() {
        return mtDeliveryInfo != null ? mtDeliveryInfo.mtDeliveryTip : "";
    }

    /**
     * deliveryType 1 means isMtDelivery and 2 means isCityDelivery; 0, a missing key or any other
     * value makes both false.
     */
    public boolean isMtDelivery() {
        return deliveryType == 1;
    }

    public boolean isCityDelivery() {
        return deliveryType == 2;
    }

    public SCShareTip getShareTip() {
        return shareTip;
    }

    public List<LabelInfoListItem> getShareLabelInfo() {
        return shareLabelInfo;
    }

    /**
     * Creates a new SCShareTip only for a non-null, non-empty object. A null or empty share_tip
     * leaves the previous shareTip in place rather than clearing it.
     */
    public void parseShareTip(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "");
            return;
        }
        if (null != jsonObject && jsonObject.length() > 0) {
            shareTip = new SCShareTip();
            shareTip.parseJson(jsonObject);
        }
    }

    public String getShopcartBgColor() {
        return mShopcartBgColor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string only when there is no story holder. With a holder, it returns
     * poi_logo_icon as read, where a missing key gives an empty string through optString.
     */
    public String getPoiLogoStoryIcon() {
        if (poiDetailStoryInfo != null) {
            return poiDetailStoryInfo.poiLogoIcon;
        }
        return "";
    }

    public String getPoiTabStoryIcon() {
        if (poiDetailStoryInfo != null) {
            return poiDetailStoryInfo.poiTabIcon;
        }
        return "";
    }

    /**
     * Does nothing when no story info exists; the icon is not stored anywhere else in that case.
     */
    public void setPoiTabStoryIcon(String poiTabStoryIcon) {
        if (poiDetailStoryInfo != null) {
            poiDetailStoryInfo.poiTabIcon = poiTabStoryIcon;
        }
    }

    public String getPoiStoryUrl() {
        if (poiDetailStoryInfo != null) {
            return poiDetailStoryInfo.entranceUrl;
        }
        return "";
    }

    /**
     * Starts at -1 from the constructor; hashCode and getId read it.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("self_delivery_icon")
    public String selfDeliveryIcon;

    @SerializedName("scheme")
    public String restaurantScheme;

    @SerializedName("status")
    public int state;

    @SerializedName("delivery_type")
    public int deliveryType;

    @SerializedName("poi_sell_status")
    public int poiSellStatus;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("wm_poi_score")
    public double poiScore;

    @SerializedName("distance")
    public String distance;

    @SerializedName("shipping_time")
    public String shippingTime;

    @SerializedName("shipping_fee")
    public double shippingFee;

    @SerializedName("")
    public String shippingFeeTip;

    public String rankTraceId;

    @SerializedName("min_price")
    public double min_price;

    @SerializedName("min_price_tip")
    public String minPriceTip;

    @SerializedName("average_price_tip")
    public String averagePriceTip;

    @SerializedName("origin_shipping_fee")
    public double originShippingFee;

    @SerializedName("origin_shipping_fee_tip")
    public String originShippingFeeTip;

    @SerializedName("phone")
    public String phone;

    @SerializedName("phone_list")
    public ArrayList<String> phoneList;

    @SerializedName("address")
    public String address;

    // 提示
    @SerializedName("bulletin")
    public String bulletin;

    public long categoryCode;

    public long navigateCode;

    @SerializedName("can_use_coupon")
    public int canUseCoupon;

    @SerializedName("support_pay")
    public int supportOnlinePay;

    @SerializedName("app_delivery_tip")
    public String appDeliveryTip;

    @SerializedName("invoice_support")
    public int invoiceSupport;

    /**
     * Stored as an int, not a boolean. isFavorite and setFavorite translate between the two, using
     * 1 for true and 0 for false.
     */
    @SerializedName("is_favorite")
    public int mIsFavorite;

    @SerializedName("comment_number")
    public long commentNumber;

    /**
     * Holds every entry of discounts2 in order; bottomActivities shares the display_code 2 entries
     * with this list.
     */
    @SerializedName("discounts2")
    public ArrayList<ActivityItem> discounts;

    /**
     * Has no annotation, so Gson fills it only from a key named bottomActivities.
     * parsePoiCommonModelInPoi rebuilds it from discounts2.
     */
    private ArrayList<ActivityItem> bottomActivities;

    @SerializedName("buz_code")
    public int categoryType;

    @SerializedName("buz_type")
    public int mBuzType;

    @SerializedName("brand_type")
    public int brandType;

    /**
     * isHasCoupon holds the cached answer and hasCheckCoupon marks that it has been computed. Both
     * start false and are written only by isHasCoupon().
     */
    private boolean isHasCoupon;
    private boolean hasCheckCoupon;
    public boolean hasCoupon;

    @SerializedName("container_template")
    public PoiContainerTemplate containerTemplate;

    @SerializedName("products")
    public List<Product> products;

    @SerializedName("new_promotion")
    public int newPromotion;

    /**
     * Private so that reads go through getNumDiscountRestrict, which replaces a non-positive count
     * with Integer.MAX_VALUE.
     */
    @SerializedName("discount_restrict")
    private int numDiscountRestrict;

    @SerializedName("restrict_toast")
    public String toastDiscountRestrict;


    @SerializedName("new_user_discount_restrict")
    private int newUserDiscountRestrict;
    @SerializedName("new_user_discount_restrict_toast")
    public String newUserDiscountRestrictToast;

    @SerializedName("plus_discount_restrict")
    private int numPlusDiscountRestrict;

    @SerializedName("plus_discount_toast")
    public String toastPlusDiscountRestrict;


    @SerializedName("score")
    public double score;

    public boolean isSelfDelivery;

    public boolean bChecked;

    @SerializedName("head_pic_url")
    public String headPicUrl;

    @SerializedName("promotion_head_pic_url")
    public String mPromotionHeadPicUrl;

    @SerializedName("poi_promotion_pic")
    public String poiPromotionPic;

    @SerializedName("poi_type_icon")
    public String poiTypeIcon;

    /**
     * Holds the label from makeTimeStag. It is recomputed on each parseJsonToPoi call from the
     * visit time and the current clock.
     */
    public String sTimeStag;

    @SerializedName("platform_promotion_info")
    private PromotionInfoS promotionInfoS;

    @SerializedName("regular_promotion_info")
    private PromotionInfoA promotionInfoA;

    @SerializedName("recommend_tip")
    public String recommendTip;

    @SerializedName("worry_free_info")
    public WorryFreeInfo mWorryFreeInfo;

    @SerializedName("latitude")
    public int latitude;

    @SerializedName("longitude")
    public int longitude;

    @SerializedName("charge_info")
    public String chargeInfo;

    @SerializedName("")
    public String backgroundUrl;
    @SerializedName("delivery_time_tip")
    public String mtDeliveryTime;

    @SerializedName("banner_source")
    public BannerSource bannerSource;

    @SerializedName("mt_delivery_info")
    public MtDeliveryInfo mtDeliveryInfo;

    @SerializedName("insurance_type")
    public int insuranceType;

    @SerializedName("insurance_icon")
    public String insuranceIcon;

    @SerializedName("bottom_poi_im_info")
    public BottomPoiImInfo bottomPoiImInfo;

    @SerializedName("poi_delivery_content1")
    public String salePhone;

    @SerializedName("poi_delivery_content2")
    public String saleTip;

    @SerializedName("poi_prepare_time")
    public String mPoiPrepareTime;

    private String mShoppingCartIconUrl;

    private String mShippingFeeCartTip;

    private String mSelfDeliveryTip;

    private String mShopcartBgColor;

    private String mPromptText;

    private String mEmptyShoppingCartIconUrl;

    @SerializedName("month_sales_tip")
    public String monthSalesTip;

    @SerializedName("status_desc")
    public String statusDesc;

    @SerializedName("new_page_switch")
    public int isNewPage;

    /**
     * Epoch seconds, read with default 0; makeTimeStag multiplies it by 1000 before building a
     * Date.
     */
    @SerializedName("visit_time")
    public long iVisiTime;

    @SerializedName("poi_foodpalace_info")
    public PoiFoodPalaceInfo poiFoodPalaceInfo;

    @SerializedName("share_tip")
    public SCShareTip shareTip;

    @SerializedName("share_label_info")
    public List<LabelInfoListItem> shareLabelInfo;

    @SerializedName("poi_qualify_info")
    public PoiQualifyInfo poiQualifyInfo;

    @SerializedName("poiSpuSaleText")
    public String poiSpuSaleText;

    @SerializedName("poi_coupon_info")
    public PoiCouponInfo poiCouponInfo;

    @SerializedName("member_info")
    public PoiMemberInfo memberInfo;

    /**
     * Filled by parseJsonToPoi with the non-comment entries of show_info, in array order.
     */
    @SerializedName("show_info")
    private ArrayList<PoiServiceInfo> serviceInfos;


    @SerializedName("story_info")
    public PoiDetailStoryInfo poiDetailStoryInfo;

    @SerializedName("story_icon")
    public String storyIcon;

    /**
     * Built by parseJsonToPoi only when its object is found; all album getters return false, 0 or
     * null while it is null.
     */
    @SerializedName("poi_env")
    public PoiEnv poiEnv;

    @SerializedName("poi_service")
    private ArrayList<PoiService> mPoiServices;

    @SerializedName("poi_extend_info_entrance")
    public ArrayList<PoiExtendInfo> poiExtendInfoEntrances;

    /**
     * Decoded by Gson from the text of poi_impress in parseJsonToPoi.
     */
    @Keep
    public static class PoiImpress implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("title")
        public String mTitle;
    }

    @Keep
    public static class PoiImpressLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("label_text")
        public String mLabelText;
        @SerializedName("label_url")
        public String mLabelUrl;
        @SerializedName("label_type")
        public int mLabelType;
        @SerializedName("scheme_url")
        public String mSchemeUrl;
        @SerializedName("label_color")
        public String mLabelColor;
        @SerializedName("scheme_sec_url")
        public String mSchemeSecUrl;

        @SerializedName("label_desc_text")
        public String labelDescText;
        public static final int TYPE_DP_HIGH_SCORE = 1;
        public static final int TYPE_FAST_REFUND = 2;
        public static final int TYPE_COMMENT_DIG = 3;
        public static final int TYPE_SALE = 4;
        public static final int TYPE_ENVIRONMENT = 5;
        public static final int TYPE_INSURANCE = 6;
        public static final int TYPE_FOOD_SAFE = 7;
        public static final int TYPE_SUNSHINE = 10;
    }

    /**
     * One class for both poi_label and poi_label_new; parseJsonToPoi decodes each into its own
     * instance.
     */
    @Keep
    public static class PoiLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("labels")
        public ArrayList<PoiImpressLabel> labels;
    }

    @Keep
    public static class PoiService implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("icon")
        public String icon;

        @SerializedName("content")
        public String content;
    }

    /**
     * Decoded by Gson from poi_service_label; its labels reuse PoiImpressLabel.
     */
    @Keep
    public static class PoiServiceLabel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("title")
        public String mTitle;

        @SerializedName("scheme_url")
        public String schemeUrl;

        @SerializedName("service_label")
        public ArrayList<PoiImpressLabel> serviceLabels;
    }

    /**
     * Decoded by Gson from poi_coupon. It carries a summary plus coupons grouped by category, and
     * getPoiCouponItems flattens those groups.
     */
    @Keep
    public static class PoiCouponEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<CouponCategoryList> getPoiCouponCategoryList() {
            return couponCategoryLists;
        }

        /**
         * Builds a new list on each call, so callers may change it freely. Null categories and
         * empty or null coupon lists are skipped: for categories [A with 2 coupons, null, B with
         * 1] the result holds 3 coupons, A's first. The result is empty, not null, when there are
         * no categories.
         */
        public ArrayList<PoiCouponItem> getPoiCouponItems() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (ArrayList<PoiCouponItem>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            ArrayList<PoiCouponItem> couponItems = new ArrayList<>();
            if (CollectionUtils2.isEmpty(couponCategoryLists)) {
                return couponItems;
            }
            for (CouponCategoryList cl : couponCategoryLists) {
                if (cl != null && !CollectionUtils2.isEmpty(cl.poiCouponItems)) {
                    couponItems.addAll(cl.poiCouponItems);
                }
            }
            return couponItems;
        }

        @SerializedName("coupon_summary")
        public CouponSummary mCouponSummary;

        @SerializedName("coupon_category_list")
        public List<CouponCategoryList> couponCategoryLists;
    }

    @Keep
    public static class CouponSummary implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("receive_status")
        public int mReceiveStatus;

        @SerializedName("summary_tip")
        public String mSummaryTip;

        @SerializedName("coupon_count_tip")
        public String mCouponCountTip;
    }

    @Keep
    public static class CouponCategoryList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("category_id")
        public String categoryId;
        @SerializedName("category_name")
        public String categoryName;
        @SerializedName("coupon_list")
        public List<PoiCouponItem> poiCouponItems;
    }

    @Keep
    public static class PoiCouponItem implements Serializable {
        public static final int COUPON_TYPE_DISCOUONT = 124;
        public static final int COUPON_TYPE_GOODS = 117;
        public static final int COUPON_TYPE_MEMBER = 20016;

        public static final int COUPON_TYPE_GOODS_NEW = 1;
        public static final int COUPON_TYPE_DISCOUONT_NEW = 2;
        public static final int COUPON_TYPE_MEMBER_NEW = 3;
        public static final int COUPON_TYPE_EXCHANGE = 4;
        /**
         * isCouponReceived tests for 1 and isCouponHasGone for 4; other status values, 3 included,
         * make both false.
         */
        public static final int STATUS_NOT_EXCHANGED = 0;
        public static final int STATUS_HAS_EXCHANGED = 1;
        public static final int STATUS_NO_PACKAGE_COUPON = 2;
        public static final int STATUS_SOLD_OUT = 4;

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("coupon_id")
        public long mCouponId;

        @SerializedName("coupon_pool_id")
        public long mCouponPoolId;

        @SerializedName("activity_id")
        public long mActivityId;

        @SerializedName("coupon_value")
        public double mCouponValue;

        @SerializedName("coupon_type")
        public int mCouponType;

        @SerializedName("coupon_condition_text")
        public String mCouponConditionText;

        @SerializedName("coupon_valid_time_text")
        public String mCouponValidTimeText;

        @SerializedName("coupon_status")
        public int mCouponStatus;

        @SerializedName("coupon_button_text")
        public String mCouponButtonText;

        @SerializedName("is_limit_new_user")
        public boolean mIsLimitNewUser;

        @SerializedName("new_limit_price")
        public String mNewLimitPrice;

        @SerializedName("scheme_url")
        public String mSchemeUrl;

        @SerializedName("useRule")
        public String mUseRuleText;

        @SerializedName("coupon_name")
        public String mCouponName;

        @SerializedName("coupon_show_type")
        public int couponShowType;

        @SerializedName("coupon_labels")
        public List<CouponLabel> couponLabelList;

        @SerializedName("mt_member_status")
        public int mtMemberStatus;

        public boolean isCouponHasGone() {
            return mCouponStatus == STATUS_SOLD_OUT;
        }

        public boolean isCouponReceived() {
            return mCouponStatus == STATUS_HAS_EXCHANGED;
        }

        //非完全拷贝，仅拷贝部分字段
        public void copyValueFrom(PoiCouponItem newItem) {
            if (PatchProxy.isSupport(new Object[]{newItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{newItem}, this, changeQuickRedirect, false, "");
                return;
            }
            this.mCouponId = newItem.mCouponId;
            this.mCouponPoolId = newItem.mCouponPoolId;
            this.mActivityId = newItem.mActivityId;
            this.mCouponValue = newItem.mCouponValue;
            this.mCouponConditionText = newItem.mCouponConditionText;
            this.mCouponValidTimeText = newItem.mCouponValidTimeText;
            this.mCouponStatus = newItem.mCouponStatus;
            this.mCouponButtonText = newItem.mCouponButtonText;
            this.mIsLimitNewUser = newItem.mIsLimitNewUser;
            this.mSchemeUrl = newItem.mSchemeUrl;
            this.mCouponName = newItem.mCouponName;
        }
    }

    /**
     * Filled either by Gson, which can set every annotated field, or by parseJson, which sets only
     * the main content, colours, type, priority and service type. Colour strings are turned into
     * ints on the first getter call and cached.
     */
    @Keep
    public static class LabelInfoListItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("content")
        public String content;
        @SerializedName("content_color")
        public String contentColor;
        @SerializedName("label_background_color")
        public String labelBackgroundColor;
        @SerializedName("label_frame_color")
        public String labelFrameColor;

        @SerializedName("pre_label_background_color")
        public String preLabelBackgroundColor;

        @SerializedName("pre_content_color")
        public String preContentColor;

        @SerializedName("pre_content")
        public String preContent;

        @SerializedName("type")
        public int type;

        @SerializedName("priority")
        public int priority;

        @SerializedName("poi_service_type")
        public int poiServiceType;

        /**
         * Cached results of ColorUtil.parseColor. A null value makes the matching getter return
         * the caller's default colour.
         */
        private Integer mContentColorInt;

        private Integer mBackgroundColorInt;

        private Integer mFrameColorInt;

        private Integer mPreContentColorInt;

        private Integer mPreBackgroundColorInt;

        /**
         * Guards parseColor so that parsing happens once per instance. Colour strings changed
         * after the first getter call are not parsed again.
         */
        private boolean mColorParsed;

        private String tagBgStyle;
        private String tagPreBgStyle;

        /**
         * The empty style strings let getPreBgStyle detect that parsing has not happened yet.
         */
        public LabelInfoListItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            mColorParsed = false;
            tagBgStyle = "";
            tagPreBgStyle = "";
        }

        /**
         * Parses lazily, then returns the cached content colour, or defaultColor when that colour
         * could not be parsed.
         */
        public int getContentColor(int defaultColor) {
            if (PatchProxy.isSupport(new Object[]{defaultColor}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{defaultColor}, this, changeQuickRedirect, false, "");
            }
            parseColor();
            if (mContentColorInt == null) {
                return defaultColor;
            }

            return mContentColorInt;
        }

        public int getPreContentColor(int defaultColor) {
            if (PatchProxy.isSupport(new Object[]{defaultColor}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{defaultColor}, this, changeQuickRedirect, false, "");
            }
            parseColor();
            return mPreContentColorInt == null ? defaultColor : mPreContentColorInt;
        }

        public int getBackgroundColor(int defaultColor) {
            if (PatchProxy.isSupport(new Object[]{defaultColor}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{defaultColor}, this, changeQuickRedirect, false, "");
            }
            parseColor();
            if (mBackgroundColorInt == null) {
                return defaultColor;
            }

            return mBackgroundColorInt;
        }

        public int getFrameColor(int defaultColor) {
            if (PatchProxy.isSupport(new Object[]{defaultColor}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{defaultColor}, this, changeQuickRedirect, false, "");
            }
            parseColor();
            if (mFrameColorInt == null) {
                return defaultColor;
            }

            return mFrameColorInt;
        }

        /**
         * Runs only while mColorParsed is false. It converts all five colour strings at once and
         * builds the two style keys from the results.
         */
        public void parseColor() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            if (!mColorParsed) {
                mContentColorInt = ColorUtil.parseColor(contentColor);
                mBackgroundColorInt = ColorUtil.parseColor(labelBackgroundColor);
                mFrameColorInt = ColorUtil.parseColor(labelFrameColor);
                mPreContentColorInt = ColorUtil.parseColor(preContentColor);
                mPreBackgroundColorInt = ColorUtil.parseColor(preLabelBackgroundColor);
                // Joins the parsed background and frame ints with an underscore. Integers 10 and
                // 20 give 10_20, and a null element appears as the word null.
                tagBgStyle = TextUtils.join("_", new Object[]{mBackgroundColorInt, mFrameColorInt});
                // Uses the raw pre-background string, not its parsed int. A null field therefore
                // gives the text null, which is non-empty.
                tagPreBgStyle = String.valueOf(preLabelBackgroundColor);
                mColorParsed = true;
            }
        }

        /**
         * A null argument leaves the item unchanged. The pre_* fields are not read here, and
         * mColorParsed is not reset, so colours parsed before this call stay cached.
         */
        public void parseJson(JSONObject jsonObject) {
            if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, "");
                return;
            }

            if (null == jsonObject) {
                return;
            }

            this.content = jsonObject.optString("content");
            this.contentColor = jsonObject.optString("content_color");
            this.labelBackgroundColor = jsonObject.optString("label_background_color");
            this.labelFrameColor = jsonObject.optString("label_frame_color");
            this.type = jsonObject.optInt("type");
            this.priority = jsonObject.optInt("priority");
            this.poiServiceType = jsonObject.optInt("poi_service_type");
        }

        /**
         * Same lazy parse as the other colour getters, with defaultColor returned when the
         * pre-background colour did not parse.
         */
        public int getPreBackgroundColor(int defaultColor) {
            if (PatchProxy.isSupport(new Object[]{defaultColor}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{defaultColor}, this, changeQuickRedirect, false, "");
            }
            parseColor();
            return mPreBackgroundColorInt == null ? defaultColor : mPreBackgroundColorInt;
        }

        /**
         * The constructor leaves tagPreBgStyle empty, so the first call runs parseColor. After
         * that the value is the pre-background string or the text null, both non-empty, so no
         * second parse happens.
         */
        public String getPreBgStyle() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            if (TextUtils.isEmpty(tagPreBgStyle) && !mColorParsed) {
                parseColor();
            }
            return tagPreBgStyle;
        }
    }

    /**
     * Filled by parseJsonToPoi from platform_promotion_info, or by Gson under the keys shown.
     */
    @Keep
    public static class PromotionInfoS implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("icon_url")
        public String iconUrl;

        @SerializedName("bg_pic_url")
        public String bgPicUrl;

        @SerializedName("sign_pic_url")
        public String signPicUrl;
    }

    @Keep
    public static class PromotionInfoA implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("promotion_text")
        public String promotionText;

        @SerializedName("icon_url")
        public String iconUrl;
    }

    /**
     * parseJsonToPoi fills it from the type and tag_icon keys, and setTemplateType can create it
     * with only a type.
     */
    public static class PoiContainerTemplate implements Serializable {
        public int type;
        public String tagIcon;
    }

    /**
     * mtDeliveryTags stays null when mt_delivery_info has no non-empty tag array, even though
     * mtDeliveryTip is set.
     */
    public static class MtDeliveryInfo implements Serializable {
        public String mtDeliveryTip;
        public ArrayList<String> mtDeliveryTags;
    }

    /**
     * Built by parseJsonToPoi from poi_qualify_info; isShowPoiQualify, poiQualifyContent and
     * poiQualifyUrl read it with null checks.
     */
    public static class PoiQualifyInfo implements Serializable {
        public boolean show;
        public String content;
        public String url;
    }

    /**
     * Its show flag comes from the is_show key, unlike PoiQualifyInfo, which reads show.
     */
    public static class PoiFoodPalaceInfo implements Serializable {
        public String icon_url;
        public boolean show;
        public String content;
        public String url;
    }

    /**
     * parseJsonToPoi fills every field except storyId from story_info; needShowPoiStory checks the
     * four display fields.
     */
    public static class PoiDetailStoryInfo implements Serializable {
        public String storyId;
        public String topPic;
        public String videoIcon;
        public String title;
        public String entranceUrl;
        public String poiLogoIcon;
        public String poiTabIcon;
    }

    /**
     * insteadPoiId reads as 0 when instead_poi_id is missing, and mAlbumThumbnails stays null
     * without a thumbnails_url_list array.
     */
    public static class PoiEnv implements Serializable {
        public boolean show;
        public String thumbnailsUrl;
        public long insteadPoiId;
        public ArrayList<String> mAlbumThumbnails;
        public boolean mAlbumHasMore;
    }

    /**
     * Created only when poi_coupon_info is present; it holds just an icon and a tip string.
     */
    public static class PoiCouponInfo implements Serializable {
        public String iconUrl;
        public String couponTip;
    }

    /**
     * One line of the store's service info; the comment line is kept apart.
     */
    public static class PoiServiceInfo implements Serializable {
        public String title;
        public String content;
        public boolean isComment;

        /**
         * jsonObject must be non-null. parseJsonToPoi checks each show_info element before calling
         * this, while a missing is_comment key gives false.
         */
        public void parseJson(JSONObject jsonObject) {
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            isComment = jsonObject.optBoolean("is_comment");
        }

        /**
         * TextUtils.isEmpty treats null and an empty string alike. An entry with only a title, or
         * only content, is not empty, and that alone keeps isShowServiceInfo true.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(title) && TextUtils.isEmpty(content);
        }
    }

    public static class WorryFreeInfo implements Serializable {
        public String iconUrl;
        public String content;

        /**
         * Expects a non-null object; parseJsonToPoi creates this holder only after confirming
         * worry_free_info exists.
         */
        public void parseJson(JSONObject jsonObject) {
            iconUrl = jsonObject.optString("icon_url");
            content = jsonObject.optString("content");
        }
    }

    public static class PoiExtendInfo implements Serializable {
        public String title;
        public String iconUrl;
        public String url;

        /**
         * A null object leaves all three fields null. This is how a null array element in
         * poi_extend_info_entrance ends up as a blank entry.
         */
        public void parseJson(JSONObject jsonObject) {
            if (jsonObject != null) {
                title = jsonObject.optString("title");
                iconUrl = jsonObject.optString("icon_url");
                url = jsonObject.optString("url");
            }
        }
    }

    /**
     * Declares no fields, so Gson mapping of banner_source produces only an empty holder.
     */
    public static class BannerSource implements Serializable {
    }
}

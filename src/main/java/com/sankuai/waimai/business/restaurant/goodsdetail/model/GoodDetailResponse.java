/*
 * Holds a goods-detail response and builds it from JSON. The static parseJson reads each optional
 * section of a JSONObject into its own field and skips any section that is absent. It then derives
 * mFoodSpu from the parsed parts through convert and reads exp_type last. The nested deserializer
 * lets Gson build this class by turning its JSON tree into a JSONObject and calling the same
 * parseJson. Most methods first ask PatchProxy.isSupport whether to hand the call to
 * PatchProxy.accessDispatch, and when it says yes the method body is skipped.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.model;

import android.support.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.comment.model.DpComment;
import com.sankuai.waimai.business.restaurant.comment.model.PoiInfo;
import com.sankuai.waimai.business.restaurant.comment.model.PoiService;
import com.sankuai.waimai.business.restaurant.comment.model.PreferentialInfo;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.business.restaurant.comment.model.ProductDetail;
import com.sankuai.waimai.business.restaurant.comment.model.RecommendPackage;
import com.sankuai.waimai.business.restaurant.comment.model.WmComment;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.platform.domain.core.goods.PackageProductInfo;
import com.sankuai.waimai.platform.domain.core.poi.PoiImInfo2;
import com.sankuai.waimai.platform.domain.core.poi.PoiNotification;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情的Response
 */
@Keep
@JsonAdapter(GoodDetailResponse.GoodDetailResponseDeserializer.class)
public class GoodDetailResponse {

    /**
     * Value of expType that marks the new layout; parseJson leaves expType at 0 when exp_type is
     * missing, so a missing key never matches this.
     */
    public static final int EXP_TYPE_NEW_STYLE = 1;

    /**
     * Shared by all instances and passed to every PatchProxy check in the outer class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int expType;
    /**
     * Filled from the product base's media list during parsing; the constructor creates it empty
     * so parseJson can append to it without a null check.
     */
    public List<GoodsState> mMediaInfoList;
    public ProductBase mProductBase;
    public PackageProductInfo mPackageProductInfo;
    public ProductDetail mProductDetail;

    /**
     * Copied from the product detail section, so it stays null when product_detail is absent.
     */
    public String mPriceDescUrl;

    public PoiInfo mPoiInfo;
    public PoiService mPoiService;
    public WmComment mWmComment;
    public PreferentialInfo mPreferentialInfo;
    public DpComment mDpComment;
    public ArrayList<PoiNotification> mPoiNotifications;
    public RecommendPackage mRecommendPackage;
    /**
     * Taken from the store info's appended IM info, so it stays null when that section or its IM
     * info is missing.
     */
    public PoiImInfo2 poiImInfo;
    public String randListId;
    /**
     * parseJson overwrites this with the result of convert; the constructor's empty GoodsSpu
     * remains only on instances not built by parseJson.
     */
    public GoodsSpu mFoodSpu;

    public GoodDetailResponse() {
        // When a redirect is reported, the dispatched call replaces the body below, so neither the
        // SPU nor the media list is created here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        mFoodSpu = new GoodsSpu();
        mMediaInfoList = new ArrayList<>();
    }

    public String getPackageProductTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }

        // Returns null when no package info was parsed, for example when product_detail was
        // missing from the JSON.
        return mPackageProductInfo == null ? null : mPackageProductInfo.title;
    }

    public List<String> getPackageProducts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        }
        // Same null rule as getPackageProductTitle, since both read the shared
        // mPackageProductInfo.
        return mPackageProductInfo == null ? null : mPackageProductInfo.products;
    }

    public static GoodDetailResponse parseJson(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (GoodDetailResponse) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect,
                    true, "");
        }

        GoodDetailResponse response = new GoodDetailResponse();

        // Each section is read with optJSONObject, so a missing or non-object section yields null
        // and its field keeps its default instead of throwing.
        JSONObject productBaseJsonObject = jsonObject.optJSONObject("product_base");
        if (productBaseJsonObject != null) {
            response.mProductBase = new ProductBase();
            response.mProductBase.parseJson(productBaseJsonObject);
            // Media is appended only when the product base has a non-empty media list; otherwise
            // mMediaInfoList stays the empty list from the constructor.
            if (response.mProductBase.mProductMedia != null && !CollectionUtils2.isEmpty(
                    response.mProductBase.mProductMedia.mediaList)) {

                response.mMediaInfoList.addAll(response.mProductBase.mProductMedia.mediaList);
            }
        }
        JSONObject productDetailJsonObject = jsonObject.optJSONObject("product_detail");
        if (productDetailJsonObject != null) {
            response.mProductDetail = new ProductDetail();
            response.mProductDetail.parseJson(productDetailJsonObject);
            // Package info and the price URL are lifted from the detail object so the getters and
            // convert can read them without going through mProductDetail.
            response.mPackageProductInfo = response.mProductDetail.mPackageProductInfo;
            response.mPriceDescUrl = response.mProductDetail.mPriceDescUrl;
        }

        JSONObject poiInfoJsonObject = jsonObject.optJSONObject("");
        if (poiInfoJsonObject != null) {
            response.mPoiInfo = new PoiInfo();
            response.mPoiInfo.parseJson(poiInfoJsonObject);
            response.poiImInfo = response.mPoiInfo.mAppendPoiImInfo;
        }

        JSONObject poiServiceObject = jsonObject.optJSONObject("poi_service");
        if (poiServiceObject != null) {
            response.mPoiService = new PoiService();
            response.mPoiService.parseJson(poiServiceObject);
        }

        // Both comment kinds live under one product_comment object, and each is parsed only if its
        // own key holds an object.
        JSONObject commentObject = jsonObject.optJSONObject("product_comment");
        if (commentObject != null) {
            JSONObject wmCommentObject = commentObject.optJSONObject("wm_comments");
            if (wmCommentObject != null) {
                response.mWmComment = new WmComment();
                response.mWmComment.parseJson(wmCommentObject);
            }
            JSONObject dpCommentObject = commentObject.optJSONObject("dp_comments");
            if (dpCommentObject != null) {
                response.mDpComment = new DpComment();
                response.mDpComment.parseJson(dpCommentObject);
            }
        }

        JSONObject preferentialInfoObject = jsonObject.optJSONObject("preferential_info");
        if (preferentialInfoObject != null) {
            // Unlike the other sections, this one goes through Gson, so the JSONObject is first
            // turned back into a string.
            response.mPreferentialInfo = GsonHolder.getGson().fromJson(
                    preferentialInfoObject.toString(), PreferentialInfo.class);
            // Depends on product_base being parsed above: the activity notice comes from
            // mProductBase, and moving this block earlier would always leave the notice unset.
            if (response.mProductBase != null) {
                response.mPreferentialInfo.mActivityNotice = response.mProductBase.mActivityNotice;
            }
        }

        JSONObject poiNotificationObject = jsonObject.optJSONObject("poi_notification");
        if (poiNotificationObject != null) {
            JSONArray noticeArray = poiNotificationObject.optJSONArray("poi_notificationVO_list");
            // When poi_notificationVO_list is absent, parseList is called with null instead of a
            // string.
            response.mPoiNotifications = PoiNotification.parseList(noticeArray != null ? noticeArray.toString() : null);
        }

        JSONObject summaryObject = jsonObject.optJSONObject("summary_show");
        if (summaryObject != null) {
            QuestionSummaryInfo summaryInfo = new QuestionSummaryInfo();
            // The summary is parsed inline, with its own PatchProxy check against
            // QuestionSummaryInfo's redirect; a dispatched call replaces all of the field reads
            // below.
            if (PatchProxy.isSupport(new Object[]{summaryObject}, summaryInfo,
                    QuestionSummaryInfo.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{summaryObject}, summaryInfo,
                        QuestionSummaryInfo.changeQuickRedirect, false, "");
            } else {
                summaryInfo.detail = summaryObject.optString("detail");
                JSONArray dArray = summaryObject.optJSONArray("summary_detail_list");
                if (dArray != null) {
                    summaryInfo.summaryDetailList = new ArrayList<>(dArray.length());
                    // Every array slot yields one entry, even if it fails to parse. For a
                    // three-element array whose second element is a string, getJSONObject throws
                    // for index 1, and the list still gets three entries, the second with null
                    // strings and ratio 0.
                    for (int j = 0; j < dArray.length(); j++) {
                        QuestionSummaryInfo.SummaryDetail detail = new QuestionSummaryInfo.SummaryDetail();
                        try {
                            JSONObject detailObject = dArray.getJSONObject(j);
                            if (PatchProxy.isSupport(new Object[]{detailObject}, detail,
                                    QuestionSummaryInfo.SummaryDetail.changeQuickRedirect, false, "",
                                    4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{detailObject}, detail,
                                        QuestionSummaryInfo.SummaryDetail.changeQuickRedirect, false, "");
                            } else if (detailObject != null) {
                                detail.contentColor = detailObject.optString("content_color");
                                detail.commentTag = detailObject.optString("comment_tag");
                                // optInt returns 0 when comment_ratio is missing or cannot be read
                                // as a number.
                                detail.commentRatio = detailObject.optInt("comment_ratio");
                            }
                        } catch (JSONException e) {
                            // an entry that is not an object stays empty
                        }
                        summaryInfo.summaryDetailList.add(detail);
                    }
                }

                JSONObject question = summaryObject.optJSONObject("summary_question");
                if (question != null) {
                    summaryInfo.summaryQuestion = new QuestionSummaryInfo.SummaryQuestion();
                    summaryInfo.summaryQuestion.parseJson(question);
                }
            }
            // Assigned whether or not the dispatch branch ran, so the field is non-null whenever
            // summary_show is an object.
            response.mQeustionSummaryInfo = summaryInfo;
        }

        // 解析搭配推荐
        JSONObject recommendPackJsonObject = jsonObject.optJSONObject("recommend_package");
        if (recommendPackJsonObject != null) {
            final RecommendPackage rp = new RecommendPackage();
            rp.parseJson(recommendPackJsonObject);
            response.mRecommendPackage = rp;
        }
        // convert has to run after every section above, because it reads mProductBase,
        // mProductDetail and mPoiNotifications from the response.
        response.mFoodSpu = convert(response);
        response.expType = jsonObject.optInt("exp_type", 0);

        return response;
    }

    /**
     * Flattens the parsed sections into one GoodsSpu: base fields come from mProductBase, the
     * package and description come from mProductDetail, and store notices come from
     * mPoiNotifications. Any missing section leaves the matching SPU fields at their defaults.
     */
    private static GoodsSpu convert(GoodDetailResponse r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (GoodsSpu) PatchProxy.accessDispatch(new Object[]{r}, null, changeQuickRedirect, true,
                    "");
        }

        if (r == null) {
            return null;
        }
        GoodsSpu spu = new GoodsSpu();
        if (r.mProductBase != null) {
            spu.id = r.mProductBase.id;
            spu.name = r.mProductBase.name;
            spu.minPrice = r.mProductBase.minSkuPrice;
            spu.unit = r.mProductBase.unit;
            spu.physicalTag = r.mProductBase.physicalTag;
            try {
                // The sales tip is expected to be plain digits. For example, "100" gives 100,
                // while null or any text with non-digit characters throws inside parseInt and is
                // caught, giving 0.
                spu.monthSaled = Integer.parseInt(r.mProductBase.monthSaleTips);
            } catch (Exception e) {
                spu.monthSaled = 0;
            }
            spu.id = r.mProductBase.id;
            spu.status = r.mProductBase.status;
            spu.stock = r.mProductBase.stock;
            spu.setAttrListMap(r.mProductBase.attrList);
            spu.skuLabel = r.mProductBase.skuLabel;
            spu.setSkuList(r.mProductBase.skuList);
            spu.shareTip = r.mProductBase.mShareTip;
            spu.priceDesc = r.mProductBase.couponPrice;
            spu.atmospherePic = r.mProductBase.atmospherePic;
            spu.activityType = r.mProductBase.activityType;
            spu.activityTagId = r.mProductBase.activityTagId;
            spu.promotionInfo = r.mProductBase.mPromotionInfo;
            spu.setGoodLogField(r.mProductBase.mLogField);
            spu.promotion = r.mProductBase.mPromotion;
            if (r.mProductBase.mCartButtonInfo != null && !CollectionUtils2.isEmpty(
                    r.mProductBase.mCartButtonInfo.remindList)) {
                // The remind list is copied into a new list, so later changes to the SPU's list do
                // not alter the product base's list.
                spu.mRemindList = new ArrayList<>();
                spu.mRemindList.addAll(r.mProductBase.mCartButtonInfo.remindList);
            }

            if (!CollectionUtils2.isEmpty(r.mProductBase.mProductLabelPictureList)) {
                spu.productLabelPictureList = new ArrayList<>();
                spu.productLabelPictureList.addAll(r.mProductBase.mProductLabelPictureList);
            }

            if (r.mProductBase.mProductMedia != null) {
                spu.videoIcon = r.mProductBase.mProductMedia.videoIcon;
                if (!CollectionUtils2.isEmpty(r.mProductBase.mProductMedia.mediaList)) {
                    // The cover picture is the unit of the first media entry whose minCount is 0.
                    // If no entry matches, picture keeps its default.
                    for (GoodsState state : r.mProductBase.mProductMedia.mediaList) {
                        if (state.minCount == 0) {
                            spu.picture = state.unit;
                            break;
                        }
                    }
                }
            }
        }
        if (r.mProductDetail != null) {
            spu.packageProduct = r.mProductDetail.mPackageProductInfo;
            if (r.mProductDetail.mProductDesc != null) {
                // The description is set only when the detail has a product description object;
                // otherwise it keeps its default.
                spu.description = r.mProductDetail.mProductDesc.descText;
            }
        }
        if (r.mPoiNotifications != null) {
            spu.poiNotifications = r.mPoiNotifications;
        }
        return spu;
    }

    /**
     * Stays null unless the response had a summary_show object.
     */
    public QuestionSummaryInfo mQeustionSummaryInfo;

    /**
     * Holds the summary_show section: a detail text, one SummaryDetail per entry of
     * summary_detail_list, and an optional question block. The outer parseJson fills it in
     * directly, not through a method of this class.
     */
    public static final class QuestionSummaryInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null when summary_detail_list is absent; when present, its length equals the JSON
         * array's length.
         */
        public ArrayList<SummaryDetail> summaryDetailList;
        public String detail;
        public SummaryQuestion summaryQuestion;

        public static final class SummaryDetail {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String contentColor;
            public String commentTag;
            /**
             * Holds 0 when comment_ratio is missing or not numeric, as optInt supplies that
             * default.
             */
            public int commentRatio;
        }

        public static final class SummaryQuestion {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String title;
            public ArrayList<String> contentList;

            /**
             * Reads title with optString and copies content_list into contentList. A null argument
             * leaves both fields untouched, and contentList stays null when the key is not an
             * array.
             */
            public final void parseJson(JSONObject jsonObject) {
                if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                        "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                            "");
                    return;
                }
                if (jsonObject != null) {
                    title = jsonObject.optString("title");

                    JSONArray array = jsonObject.optJSONArray("content_list");
                    if (array != null) {
                        contentList = new ArrayList<>(array.length());
                        // Entries that getString rejects are skipped with continue, so contentList
                        // can end up shorter than the JSON array.
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                contentList.add(array.getString(i));
                            } catch (JSONException e) {
                                continue;
                            }
                        }
                    }
                }
            }
        }

    }

    public static final class GoodDetailResponseDeserializer implements JsonDeserializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object deserialize(JsonElement jsonElement, Type type,
                JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseElement(jsonElement, type, jsonDeserializationContext);
        }

        private GoodDetailResponse parseElement(JsonElement jsonElement, Type type,
                JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this,
                    changeQuickRedirect,
                    false, "", 4611686018427387904L)) {
                return (GoodDetailResponse) PatchProxy.accessDispatch(
                        new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect,
                        false, "");
            }

            // A JSON array, primitive or null element cannot be a response, so it is logged and
            // the result is null.
            if (!jsonElement.isJsonObject()) {
                LogUtils2.error("", (Throwable) null);
                return null;
            }
            try {
                // The Gson tree is serialized to text and reparsed as org.json, so Gson-based
                // callers share exactly the field mapping of parseJson; a parse failure is logged
                // and the method returns null.
                JSONObject jsonObject = new JSONObject(jsonElement.toString());
                return parseJson(jsonObject);
            } catch (JSONException e) {
                LogUtils2.error(e);
            }
            return null;
        }
    }

}

/*
 * Holds one goods item read from a JSON object and yields its stid tracking value. parseJson reads
 * scalar fields through org.json opt* defaults and builds each nested object or list only when the
 * matching key holds an object or an array. Some nested types parse themselves (CartButtonInfo,
 * QuestionnaireSummary), while ProductMedia, BuryingPoint, DescLabel and FeatureLabel are filled
 * inline inside parseJson; platform types such as GoodsSku and GoodsPromotion go through their own
 * parse methods. getStid searches the burying point list that parseJson fills, so it returns ""
 * until a parse has supplied an entry keyed "stid".
 */
package com.sankuai.waimai.business.restaurant.comment.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.core.Share.ShareTip;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttrList;
import com.sankuai.waimai.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.platform.domain.core.goods.GoodsPromotion;
import com.sankuai.waimai.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;
import com.sankuai.waimai.platform.domain.core.goods.ImageInfo;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class ProductBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityTagId;
    /**
     * Defaults to -1 when the key is absent or not numeric, unlike the other ints here, which
     * default to 0.
     */
    public int activityType;
    public String atmospherePic;
    public ArrayList<GoodsAttrList> attrList;
    public String couponPrice;
    public ArrayList<DescLabel> desLabelList;
    public ArrayList<FeatureLabel> featureLabelList;
    /**
     * -1 when "id" is absent or not numeric.
     */
    public long id;
    public GoodsPromotion mActivityNotice;
    public ArrayList<BuryingPoint> mBuryingPoints;
    public CartButtonInfo mCartButtonInfo;
    public GoodsLogField mLogField;
    public ArrayList<ImageInfo> mProductLabelPictureList;
    public ProductMedia mProductMedia;
    public GoodsPromotion mPromotion;
    /**
     * Taken from "promotion_info" as a plain string, separately from the parsed mPromotion object.
     */
    public String mPromotionInfo;
    public ShareTip mShareTip;
    /**
     * optDouble without a fallback yields NaN when "min_sku_price" is missing or not numeric, so
     * comparisons against this value are false in that case.
     */
    public double minSkuPrice;
    public String monthSaleTips;
    public String name;
    /**
     * Read from the JSON key "tag".
     */
    public String physicalTag;
    public QuestionnaireSummary questionnaireSummary;
    public String skuLabel;
    public ArrayList<GoodsSku> skuList;
    public int status;
    public int stock;
    public String stockTips;
    public String unit;

    /**
     * A key/bpId pair; getStid looks through these for the key "stid".
     */
    public final class BuryingPoint {
        public ChangeQuickRedirect changeQuickRedirect;
        public String bpId;
        public String key;
    }

    public final class CartButtonInfo {
        public ChangeQuickRedirect changeQuickRedirect;
        public String btnSubTitle;
        public String btnTitle;
        public ArrayList<GoodsRemind> remindList;
        /** When the goods can first be delivered, for a goods sold ahead of its time. */
        public String shippingStartTimeTip;

        /**
         * A null argument leaves every field unchanged. Missing strings become "", and remindList
         * is created only when "btn_remind_list" is an array.
         */
        public final void parseJson(JSONObject jSONObject) {
            Object[] objArr = {jSONObject};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8d25f03d2195a79964683daf88ad91e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8d25f03d2195a79964683daf88ad91e");
            } else if (jSONObject != null) {
                this.btnTitle = jSONObject.optString("btn_title");
                this.btnSubTitle = jSONObject.optString("btn_sub_title");
                this.shippingStartTimeTip = jSONObject.optString("shipping_start_time_tip");
                JSONArray remindArray = jSONObject.optJSONArray("btn_remind_list");
                if (remindArray != null) {
                    this.remindList = new ArrayList<>();
                    for (int i = 0; i < remindArray.length(); i++) {
                        // One GoodsRemind is added for each index, even when the entry is not an
                        // object and optJSONObject returns null, so remindList always has the same
                        // length as the array.
                        JSONObject remindJson = remindArray.optJSONObject(i);
                        GoodsRemind goodsRemind = new GoodsRemind();
                        goodsRemind.parseJson(remindJson);
                        this.remindList.add(goodsRemind);
                    }
                }
            }
        }
    }

    /**
     * Same shape as FeatureLabel; both are filled inline by the outer parseJson from the same four
     * keys.
     */
    public final class DescLabel {
        public ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String contentColor;
        public long code;
        public String labelIcon;
    }

    public final class FeatureLabel {
        public ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String contentColor;
        public long code;
        public String labelIcon;
    }

    /**
     * Filled inline by the outer parseJson: videoIcon from "video_icon", and mediaList from the
     * objects in "media_info".
     */
    public final class ProductMedia {
        public ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<GoodsState> mediaList;
        public String videoIcon;
    }

    public final class QuestionnaireSummary {
        public ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<String> commentSummary;
        public boolean legacyStyle;
        public String moreComment;
        public int productCommentStatus;
        public int showType;

        /**
         * A null argument leaves all fields unchanged. Missing ints default to 0 and legacy_style
         * defaults to false.
         */
        public final void parseJson(JSONObject jSONObject) {
            Object[] objArr = {jSONObject};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b90210c676a5baa23d479ba20609afc0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b90210c676a5baa23d479ba20609afc0");
                return;
            }
            if (jSONObject != null) {
                this.moreComment = jSONObject.optString("more_comment");
                this.productCommentStatus = jSONObject.optInt("product_comment_status");
                this.legacyStyle = jSONObject.optBoolean("legacy_style");
                this.showType = jSONObject.optInt("show_type");
                JSONArray summaryArray = jSONObject.optJSONArray("comment_summary");
                if (summaryArray != null) {
                    // The capacity matches the array length, but the list ends up shorter by one
                    // for each entry whose read throws.
                    this.commentSummary = new ArrayList<>(summaryArray.length());
                    for (int i = 0; i < summaryArray.length(); i++) {
                        // Entries that are not strings are skipped.
                        try {
                            this.commentSummary.add(summaryArray.getString(i));
                        } catch (JSONException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * A null argument leaves the object untouched. Scalar fields are overwritten on every call,
     * but each nested field is assigned only when its key is present. A second parse whose JSON
     * lacks, for example, "promotion" therefore keeps the mPromotion from the first parse.
     */
    public void parseJson(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d0b96652410184825624cc7a6798dae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d0b96652410184825624cc7a6798dae");
            return;
        }
        if (jSONObject != null) {
            this.id = jSONObject.optLong("id", -1L);
            this.name = jSONObject.optString("name");
            this.minSkuPrice = jSONObject.optDouble("min_sku_price");
            this.unit = jSONObject.optString("unit");
            this.monthSaleTips = jSONObject.optString("month_sale_tips");
            this.stockTips = jSONObject.optString("stock_tips");
            this.stock = jSONObject.optInt("stock");
            this.physicalTag = jSONObject.optString("tag");
            JSONObject optJSONObject = jSONObject.optJSONObject("product_media");
            if (optJSONObject != null) {
                this.mProductMedia = new ProductMedia();
                ProductMedia productMedia = this.mProductMedia;
                Object[] objArr2 = {optJSONObject};
                ChangeQuickRedirect changeQuickRedirect3 = productMedia.changeQuickRedirect;
                // ProductMedia has its own PatchProxy guard; if it redirects, the new ProductMedia
                // stays assigned with empty fields.
                if (PatchProxy.isSupport(objArr2, productMedia, changeQuickRedirect3, false, "a52cc8362cbe4fbdbdd12ad0c61172c6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, productMedia, changeQuickRedirect3, false, "a52cc8362cbe4fbdbdd12ad0c61172c6");
                } else if (optJSONObject != null) {
                    productMedia.videoIcon = optJSONObject.optString("video_icon");
                    JSONArray mediaArray = optJSONObject.optJSONArray("media_info");
                    if (mediaArray != null) {
                        productMedia.mediaList = new ArrayList<>();
                        for (int i = 0; i < mediaArray.length(); i++) {
                            JSONObject mediaJson = mediaArray.optJSONObject(i);
                            // Unlike the other lists in this method, non-object media entries are
                            // skipped here, so mediaList may be shorter than "media_info".
                            if (mediaJson == null) {
                                continue;
                            }
                            // Each media entry is stored in a GoodsState: type goes to minCount,
                            // url to unit, video_cover to description, video_duration to maxCount,
                            // video_size to label, video_height to sortIndex and video_width to
                            // status.
                            GoodsState goodsState = new GoodsState();
                            goodsState.minCount = mediaJson.optInt("type");
                            goodsState.unit = mediaJson.optString("url");
                            goodsState.description = mediaJson.optString("video_cover");
                            goodsState.maxCount = mediaJson.optInt("video_duration");
                            goodsState.label = mediaJson.optString("video_size");
                            goodsState.sortIndex = mediaJson.optInt("video_height");
                            goodsState.status = mediaJson.optInt("video_width");
                            productMedia.mediaList.add(goodsState);
                        }
                    }
                }
            }
            this.status = jSONObject.optInt("status");
            JSONObject cartButtonJson = jSONObject.optJSONObject("cart_button_info");
            if (cartButtonJson != null) {
                this.mCartButtonInfo = new CartButtonInfo();
                this.mCartButtonInfo.parseJson(cartButtonJson);
            }
            JSONObject promotionJson = jSONObject.optJSONObject("promotion");
            if (promotionJson != null) {
                // mPromotion and mActivityNotice share the GoodsPromotion type but are read from
                // different keys and are independent.
                this.mPromotion = new GoodsPromotion();
                this.mPromotion.fromJson(promotionJson);
            }
            JSONObject activityNoticeJson = jSONObject.optJSONObject("activity_notice");
            if (activityNoticeJson != null) {
                this.mActivityNotice = new GoodsPromotion();
                this.mActivityNotice.fromJson(activityNoticeJson);
            }
            JSONArray attrArray = jSONObject.optJSONArray("attr_list");
            if (attrArray != null) {
                this.attrList = new ArrayList<>();
                for (int i = 0; i < attrArray.length(); i++) {
                    // A non-object entry still adds a GoodsAttrList, built by passing null to its
                    // parseJson.
                    JSONObject attrJson = attrArray.optJSONObject(i);
                    GoodsAttrList goodsAttrList = new GoodsAttrList();
                    goodsAttrList.parseJson(attrJson);
                    this.attrList.add(goodsAttrList);
                }
            }
            this.skuLabel = jSONObject.optString("sku_label");
            JSONArray skuArray = jSONObject.optJSONArray("sku_list");
            if (skuArray != null) {
                this.skuList = new ArrayList<>();
                for (int i = 0; i < skuArray.length(); i++) {
                    // As with attributes, each index adds a GoodsSku, even for a non-object entry.
                    JSONObject skuJson = skuArray.optJSONObject(i);
                    GoodsSku goodsSku = new GoodsSku();
                    goodsSku.parseJson(skuJson);
                    this.skuList.add(goodsSku);
                }
            }
            JSONObject shareTipJson = jSONObject.optJSONObject("share_tip");
            // An empty object such as {} is treated like an absent key, so mShareTip stays null.
            if (shareTipJson != null && shareTipJson.length() > 0) {
                this.mShareTip = new ShareTip();
                this.mShareTip.parseJson(shareTipJson);
            }
            JSONArray labelPictureArray = jSONObject.optJSONArray("product_label_picture_list");
            if (labelPictureArray != null) {
                this.mProductLabelPictureList = new ArrayList<>();
                for (int i = 0; i < labelPictureArray.length(); i++) {
                    JSONObject labelPictureJson = labelPictureArray.optJSONObject(i);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.parseJson(labelPictureJson);
                    this.mProductLabelPictureList.add(imageInfo);
                }
            }
            this.activityTagId = jSONObject.optString("activity_tag_id");
            this.mPromotionInfo = jSONObject.optString("promotion_info");
            JSONArray buryingPointArray = jSONObject.optJSONArray("burying_point_list");
            if (buryingPointArray != null) {
                this.mBuryingPoints = new ArrayList<>();
                for (int i = 0; i < buryingPointArray.length(); i++) {
                    // A non-object entry still adds a BuryingPoint, with null key and bpId;
                    // getStid never matches it, because "stid".equals(null) is false.
                    JSONObject optJSONObject10 = buryingPointArray.optJSONObject(i);
                    BuryingPoint buryingPoint = new BuryingPoint();
                    Object[] objArr3 = {optJSONObject10};
                    ChangeQuickRedirect changeQuickRedirect4 = buryingPoint.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, buryingPoint, changeQuickRedirect4, false, "bc5526d2c0afece7bf4658646d623424", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, buryingPoint, changeQuickRedirect4, false, "bc5526d2c0afece7bf4658646d623424");
                    } else if (optJSONObject10 != null) {
                        buryingPoint.key = optJSONObject10.optString("key");
                        buryingPoint.bpId = optJSONObject10.optString("bp_id");
                    }
                    this.mBuryingPoints.add(buryingPoint);
                }
            }
            this.couponPrice = jSONObject.optString("coupon_price");
            this.atmospherePic = jSONObject.optString("atmosphere_pic");
            // -1 marks a missing or non-numeric "activity_type".
            this.activityType = jSONObject.optInt("activity_type", -1);
            JSONObject logFieldJson = jSONObject.optJSONObject("log_field");
            if (logFieldJson != null) {
                this.mLogField = new GoodsLogField();
                this.mLogField.parseJson(logFieldJson);
            }
            JSONObject questionnaireJson = jSONObject.optJSONObject("questionnaire_summary");
            if (questionnaireJson != null) {
                this.questionnaireSummary = new QuestionnaireSummary();
                this.questionnaireSummary.parseJson(questionnaireJson);
            }
            JSONArray descLabelArray = jSONObject.optJSONArray("desc_label_list");
            if (descLabelArray != null) {
                this.desLabelList = new ArrayList<>();
                for (int i = 0; i < descLabelArray.length(); i++) {
                    // A non-object entry adds a DescLabel with null strings and code 0, so
                    // desLabelList always matches the array length.
                    JSONObject optJSONObject13 = descLabelArray.optJSONObject(i);
                    DescLabel descLabel = new DescLabel();
                    Object[] objArr4 = {optJSONObject13};
                    ChangeQuickRedirect changeQuickRedirect5 = descLabel.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, descLabel, changeQuickRedirect5, false, "b6c659e0c50ea39d30a048cb4b1f8c62", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, descLabel, changeQuickRedirect5, false, "b6c659e0c50ea39d30a048cb4b1f8c62");
                    } else if (optJSONObject13 != null) {
                        descLabel.content = optJSONObject13.optString("content");
                        descLabel.contentColor = optJSONObject13.optString("content_color");
                        descLabel.labelIcon = optJSONObject13.optString("label_icon");
                        descLabel.code = optJSONObject13.optLong("code");
                    }
                    this.desLabelList.add(descLabel);
                }
            }
            JSONArray featureLabelArray = jSONObject.optJSONArray("feature_label_list");
            if (featureLabelArray != null) {
                this.featureLabelList = new ArrayList<>();
                for (int i = 0; i < featureLabelArray.length(); i++) {
                    // Parsed the same way as the description labels: one FeatureLabel per index,
                    // left empty when the entry is not an object.
                    JSONObject optJSONObject14 = featureLabelArray.optJSONObject(i);
                    FeatureLabel featureLabel = new FeatureLabel();
                    Object[] objArr5 = {optJSONObject14};
                    ChangeQuickRedirect changeQuickRedirect6 = featureLabel.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr5, featureLabel, changeQuickRedirect6, false, "8684cf2d9ba1fad08e423b41d5805426", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, featureLabel, changeQuickRedirect6, false, "8684cf2d9ba1fad08e423b41d5805426");
                    } else if (optJSONObject14 != null) {
                        featureLabel.content = optJSONObject14.optString("content");
                        featureLabel.contentColor = optJSONObject14.optString("content_color");
                        featureLabel.labelIcon = optJSONObject14.optString("label_icon");
                        featureLabel.code = optJSONObject14.optLong("code");
                    }
                    this.featureLabelList.add(featureLabel);
                }
            }
        }
    }

    /**
     * Returns the bpId of the first burying point keyed "stid", or "" when there is none. For
     * example, entries [{key "a", bp_id "1"}, {key "stid", bp_id "x"}] return "x", and a later
     * duplicate "stid" entry is ignored.
     */
    public String getStid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1546ef40935d434ffade828092b4ac0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1546ef40935d434ffade828092b4ac0");
        }
        // A null or empty list returns "" without iterating, which also covers a product whose
        // JSON had no "burying_point_list".
        if (CollectionUtils2.isEmpty(this.mBuryingPoints)) {
            return "";
        }
        Iterator<BuryingPoint> it = this.mBuryingPoints.iterator();
        while (it.hasNext()) {
            BuryingPoint next = it.next();
            if ("stid".equals(next.key)) {
                return next.bpId;
            }
        }
        return "";
    }
}

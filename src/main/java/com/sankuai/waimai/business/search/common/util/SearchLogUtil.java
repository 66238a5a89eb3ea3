/*
 * Builds and sends analytics events for the search result screens: store (poi) exposures and
 * clicks, product exposures and clicks, recommendation cards and folded product cards. Every
 * method first asks PatchProxy whether the redirect held in changeQuickRedirect takes the call; if
 * it does, the call is handed over and the body below is skipped. Otherwise the method gathers
 * fields from SearchShareData and the item into a builder or map and sends it as a JudasLogger
 * view or click event. Ad stores and products are also reported through MtwmadLogger, using the
 * one shared parameter map from getSharedParamMap. Exposure methods set a flag on the item so that
 * a later call for the same item logs nothing, and the helper methods turn lists of ids into
 * comma-joined strings.
 */
package com.sankuai.waimai.business.search.common.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.datatype.RecommendCard;
import com.sankuai.waimai.business.search.datatype.SearchProductExtraInfo;
import com.sankuai.waimai.business.search.model.ActivityInfo;
import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.statistics.StatisticsIndexUtils;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Judas 上报工具类
 */
public final class SearchLogUtil {

    /**
     * Redirect object that PatchProxy checks at the top of every method. While
     * PatchProxy.isSupport returns false for a method, that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One map reused by every ad report in this class. getSharedParamMap clears it and hands back
     * this same instance each time, so nothing written to it survives the next call.
     */
    private static final Map<String, String> paramCache = new HashMap<>();

    /**
     * 记录推荐理由点击事件
     */
    public static void logRecommendReason(String recommondReasonReport) {
        // The arguments are packed in declaration order so that accessDispatch can pass them on
        // unchanged when a redirect takes the call. The return then skips the local logging.
        Object[] args = {recommondReasonReport};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        // Sends the reason text as given. A null or empty value is not filtered here.
        JudasLogger.clickEvent("").put("title_recommend_reason", recommondReasonReport).send();
    }

    /**
     * 记录搜索参数埋点
     */
    public static void logSearchParams(SearchShareData shareData, Pair<Integer, Integer> result) {
        Object[] args = {shareData, result};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        // Only the event builder is assembled here, with the paging and search context read from
        // shareData. Nothing is sent until the send call below, so extra fields can still be
        // added.
        JudasLogger.JudasEventBuilder actionType = JudasLogger.viewEvent("")
                .put("", shareData.pageCount)
                .put("keyword", shareData.suggestKeyword)
                .put("search_log_id", shareData.lastSource)
                .put("stid", shareData.stid)
                .put("label_word", shareData.labelWord)
                .put("qw_type_id", shareData.searchKeyword);

        // The total count is added after the chained puts and just before send, so it goes out in
        // the same event.
        actionType.put("", shareData.totalCount);
        actionType.send();
    }

    public static void logRecommendCardExpose(SearchShareData shareData, int cardIndex, RecommendCard card) {
        Object[] args = {shareData, cardIndex, card};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        // With no item and isItemPoi false, buildCardParams takes its whole-card branch. It lists
        // every non-null store of the card under item_info, but only for card types 1 and 2.
        Map<String, Object> map = buildCardParams(shareData, cardIndex, card, null, false);
        JudasLogger.viewEvent("").putAll(map).send();
    }

    public static void logRecommendCardClick(SearchShareData shareData, int cardIndex, RecommendCard card, RecommendCard.RecommendCardVo.CardPoi cardPoi) {
        Object[] args = {shareData, cardIndex, card, cardPoi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        // isItemPoi is true here even when cardPoi is null. In that case buildCardParams adds no
        // item data, and only click_item = 1 marks the click as landing outside any single store.
        Map<String, Object> map = buildCardParams(shareData, cardIndex, card, cardPoi, true);
        if (cardPoi == null) {
            // 未点击到卡片内的具体商家
            map.put("click_item", 1);
        } else {
            // 点击卡片内的其中一家 poi 项
            map.put("click_item", 2);
        }
        JudasLogger.clickEvent("").putAll(map).send();
    }

    /**
     * 记录poi曝光事件
     */
    public static void logPoiExpose(SearchShareData shareData, int listScrollIndex, PoiBaseInfo poiInfo) {
        Object[] args = {shareData, listScrollIndex, poiInfo};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        // A null poiInfo is dropped without logging, so list adapters may pass empty slots.
        if (poiInfo == null) {
            return;
        }

        // isExposed lives on the data object itself. Each object is therefore reported once for as
        // long as it lives, and a fresh object for the same store is reported again.
        if (poiInfo.isExposed) { // 如果已经曝光过
            return;
        }
        // The flag is set before any logging work. A failure further down still counts the item as
        // exposed, and later calls skip it.
        poiInfo.isExposed = true;

        // The index comes from StatisticsIndexUtils for this item, not from listScrollIndex. That
        // parameter is not read in this method.
        int position = StatisticsIndexUtils.getStatisticsIndex2(poiInfo);
        String eventName;
        // The checks run in order accurate, related, recommend, then the fallback. An item that
        // answers true to more than one test takes the first match.
        if (poiInfo.isAccurateResult()) {
            eventName = "";
        } else if (poiInfo.isRelatedResult()) {
            eventName = "";
        } else if (poiInfo.isRecommendResult()) {
            eventName = "";
        } else {
            eventName = "";
        }
        // appendPoiParams adds the shared store fields and sends this builder itself. Nothing more
        // can be added to this event after the call.
        appendPoiParams(shareData, JudasLogger.viewEvent(eventName).put("index", position), poiInfo);

        // Ads get a second, separate report. The shared map is filled with the filter keyword and
        // merged with the item's charge info before it is passed to reportView.
        if (poiInfo.isAd()) {
            Map<String, String> paramMap = getSharedParamMap();
            paramMap.put("filter", shareData.keyword);
            MtwmadLogger.getInstance().reportView(eventName, "p_global_search-b_poilist", poiInfo, AdReporter.appendParams(poiInfo.chargeInfo, paramMap), 5);
        }
    }

    /**
     * 记录poi点击事件
     */
    public static void logPoiClick(SearchShareData shareData, Context context, int position, PoiBaseInfo poiInfo) {

        Object[] args = {shareData, context, position, poiInfo};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        String eventName;
        // poiInfo is read here without a null check, unlike logPoiExpose, so callers must pass a
        // non-null item. There is also no exposure flag, so every click is logged.
        if (poiInfo.isAccurateResult()) {
            eventName = "";
        } else if (poiInfo.isRelatedResult()) {
            eventName = "";
        } else if (poiInfo.isRecommendResult()) {
            eventName = "";
        } else {
            eventName = "";
        }
        int rightPosition = StatisticsIndexUtils.getStatisticsIndex2(poiInfo);
        JudasLogger.JudasEventBuilder builder = JudasLogger.clickEvent(eventName).put("index", rightPosition);
        // The page info key is derived from the given context. It ties this click to the page that
        // context belongs to.
        builder.pageInfoKey = AppUtil.generatePageInfoKey(context);
        builder.setTag("");

        // Sends the click event, after the index, page key and tag have been set above.
        appendPoiParams(shareData, builder, poiInfo);
        // The ad click report uses the same event name as the analytics click, so the two records
        // can be matched.
        if (poiInfo.isAd()) {
            Map<String, String> paramMap = getSharedParamMap();
            paramMap.put("filter", shareData.keyword);
            MtwmadLogger.getInstance().reportClick(eventName, AdReporter.appendParams(poiInfo.chargeInfo, paramMap));
        }

    }

    /**
     * 记录商品曝光事件
     *
     * @param poi      poi列表商家信息
     * @param product  商品信息
     * @param position 商品下标
     * @param autoTag  滑动状态
     */
    public static void logProductExpose(SearchShareData shareData, PoiBaseInfo poi, SearchProduct product, int position, int key, int autoTag) {

        Object[] args = {shareData, poi, product, position, key, autoTag};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        // Both the store and the product must be present; otherwise nothing is logged and no flag
        // is set.
        if (poi == null || product == null) {
            return;
        }

        // The field named selected serves here as the once-only exposure mark for the product. It
        // is set before logging, as with isExposed in logPoiExpose.
        if (product.selected) { // 如果已经曝光过
            return;
        }
        product.selected = true;

        String eventName;
        Map<String, Object> map = new HashMap<>();
        // Here related results are tested before accurate ones, which is the reverse of
        // logPoiExpose. mark_video is written for every branch except recommendation results,
        // which omit the key entirely.
        if (poi.isRelatedResult()) {
            eventName = "";
            if (product != null) {
                map.put("mark_video", product.hasVideoFlag);
            } else {
                map.put("mark_video", 0);
            }
        } else if (poi.isAccurateResult()) {
            eventName = "";
            if (product != null) {
                map.put("mark_video", product.hasVideoFlag);
            } else {
                map.put("mark_video", 0);
            }
        } else if (poi.isRecommendResult()) {
            eventName = "";
        } else {
            eventName = "";
            if (product != null) {
                map.put("mark_video", product.hasVideoFlag);
            } else {
                map.put("mark_video", 0);
            }
        }

        map.put("qw_type_id", shareData.searchKeyword);
        map.put("stid", shareData.stid);
        map.put("ship_type", poi.deliveryType);
        map.put("card_type", poi.showType);
        map.put("keyword", shareData.suggestKeyword);
        map.put("label_word", shareData.labelWord);
        map.put("template_type", shareData.templateType);
        // This replaces the template_type written on the line above: recommendation results always
        // report 0, and all other results keep shareData.templateType.
        if (poi.isRecommendResult()) {
            map.put("template_type", 0);
        } else {
            map.put("template_type", shareData.templateType);
        }
        // Reports 1 only when sortOrder equals 2, and 0 for every other sort order.
        map.put("picture_pattern", shareData.sortOrder == 2 ? 1 : 0);
        map.put("slide_state", autoTag);
        // shareData.hasMore is passed as the hasExposure flag. Only when it is true can the extra
        // id 7 be appended for a store that has a search recommend reason.
        map.put("poi_recommend_type", getRecommendLevelIds(poi, shareData.hasMore));
        map.put("food_recommend_type", product.foodRecommendType);
        map.put("food_recommend_short_text", product.productRecommendLabel);
        map.put("food_recommend_long_text", "");
        map.put("product_show_type", poi.productShowType);
        map.put("", String.valueOf(poi.id));
        map.put("", String.valueOf(product.productSpuId));
        // Store ids, product ids and the store index are sent as strings, while delivery type and
        // show type keep their own types.
        map.put("poi_index", String.valueOf(StatisticsIndexUtils.getStatisticsIndex2(poi)));

        // activity_type is added only when the product has promotion text. Otherwise the key is
        // absent rather than empty.
        if (product != null && !TextUtils.isEmpty(product.promotionInfo)) {
            map.put("activity_type", product.promotionInfo);
        }

        map.put("search_log_id", shareData.lastSource);
        map.put("is_filter_result", getFilterResultFlag(shareData));
        putAdInfo(poi, map);
        // position is the product's index inside the store as passed in by the caller, sent as a
        // string.
        map.put("index", String.valueOf(position));
        map.put("min_total", poi.minPriceTip);
        map.put("delivery_fee", poi.shippingFeeTip);
        map.put("distance", poi.poiDistance);
        map.put("status", SearchStatusUtil.getStatus(poi));
        map.put("filter_type", shareData.keyword);
        map.put("rank_type", shareData.pageNumber);

        StringBuilder builder = new StringBuilder();
        builder.append(eventName).append(",index:").append(position).append("stid:").append(shareData.stid);
        // All fields go into one map and are sent with putAll, unlike the poi events, which build
        // on a JudasEventBuilder through appendPoiParams.
        JudasLogger.viewEvent(eventName).putAll(map).send();

        // For ad stores the product itself is the object passed to reportView, and the shared map
        // also carries its spu id and index. The store's charge info is what gets merged in.
        if (poi.isAd()) {
            Map<String, String> paramMap = getSharedParamMap();
            paramMap.put("filter", shareData.keyword);
            paramMap.put("", String.valueOf(product.productSpuId));
            paramMap.put("spu_index", String.valueOf(position));
            MtwmadLogger.getInstance().reportView(eventName, "p_global_search-b_poilist", product, AdReporter.appendParams(poi.chargeInfo, paramMap), 5);
        }
    }

    /**
     * 记录商家 POI 埋点参数
     */
    private static void appendPoiParams(SearchShareData shareData, JudasLogger.JudasEventBuilder builder, PoiBaseInfo poi) {
        // Private helper behind logPoiExpose and logPoiClick. It completes the caller's builder
        // and sends it, so the caller must put every field it needs before calling.
        Object[] args = {shareData, builder, poi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("qw_type_id", shareData.searchKeyword);
        map.put("stid", shareData.stid);
        map.put("keyword", shareData.suggestKeyword);
        map.put("label_word", shareData.labelWord);
        // Recommendation results always report template type 0, the same rule as in
        // logProductExpose.
        if (poi.isRecommendResult()) {
            map.put("template_type", 0);
        } else {
            map.put("template_type", shareData.templateType);
        }
        // picture_pattern is fixed to 0 for store events, whereas product exposures derive it from
        // sortOrder.
        map.put("picture_pattern", 0);
        map.put("poi_recommend_type", getRecommendLevelIds(poi, shareData.hasMore));
        map.put("", poi.id);
        map.put("ship_type", poi.deliveryType);
        map.put("card_type", poi.showType);
        map.put("is_zengbao", poi.insuranceType);
        // Discount ids are collected as strings into a JSON array and then sent as that array's
        // text. For example, two discounts with ids 3 and 5 give ["3","5"]. Null entries are
        // skipped, and a missing or empty list gives an empty string.
        if (poi == null || ListUtils.isEmpty(poi.discounts)) {
            map.put("", "");
        } else {
            JSONArray activityListJSONArray = new JSONArray();
            for (ActivityInfo activityItem : poi.discounts) {
                if (activityItem == null) {
                    continue;
                }
                activityListJSONArray.put(String.valueOf(activityItem.activityId));
            }
            map.put("", activityListJSONArray.toString());
        }
        // With no products, the flag under the empty key is 0 and activity_type is empty.
        // Otherwise the flag is 1, and activity_type lists only the products that carry promotion
        // text.
        if (poi == null || ListUtils.isEmpty(poi.productList)) {
            map.put("", 0);
            map.put("activity_type", "");
        } else {
            map.put("", 1);
            JSONArray activityListJSONArray = new JSONArray();
            // Each entry pairs a product spu id with its promotion text. If a put throws, the loop
            // stops, and the entries collected so far are still used below.
            try {
                for (SearchProduct product : poi.productList) {
                    if (product == null || TextUtils.isEmpty(product.promotionInfo)) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("", product.productSpuId);
                    jsonObject.put("activity_type", product.promotionInfo);
                    activityListJSONArray.put(jsonObject);
                }
            } catch (Exception e) {
            }

            // activity_type is stored as a JSONArray object when there are entries and as an empty
            // string otherwise, so its type depends on the data.
            if (activityListJSONArray.length() > 0) {
                map.put("activity_type", activityListJSONArray);
            } else {
                map.put("activity_type", "");
            }
        }
        map.put("search_log_id", shareData.lastSource);
        map.put("is_filter_result", getFilterResultFlag(shareData));
        putAdInfo(poi, map);
        map.put("min_total", poi.minPriceTip);
        map.put("delivery_fee", poi.shippingFeeTip);
        map.put("distance", poi.poiDistance);
        map.put("status", SearchStatusUtil.getStatus(poi));
        map.put("filter_type", shareData.keyword);
        map.put("rank_type", shareData.pageNumber);
        // putExtras attaches the whole map to the builder, and send emits the event. This is the
        // only point where poi events are sent.
        builder.putExtras(map).send();
    }


    /**
     * Writes ad details as a JSON string, or an empty string for non-ad stores, always under the
     * same key. poiInfo must be non-null, since isAd is called without a check.
     */
    public static void putAdInfo(PoiBaseInfo poiInfo, Map<String, Object> map) {
        Object[] args = {poiInfo, map};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        if (poiInfo.isAd()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adType", poiInfo.adType);
                // The charge info is serialized to a JSON string first and then stored as a string
                // value inside this object.
                jsonObject.put("adChargeInfo", JsonUtils.toJson(poiInfo.chargeInfo));
                // banner_no is added only for brand ads that have ad store info with a non-empty
                // banner number.
                if (poiInfo.isBrandAd() && poiInfo.adPoiInfo != null && !TextUtils.isEmpty(poiInfo.adPoiInfo.bannerNo)) {
                    jsonObject.put("banner_no", poiInfo.adPoiInfo.bannerNo);
                }
                // A JSONException leaves the map without this key, because the exception is caught
                // and ignored before the put runs.
                map.put("", jsonObject.toString());
            } catch (JSONException e) {
            }
        } else {
            map.put("", "");
        }
    }

    /**
     * 获取商家推荐理由的枚举id列表
     *
     * @param poi         poi 对象
     * @param hasExposure 为 true 且有搜索推荐理由时追加 7
     */
    public static String getRecommendLevelIds(PoiBaseInfo poi, boolean hasExposure) {
        // The boolean travels as a byte, 1 or 0, in the dispatch argument array. Here the
        // dispatched result is returned instead of the method ending.
        Object[] args = {poi, hasExposure ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        // A null store gives an empty string, which differs from the "0" returned when a store has
        // nothing to report.
        if (poi == null) {
            return "";
        }

        List<PoiBaseInfo.RecommendLevel> recommendLevels = poi.recommendLevelList;
        // "0" is returned when there are no recommend levels and id 7 would not be added, that is
        // when hasExposure is false or the reason is empty.
        if (ListUtils.isEmpty(recommendLevels) && (!hasExposure || TextUtils.isEmpty(poi.searchRecommendReason))) {
            return "0";
        }

        StringBuilder builder = new StringBuilder();
        if (!ListUtils.isEmpty(recommendLevels)) {
            // Each level adds its type and a comma. For example, levels of types 2 and 4, with
            // hasExposure true and a non-empty reason, build "2,4,7,", which the trim below turns
            // into "2,4,7". Levels keep list order, and duplicates are kept.
            for (PoiBaseInfo.RecommendLevel level : recommendLevels) {
                builder.append(level.recommendType).append(",");
            }
        }
        if (hasExposure && !TextUtils.isEmpty(poi.searchRecommendReason)) {
            builder.append("7").append(",");
        }
        if (builder.length() == 0) {
            return "0";
        }
        // Removes the single trailing comma left by the loop.
        String ids = builder.deleteCharAt(builder.length() - 1).toString();
        return ids;
    }

    /**
     * Same comma-joined scheme as getRecommendLevelIds, but for a store inside a recommendation
     * card and without the extra id 7. A null store gives an empty string, and an empty list gives
     * "0".
     */
    private static String getCardPoiRecommendIds(RecommendCard.RecommendCardVo.CardPoi cardPoi) {
        Object[] args = {cardPoi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        if (cardPoi == null) {
            return "";
        }

        List<RecommendCard.RecommendCardVo.CardPoi.CardPoiRecommend> recommendList = cardPoi.recommendList;
        if (ListUtils.isEmpty(recommendList)) {
            return "0";
        }

        StringBuilder builder = new StringBuilder();
        if (!ListUtils.isEmpty(recommendList)) {
            for (RecommendCard.RecommendCardVo.CardPoi.CardPoiRecommend recommendReason : recommendList) {
                builder.append(recommendReason.recommendType).append(",");
            }
        }
        if (builder.length() == 0) {
            return "0";
        }
        String ids = builder.deleteCharAt(builder.length() - 1).toString();
        return ids;
    }

    /**
     * Builds the shared fields for card exposure and click events. Any exception is logged through
     * LogUtils2, and the partly filled map is still returned, so callers always get a map. A null
     * card yields only stid.
     */
    private static Map<String, Object> buildCardParams(SearchShareData shareData, int index, RecommendCard card, RecommendCard.RecommendCardVo.CardPoi itemPoi, boolean isItemPoi) {
        Object[] args = {shareData, index, card, itemPoi, isItemPoi ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        Map<String, Object> map = new HashMap<>();

        try {
            map.put("stid", shareData.stid);
            if (card != null) {
                map.put("index", card.getStatisticsIndex());
                if (card.recommendCardVo != null && card.recommendCardVo.title != null) {
                    String mainTitle = card.recommendCardVo.title.mainTitle;
                    String subTtile = card.recommendCardVo.title.subTitle;
                    StringBuilder builder = new StringBuilder();
                    // Title format is "1-" plus the main title, a comma, then "2-" plus the
                    // subtitle, with a missing part left blank. For example, main title A and no
                    // subtitle give "1-A,2-".
                    builder.append("1-");
                    builder.append(TextUtils.isEmpty(mainTitle) ? "" : mainTitle).append(",");
                    builder.append("2-");
                    builder.append(TextUtils.isEmpty(subTtile) ? "" : subTtile);
                    Object reasons = builder.toString();
                    map.put("title_recommend_reason", reasons);
                }
                map.put("template_type", shareData.templateType);
                map.put("card_type", card.cardType);
                map.put("card_log_id", card.cardLogId);
                map.put("search_log_id", shareData.lastSource);
                if (card.recommendCardVo != null && card.recommendCardVo.cardPoiList != null) {
                    // item_cnt counts every slot of the store list, including null entries.
                    map.put("item_cnt", card.recommendCardVo.cardPoiList.size());
                }

                if (isItemPoi && itemPoi != null) {
                    // 如果点击到的是卡片里面的单个商家
                    JSONObject iteminfo = new JSONObject();
                    iteminfo.put("", itemPoi.id)
                            .put("poi_recommend_type", getCardPoiRecommendIds(itemPoi))
                            .put("index", card.recommendCardVo.cardPoiList.indexOf(itemPoi));
                    // Type 1 sends the store info as it stands. Type 2 adds the product size and a
                    // comma-joined list of product ids. Any other card type adds no
                    // click_item_info.
                    if (card.cardType == 1) {
                        map.put("click_item_info", iteminfo);
                    } else if (card.cardType == 2) {
                        List<RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct> products = itemPoi.productList;
                        StringBuilder builder = new StringBuilder();
                        if (products != null) {
                            for (RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct product : products) {
                                builder.append(product.productId).append(",");
                            }
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                        }
                        iteminfo.put("", itemPoi.productSize).put("", builder);
                        map.put("click_item_info", iteminfo);
                    }
                } else if (!isItemPoi && card.recommendCardVo != null && !ListUtils.isEmpty(card.recommendCardVo.cardPoiList)) {
                    // 不是一个 poi 项，所以是整个 card 卡片
                    JSONArray array = new JSONArray();

                    // i is the position in the full list, so skipping null entries leaves gaps in
                    // the reported indexes. For example, a list of [A, null, B] reports indexes 0
                    // and 2.
                    for (int i = 0; i < card.recommendCardVo.cardPoiList.size(); i++) {
                        RecommendCard.RecommendCardVo.CardPoi poi = card.recommendCardVo.cardPoiList.get(i);
                        if (poi != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("", poi.id)
                                    .put("poi_recommend_type", getCardPoiRecommendIds(card.recommendCardVo.cardPoiList.get(i)))
                                    .put("index", i);
                            if (card.cardType == 1) {
                                array.put(jsonObject);
                            } else if (card.cardType == 2) {
                                List<RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct> products = poi.productList;
                                StringBuilder builder = new StringBuilder();
                                if (products != null) {
                                    for (RecommendCard.RecommendCardVo.CardPoi.CardPoiProduct product : products) {
                                        builder.append(product.productId).append(",");
                                    }
                                    if (builder.length() > 0) {
                                        builder.deleteCharAt(builder.length() - 1);
                                    }
                                }
                                jsonObject.put("", poi.productSize).put("", builder);
                                array.put(jsonObject);
                            }
                        }
                    }
                    // For card types other than 1 and 2, no entries are added, and item_info is an
                    // empty array.
                    map.put("item_info", array);
                }
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }

        return map;
    }

    /**
     * 点击商品卡片
     */
    public static void logProductClick(@Nullable SearchShareData shareData, @Nullable ProductPoi productPoi, int clickBlock, boolean isVideo) {
        Object[] args = {shareData, productPoi, clickBlock, isVideo ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        // Any missing piece of the context, store or product drops the event without logging.
        if (shareData == null || productPoi == null || productPoi.productInfoItem == null || productPoi.poiInfoItem == null) {
            return;
        } else if (clickBlock != 0 && clickBlock != 1) {
            return;
        }

        // Video products report recommend and video tag ids. Other products report recommend tag
        // and recommend info ids. Both fall back to "-1" when there is nothing to report.
        String productRecommendIds = isVideo ? getProductTagIds(productPoi.productInfoItem) : getProductRecommendIds(productPoi);
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", shareData.suggestKeyword);
        map.put("", shareData.pageCount);
        map.put("", productPoi.poiInfoItem.id);
        map.put("", productPoi.productInfoItem.id);
        // Product card events fill template_type from shareData.errorCode, while the store events
        // above use shareData.templateType.
        map.put("template_type", shareData.errorCode);
        map.put("click_block", clickBlock);
        map.put("index", productPoi.getStatisticsIndex());
        map.put("food_recommend_type", productRecommendIds);
        map.put("activity_type", getProductActivityTypes(productPoi));
        map.put("poi_state", SearchStatusUtil.getPoiState(productPoi));
        map.put("is_filter_result", getFilterResultFlag(shareData));
        map.put("rank_type", shareData.pageNumber);
        map.put("filter_type", shareData.keyword);
        map.put("stid", shareData.stid);
        map.put("search_log_id", shareData.lastSource);
        map.put("match_level", productPoi.productInfoItem.matchLevel);
        map.put("food_recommend_short_text", getProductShortText(productPoi));
        map.put("food_recommend_long_text", getProductLongText(productPoi));
        map.put("", productPoi.isCardSpu);
        map.put("outcard_index", productPoi.outCardIndex);
        map.put("incard_index", productPoi.inCardIndex);
        map.put("fold_spuid", productPoi.foldSpuId);
        // trace_info is attached only for video clicks whose product has a video tag.
        if (isVideo && productPoi.productInfoItem.videoTag != null) {
            map.put("trace_info", productPoi.productInfoItem.videoTag.traceInfo);
        }
        JudasLogger.clickEvent("").setTag("").putAll(map).send();
    }

    /**
     * 获取菜品短推荐语
     */
    private static String getProductShortText(ProductPoi productPoi) {
        // productInfoItem is used without a null check here. Both callers check it before calling
        // this helper.
        Object[] args = {productPoi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        if (productPoi.productInfoItem.recommendTag == null || TextUtils.isEmpty(productPoi.productInfoItem.recommendTag.text)) {
            return "";
        }
        return productPoi.productInfoItem.recommendTag.text;
    }

    /**
     * 获取菜品长推荐语
     */
    private static String getProductLongText(ProductPoi productPoi) {
        Object[] args = {productPoi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        // Only the first recommend info entry is considered, and its text is sent only when its
        // type is from 6 to 8 inclusive. For example, type 5 gives "" and type 7 gives its text.
        ProductPoi.ProductInfo productInfo = productPoi.productInfoItem;
        if (productInfo == null || ListUtils.isEmpty(productInfo.recommendInfoList)) {
            return "";
        }
        int type = productInfo.recommendInfoList.get(0).type;
        if (type < 6 || type > 8) {
            return "";
        }
        return productInfo.recommendInfoList.get(0).text;
    }

    /**
     * 获取商品推荐语枚举值（ID）
     *
     * @param productPoi 传入数据
     * @return 推荐语枚举值（ID），逗号分割，没有时返回 -1
     */
    private static String getProductRecommendIds(ProductPoi productPoi) {
        // The tag id is added only when the tag has text, then the type of the first recommend
        // info entry. For example, tag id 12 and type 7 give "12,7". With neither, the result is
        // "-1".
        Object[] args = {productPoi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        StringBuilder builder = new StringBuilder();
        if (productPoi.productInfoItem.recommendTag != null && !TextUtils.isEmpty(productPoi.productInfoItem.recommendTag.text)) {
            builder.append(productPoi.productInfoItem.recommendTag.tagId).append(",");
        }
        if (!ListUtils.isEmpty(productPoi.productInfoItem.recommendInfoList)) {
            builder.append(productPoi.productInfoItem.recommendInfoList.get(0).type).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return "-1";
        }
    }

    /**
     * 获取商品标签标识ID串
     *
     * @param productInfo 商品信息
     * @return 标签标识ID串，没有时返回 -1
     */
    private static String getProductTagIds(@NonNull ProductPoi.ProductInfo productInfo) {
        // Like getProductRecommendIds, but the second id comes from the video tag, and only when
        // that tag's showText is non-empty. With neither tag, the result is "-1".
        Object[] args = {productInfo};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        StringBuilder builder = new StringBuilder();
        if (productInfo.recommendTag != null && !TextUtils.isEmpty(productInfo.recommendTag.text)) {
            builder.append(productInfo.recommendTag.tagId).append(",");
        }
        if (productInfo.videoTag != null && !TextUtils.isEmpty(productInfo.videoTag.showText)) {
            builder.append(productInfo.videoTag.tagId).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return "-1";
        }
    }

    /**
     * 获取菜品单独活动列表枚举
     *
     * @param productPoi 含有菜品信息的 poi 数据
     * @return 活动枚举列表，逗号分割
     */
    private static String getProductActivityTypes(ProductPoi productPoi) {
        // Unlike the id helpers, a tag here needs only to be present, not to have text. With no
        // tag and no discount, the result is an empty string, not "-1".
        Object[] args = {productPoi};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        StringBuilder builder = new StringBuilder();
        if (productPoi.productInfoItem.recommendTag != null) {
            builder.append(productPoi.productInfoItem.recommendTag.activityType).append(",");
        }
        if (productPoi.productInfoItem.discount != null) {
            builder.append(productPoi.productInfoItem.discount.type).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 判断该次搜索是否是过滤结果
     * 如果取值为1，表示是过滤结果；
     * 如果取值为0，表示不是过滤结果；
     *
     * @return 过滤的结果
     */
    public static String getFilterResultFlag(SearchShareData shareData) {
        // Returns "0" only when both the filter keyword and searchId are empty, and "1" when
        // either is set. shareData must be non-null.
        Object[] args = {shareData};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        if (TextUtils.isEmpty(shareData.keyword) && TextUtils.isEmpty(shareData.searchId)) {
            return "0";
        } else {
            return "1";
        }
    }


    /**
     * 产品曝光
     */
    public static void logProductView(@Nullable SearchShareData shareData, @Nullable ProductPoi productPoi, boolean isVideo) {
        // Mirrors logProductClick without click_block and without the click block check, and is
        // sent as a view event. There is no once-only flag, so each call is logged.
        Object[] args = {shareData, productPoi, isVideo ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }
        if (shareData == null || productPoi == null || productPoi.productInfoItem == null || productPoi.poiInfoItem == null) {
            return;
        }
        String productRecommendIds = isVideo ? getProductTagIds(productPoi.productInfoItem) : getProductRecommendIds(productPoi);
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", shareData.suggestKeyword);
        map.put("", shareData.pageCount);
        map.put("", productPoi.poiInfoItem.id);
        map.put("", productPoi.productInfoItem.id);
        map.put("template_type", shareData.errorCode);
        map.put("index", productPoi.getStatisticsIndex());
        map.put("food_recommend_type", productRecommendIds);
        map.put("activity_type", getProductActivityTypes(productPoi));
        map.put("poi_state", SearchStatusUtil.getPoiState(productPoi));
        map.put("is_filter_result", getFilterResultFlag(shareData));
        map.put("rank_type", shareData.pageNumber);
        map.put("filter_type", shareData.keyword);
        map.put("stid", shareData.stid);
        map.put("search_log_id", shareData.lastSource);
        map.put("match_level", productPoi.productInfoItem.matchLevel);
        map.put("food_recommend_short_text", getProductShortText(productPoi));
        map.put("food_recommend_long_text", getProductLongText(productPoi));
        map.put("", productPoi.isCardSpu);
        map.put("outcard_index", productPoi.outCardIndex);
        map.put("incard_index", productPoi.inCardIndex);
        map.put("fold_spuid", productPoi.foldSpuId);
        if (isVideo && productPoi.productInfoItem.videoTag != null) {
            map.put("trace_info", productPoi.productInfoItem.videoTag.traceInfo);
        }
        JudasLogger.viewEvent("").setTag("").putAll(map).send();
    }

    /**
     * 折叠商卡片曝光
     */
    public static void logFoldExpose(@Nullable SearchShareData shareData, @Nullable SearchProductExtraInfo info) {
        // Fold exposure reports how many products remain folded, the fold spu id and the page
        // index of the product card.
        Object[] args = {shareData, info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        if (shareData == null || info == null) {
            return;
        }
        JudasLogger.viewEvent("").setTag("").put("fold_num", info.remainCount)
                .put("fold_spuid", info.foldSpuId).put("count", info.productCardPageIndex)
                .put("stid", shareData.stid).send();
    }


    /**
     * 折叠商卡片被点击
     */
    public static void logFoldTap(@Nullable SearchShareData shareData, @Nullable SearchProductExtraInfo info) {
        // Same fields as logFoldExpose, but sent as a click event.
        Object[] args = {shareData, info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        if (shareData == null || info == null) {
            return;
        }

        JudasLogger.clickEvent("").setTag("").put("fold_num", info.remainCount)
                .put("fold_spuid", info.foldSpuId).put("count", info.productCardPageIndex)
                .put("stid", shareData.stid).send();
    }

    /**
     * Swipe events omit fold_num and carry only the fold spu id, the page index and stid.
     */
    public static void logFoldSwipe(@Nullable SearchShareData shareData, @Nullable SearchProductExtraInfo info) {
        Object[] args = {shareData, info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        if (shareData == null || info == null) {
            return;
        }

        JudasLogger.viewEvent("").setTag("").put("fold_spuid", info.foldSpuId)
                .put("count", info.productCardPageIndex).put("stid", shareData.stid).send();
    }


    /**
     * Same fields as logFoldSwipe, sent as a click event.
     */
    public static void logFoldCollapse(@Nullable SearchShareData shareData, @Nullable SearchProductExtraInfo info) {
        Object[] args = {shareData, info};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
            return;
        }

        if (shareData == null || info == null) {
            return;
        }

        JudasLogger.clickEvent("").setTag("").put("fold_spuid", info.foldSpuId)
                .put("count", info.productCardPageIndex).put("stid", shareData.stid).send();
    }

    /**
     * Clears and returns the single static map, so the previous caller's entries are gone. Callers
     * fill it and pass it straight to AdReporter.appendParams before any other report can reuse
     * it.
     */
    private static Map<String, String> getSharedParamMap() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "");
        }
        paramCache.clear();
        return paramCache;
    }
}

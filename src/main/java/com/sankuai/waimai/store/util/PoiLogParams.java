/*
 * Builds the flat key/value maps used as logging parameters for a store (poi) card in a list and
 * for a product shown inside such a card, and forwards ad impressions to AdReporter.
 * buildPoiLogParams reads the store model, the list request parameters and the shared cart and
 * order singletons. Private helpers turn the store's recommend labels into comma-joined strings,
 * its status into an operating code and its ad fields into a JSON string. buildSpuLogParams starts
 * from the store map and adds product keys on top. Every method except reportAdExpose and two of
 * the three label formatters first offers its arguments to PatchProxy through quickRedirect and
 * returns the dispatched result when isSupport accepts them.
 */
package com.sankuai.waimai.store.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.manager.cpc.AdReporter;
import com.sankuai.waimai.store.manager.globalcart.GlobalCartManager2;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.PoiVerticality;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PoiLogParams {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 生成Poi相关的埋点信息
     */
    @NonNull
    public static Map<String, Object> buildPoiLogParams(@NonNull PoiVerticality poi, PoiListParam poiListParam, int index, String defaultStdic) {
        Object[] params = {poi, poiListParam, index, defaultStdic};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "cc6a3bafb46e83699d20fc3c3bf4fc5d", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "cc6a3bafb46e83699d20fc3c3bf4fc5d");
        }
        // poiListParam is dereferenced without a null check, so callers must pass a non-null list
        // parameter as well as a non-null poi.
        Map<String, Object> map = new HashMap<>();
        map.put("sort", poiListParam.sortType);
        // filter is an empty string when no filters are set; otherwise it is whatever
        // getFilterString builds.
        map.put("filter", poiListParam.filters == null ? "" : poiListParam.getFilterString());
        map.put("rank_trace_id", poiListParam.rankTraceId);
        map.put("index", index);
        map.put("poi_id", poi.id);

        // tag falls back to 0 when the store carries no logfield.
        int tag = poi.logfield == null ? 0 : poi.logfield.poiTypeIconType;
        map.put("tag", tag);

        map.put("is_zengbao", "-1");
        map.put("operating_status", getOperatingStatus(poi));

        //是否加入购物车
        map.put("has_ordered_food", GlobalCartManager2.getInstance().getOrderedNum2(poi.id) > 0 ? 1 : 0);
        // The three label fields come from the same list under the same rule: each formatter turns
        // a null label or a type-5 label into an empty string.
        map.put("recommend", joinRecommendTypes(poi.specialLabelInfo));
        map.put("rank_label_text", joinRecommendContents(poi.specialLabelInfo));
        map.put("rank_label_info", joinRecommendCodes(poi.specialLabelInfo));

        map.put("delivery_type", poi.deliveryType);
        // delivery_time is an empty string when the store has no logfield.
        map.put("delivery_time", poi.logfield == null ? "" : poi.logfield.averageDeliveryTime);
        map.put("distance", poi.distance);
        map.put("min_total", poi.minPriceTip);
        map.put("delivery_fee", poi.shippingFeeTip);

        //生成ad业务字段
        map.put("ad", buildAdInfo(poi));


        // category_code, fst_cate_id and, further down, cat_id all carry the same categoryCode.
        map.put("category_code", poiListParam.categoryCode);
        map.put("fst_cate_id", poiListParam.categoryCode);
        map.put("sec_cate_id", poiListParam.secondCategoryId);

        // folded_poi_num counts the same-brand stores attached to this one, and is 0 when that
        // list is null.
        map.put("folded_poi_num", poi.sameBrandPoiList == null ? 0 : poi.sameBrandPoiList.size());

        map.put("original_delivery_fee", poi.originShippingFeeTip);
        map.put("score", poi.wmPoiScore);
        map.put("sale", poi.monthSalesTip);
        map.put("cate_tag", poi.thirdCategory);
        map.put("price_per_usr", poi.averagePriceTip);
        map.put("poi_tag_text", defaultStdic);
        map.put("address_tag", "");

        // clickedCount is the goods count OrderManager holds for this store; it sets
        // clicked_spu_num (floored at 0) and has_clicked_spu (1 only when positive).
        int clickedCount = OrderManager.getInstance().getGoodsNum(poi.id);
        map.put("is_service", poi.containerTemplate != null ? 1 : 0);
        map.put("lead_poi_id", poi.id);
        map.put("cat_id", poiListParam.categoryCode);
        // friend_comment is 1 when recommendInfo is present and 2 when it is null.
        int friendComment = poi.recommendInfo == null ? 2 : 1;
        map.put("friend_comment", friendComment);
        map.put("clicked_spu_num", clickedCount > 0 ? clickedCount : 0);
        map.put("has_clicked_spu", clickedCount > 0 ? 1 : 0);

        // Container types 2 and 3 add layout_type "0"; buildSpuLogParams later replaces this key
        // with its own layoutType.
        if (poi.containerTemplate != null) {
            int type = poi.containerTemplate.type;
            if (2 == type || 3 == type) {
                map.put("layout_type", "0");
            }
        }

        // No earlier step adds stid to this freshly created map, so this branch always stores an
        // empty stid.
        if (!map.containsKey("stid")) {
            map.put("stid", "");
        }
        return map;
    }

    /**
     * Joins each label's numeric type with commas; a list that CollectionUtils2 reports as empty
     * gives "" without calling join.
     */
    private static String joinRecommendTypes(List<PoiVerticality.RecommendLabel> recommendLabels) {
        Object[] params = {recommendLabels};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "c32027cfbf5955d3afd542db6abd2017", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "c32027cfbf5955d3afd542db6abd2017");
        }
        if (CollectionUtils2.isEmpty(recommendLabels)) {
            return "";
        }

        return StringUtils2.join(recommendLabels, new StringUtils2.Formatter() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public final String format(Object item) {//此处需要相关判空
                Object[] params = {item};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                // format is an instance method, so it passes this and false to PatchProxy, unlike
                // the static callers.
                if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "c87978421ddf99630539c6f6ec98113f", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "c87978421ddf99630539c6f6ec98113f");
                }
                // Other labels contribute their type as decimal text, so labels of types 1, 5 and
                // 3 format as "1", "" and "3".
                return (((PoiVerticality.RecommendLabel) item) != null && ((PoiVerticality.RecommendLabel) item).type != 5) ? String.valueOf(((PoiVerticality.RecommendLabel) item).type) : "";
            }
        }, ",");
    }

    /**
     * Walks the list the same way as joinRecommendTypes but emits each label's content text.
     */
    private static String joinRecommendContents(List<PoiVerticality.RecommendLabel> recommendLabels) {
        Object[] params = {recommendLabels};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "f8f0acebd94eb284a0e395d8c022ef5e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "f8f0acebd94eb284a0e395d8c022ef5e");
        }
        if (CollectionUtils2.isEmpty(recommendLabels)) {
            return "";
        }


        return StringUtils2.join(recommendLabels, new StringUtils2.Formatter() {
            @Override
            public final String format(Object item) {//此处需要相关判空
                return (((PoiVerticality.RecommendLabel) item) != null && ((PoiVerticality.RecommendLabel) item).type != 5) ? ((PoiVerticality.RecommendLabel) item).content : "";
            }
        }, ",");
    }

    /**
     * The same walk once more, emitting each label's recommendCode.
     */
    private static String joinRecommendCodes(List<PoiVerticality.RecommendLabel> recommendLabels) {
        Object[] params = {recommendLabels};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "fcb061eda5024cc1dc1d5526c604f9a7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "fcb061eda5024cc1dc1d5526c604f9a7");
        }
        if (CollectionUtils2.isEmpty(recommendLabels)) {
            return "";
        }


        return StringUtils2.join(recommendLabels, new StringUtils2.Formatter() {
            @Override
            public final String format(Object item) {//此处需要相关判空
                return (((PoiVerticality.RecommendLabel) item) != null && ((PoiVerticality.RecommendLabel) item).type != 5) ? ((PoiVerticality.RecommendLabel) item).recommendCode : "";
            }
        }, ",");
    }

    /**
     * 生成菜品相关的埋点信息
     */
    @NonNull
    public static Map<String, Object> buildSpuLogParams(PoiVerticality poi, PoiListParam poiListParam, int poiIndex, long spuId, int spuIndex, long skuId, String stids, int layoutType) {
        Object[] params = {poi, poiListParam, Integer.valueOf(poiIndex), Long.valueOf(spuId), Integer.valueOf(spuIndex), Long.valueOf(skuId), stids, Integer.valueOf(layoutType)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "3f3977826f9e6fa677b09aac0c89cddd", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "3f3977826f9e6fa677b09aac0c89cddd");
        }
        // The store map is built first, with stids as its poi_tag_text; the product keys then go
        // on top, and this layout_type always replaces any value the store step set.
        Map<String, Object> map = buildPoiLogParams(poi, poiListParam, poiIndex, stids);
        map.put("spu_index", spuIndex);
        map.put("spu_id", spuId);
        map.put("sku_id", skuId);
        map.put("layout_type", layoutType);
        return map;
    }

    private static String buildAdInfo(PoiVerticality poi) {
        Object[] params = {poi};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "426fa189d9034c28118e143403b15ecb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "426fa189d9034c28118e143403b15ecb");
        }
        // Stores that aren't ad types give an empty string.
        if (poi.isAdType()) {
            try {
                JSONObject ad = new JSONObject();

                ad.put("adType", poi.adType);
                // chargeInfo is run through QueryParser.parseQuery, and the result is stored under
                // adChargeInfo.
                ad.put("adChargeInfo", QueryParser.parseQuery(poi.chargeInfo));

                return ad.toString();
            } catch (JSONException e) {
                LogUtil2.log(e);
            }
        }
        return "";
    }

    /**
     * Maps store state to an operating code; non-empty closing_tips takes priority over status.
     */
    private static int getOperatingStatus(PoiVerticality poiPage) {
        Object[] params = {poiPage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "ae7900fc5d3c2e82d2df5c46d87921c0", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "ae7900fc5d3c2e82d2df5c46d87921c0");
        }

        int status = poiPage.status;
        // The default of 1 also covers status 1 without shippingTimeInfo and any status other than
        // 1, 2 or 3.
        int operatingStatus = 1;

        if (!TextUtils.isEmpty(poiPage.closing_tips)) {
            //熔断中
            operatingStatus = 5;
        } else if (status == 3) {
            //暂停营业
            operatingStatus = 2;
        } else if (status == 1) {
            if (poiPage.shippingTimeInfo != null) {
                // For status 1 with shipping time info, a reservationStatus of 0 gives 4 and any
                // other value gives 3.
                operatingStatus = poiPage.shippingTimeInfo.reservationStatus == 0 ? 4 : 3;
            }
        } else if (status == 2) {
            //繁忙
            operatingStatus = 6;
        }
        return operatingStatus;
    }

    /**
     * Passes the impression URLs and ids unchanged to the show2 method of the AdReporter
     * singleton.
     */
    public static void reportCpc(String impressUrls, String impressCmids) {
        Object[] params = {impressUrls, impressCmids};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "0b16ea906398a5ba868f8d33af84507f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "0b16ea906398a5ba868f8d33af84507f");
            return;
        }
        AdReporter.getInstance().show2(impressUrls, impressCmids);
    }

    /**
     * Tells the ad service that an ad store's goods were shown, with the goods' expose params.
     */
    public static void reportAdExpose(Map<String, Object> exposeParams, String chargeInfo) {
        // Unlike reportCpc, chargeInfo fills show2's first argument and the expose map, serialized
        // as JSON, fills its second; a null map sends an empty string.
        AdReporter.getInstance().show2(chargeInfo, exposeParams == null ? "" : new JSONObject(exposeParams).toString());
    }
}

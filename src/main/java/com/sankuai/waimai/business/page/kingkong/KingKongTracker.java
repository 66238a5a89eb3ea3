/*
 * Builds and sends analytics click and view events for shop (poi) entries and their products on
 * the kingkong category list, using JudasLogger events. The public entry points pick an event by
 * the shop's template type. Shared helpers then fill the event with the list index, ad charge
 * info, the activity's sort and filter state, ranking ids and shop display fields, and send it. A
 * shop click also sends extra clicks: product templates (2 and 4) add one per top product, and the
 * banner template (1) adds a banner click plus one per product. Each method first checks the
 * PatchProxy redirect and, when it reports support, dispatches there and skips its own body.
 */
package com.sankuai.waimai.business.page.kingkong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.PoiRecommendUtils;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.business.page.kingkong.controller.ControllerFactory;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static reporting methods; the only field is the patch redirect, and the
 * shop, banner and product reports read their filter and list-id values from
 * kingKongActivity.kingkongInfo.
 */
public final class KingKongTracker {
    /**
     * Shared redirect handed to each PatchProxy.isSupport and accessDispatch call below; it is
     * public, static and not final, so code outside this class may assign it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sends one shop click event and then the template's product or banner clicks; a null poi
     * sends nothing at all. index is the shop's position in the list, and map holds extra keys
     * added to the shop event just before it is sent.
     */
    public static void reportPoiClick(int index, Poi poi, KingKongActivity kingKongActivity, String traceId, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId, map}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId, map}, null, patchRedirect, true, "");
        } else if (poi == null) {
        } else {
            // Template 0 gets the full shop payload from appendPoiLogParams; every other template
            // goes through appendPoiLogParamsWithStid with an stid chosen from the event id.
            int templateType = poi.getTemplateType();
            if (templateType == 0) {
                appendPoiLogParams(JudasLogger.newClickEvent(""), index, poi, kingKongActivity, traceId, map);
            } else {
                String eventId = templateType != 1 ? "" : "";
                appendPoiLogParamsWithStid(JudasLogger.newClickEvent(eventId), index, poi, kingKongActivity, traceId, "".equals(eventId) ? PageAbTest.getAdLbcpcExp() : "", map);
            }
            // product and banner reports for the poi's template
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "");
            } else if (poi != null) {
                // Templates 2 and 4 report up to three top products, template 1 reports its banner
                // (when one is set) and every product, and other templates send nothing extra.
                // Example: a template-2 shop with five products yields one shop click plus three
                // product clicks.
                if (poi.getTemplateType() == 2 || poi.getTemplateType() == 4) {
                    reportTopProducts(index, poi, kingKongActivity, traceId);
                } else if (poi.getTemplateType() == 1) {
                    reportPoiBannerAndProducts(index, poi, kingKongActivity, traceId);
                }
            }
        }
    }

    /**
     * Sends exactly one view event for a shop and, unlike the click path, never fans out to
     * products; a null poi sends nothing.
     */
    public static void reportPoiView(int index, Poi poi, KingKongActivity kingKongActivity, String traceId, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId, map}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId, map}, null, patchRedirect, true, "");
        } else if (poi == null) {
        } else {
            int templateType = poi.getTemplateType();
            if (templateType == 0) {
                JudasLogger.Event event = JudasLogger.newViewEvent("");
                // Page info must be attached before the helper call, because the helpers call
                // send() themselves and nothing can be added to the event afterwards.
                event.attachPageInfo = true;
                event.pageInfoKey = AppUtil.generatePageInfoKey(kingKongActivity);
                event.setPage("");
                appendPoiLogParams(event, index, poi, kingKongActivity, traceId, map);
                return;
            }
            // Non-zero templates reach the stid variant with an empty stid, whereas the click path
            // may pass the ad experiment value.
            String eventId = templateType != 1 ? "" : "";
            JudasLogger.Event event = JudasLogger.newViewEvent(eventId);
            event.attachPageInfo = true;
            event.pageInfoKey = AppUtil.generatePageInfoKey(kingKongActivity);
            event.setPage("");
            appendPoiLogParamsWithStid(event, index, poi, kingKongActivity, traceId, "", map);
        }
    }

    /**
     * Fills the full payload used for template-0 shops and sends it, so callers must not send the
     * event again. poi and kingKongActivity, including its kingkongInfo, are read without null
     * checks and must be non-null.
     */
    private static void appendPoiLogParams(JudasLogger.Event event, int index, Poi poi, KingKongActivity kingKongActivity, String traceId, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{event, Integer.valueOf(index), poi, kingKongActivity, traceId, map}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, Integer.valueOf(index), poi, kingKongActivity, traceId, map}, null, patchRedirect, true, "");
            return;
        }
        event.put("index", index);
        // The cart's ordered count for this shop drives three fields: clicked_spu_num is present
        // only when the count is above zero, while has_clicked_spu and has_ordered_food become 1
        // or 0. Example: 2 ordered items gives clicked_spu_num 2, has_clicked_spu "1" and
        // has_ordered_food 1.
        int orderedNum = GlobalCartManager.getInstance().getOrderedNum(poi.getId());
        if (orderedNum > 0) {
            event.put("clicked_spu_num", orderedNum);
            event.put("has_clicked_spu", "1");
        } else {
            event.put("has_clicked_spu", "0");
        }
        if (poi.adType == 0) {
            event.put("", "");
        } else {
            // Ad shops (non-zero adType) get a JSON string holding adType and the serialized
            // charge info; a JSONException leaves that key unset rather than aborting the report.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adType", poi.adType);
                jsonObject.put("adChargeInfo", JsonUtils.toJsonValue(poi.chargeInfo));
                event.put("", jsonObject.toString());
            } catch (JSONException ignored) {
            }
        }
        String adLbcpcExp = PageAbTest.getAdLbcpcExp();
        // friend_comment is 1 when friend info shows and 2 otherwise, has_coupon is 1 or 0, and
        // stid on this path is always the ad experiment value from PageAbTest.
        event.put("friend_comment", poi.isFriendInfoShow() ? 1 : 2).put("", poi.getId()).put("stid", adLbcpcExp).put("has_coupon", poi.isHasCoupon() ? 1 : 0).put("price_per_usr", !TextUtils.isEmpty(poi.getAveragePriceTip()) ? poi.getAveragePriceTip() : "");
        appendFilterParams(event, kingKongActivity);
        int state = poi.getState();
        int reservationStatus = poi.getReservationStatus();
        // 0 for state 3, 2 or 3 for state 1 with a shipping state, 1 otherwise
        int poiStatus = 3;
        // Example: state 1 with a non-empty shipping state and reservationStatus 0 gives 2; the
        // same shop with reservationStatus 1 keeps 3; state 2 falls to the last branch and gives
        // 1.
        if (state == 3) {
            poiStatus = 0;
        } else if (state == 1 && !TextUtils.isEmpty(poi.getShippingState())) {
            if (reservationStatus == 0) {
                poiStatus = 2;
            }
        } else {
            poiStatus = 1;
        }
        event.put("poi_status", poiStatus);
        // Close tips win first: any non-empty close tip gives 5; otherwise state 2 gives 6, state
        // 3 gives 2 and any other state gives 1. The result is sent as a string.
        event.put("operating_status", String.valueOf(!TextUtils.isEmpty(poi.getCloseTips()) ? 5 : 2 != state ? 3 != state ? 1 : 2 : 6));
        event.put("has_ordered_food", orderedNum > 0 ? 1 : 0);
        // delivery_time and tag both come from logfield, and each becomes an empty string when
        // logfield is missing.
        if (poi.logfield != null) {
            event.put("delivery_time", poi.logfield.averageDeliveryTime);
        } else {
            event.put("delivery_time", "");
        }
        event.put("min_total", poi.getMinPriceTip());
        event.put("delivery_fee", poi.getShippingFeeTip());
        event.put("distance", poi.getDistance());
        event.put("original_delivery_fee", poi.originShippingFeeTip);
        event.put("rank_trace_id", traceId);
        // The list id is looked up under the "page" scope with a key made of the today-poi-list
        // block name, an underscore and the second category id, so it is keyed per second
        // category.
        event.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + kingKongActivity.kingkongInfo.secondCategoryId));
        event.put("ref_list_id", "");
        event.put("is_zengbao", poi.isInsurance() ? "1" : "0");
        event.put("rank_label_text", PoiRecommendUtils.getRankLabel(poi));
        event.put("rank_label_info", PoiRecommendUtils.getRecommendReason(poi));
        event.put("delivery_type", poi.deliveryType);
        event.put("recommend", PoiRecommendUtils.joinRecommendTags(poi));
        if (poi.logfield != null) {
            event.put("tag", String.valueOf(poi.logfield.poiTypeIconType));
        } else {
            event.put("tag", "");
        }
        event.put("sale", TextUtils.isEmpty(poi.monthSalesTip) ? "" : poi.monthSalesTip);
        // cate_tag is blank when the recommend level type is 1 or there is no third category.
        // poi_tag_text joins the first-line tags with commas, and score falls back to "-1" when no
        // formatted score exists.
        event.put("cate_tag", (poi.getRecommendLevelType() == 1 || TextUtils.isEmpty(poi.getThirdCategory())) ? "" : poi.getThirdCategory());
        event.put("poi_tag_text", (poi.firstLineTags == null || poi.firstLineTags.isEmpty()) ? "" : TextUtils.join(",", poi.firstLineTags));
        event.put("score", TextUtils.isEmpty(poi.getFormattedPoiScore()) ? "-1" : poi.getFormattedPoiScore());
        // Caller extras are added last, right before sending, and a null or empty map is skipped.
        if (!(map == null || map.isEmpty())) {
            event.putAll(map);
        }
        event.send();
    }

    /**
     * Copies the activity's sort type, filter codes, category code, source type and second
     * category id onto the event without sending it. The shop, banner and product reports all call
     * it, but reportProductView calls it only when the activity is non-null.
     */
    public static void appendFilterParams(JudasLogger.Event event, KingKongActivity kingKongActivity) {
        if (PatchProxy.isSupport(new Object[]{event, kingKongActivity}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, kingKongActivity}, null, patchRedirect, true, "");
            return;
        }
        event.put("sort", String.valueOf(kingKongActivity.kingkongInfo.sortType)).put("filter", kingKongActivity.kingkongInfo.filterCodes).put("category_code", kingKongActivity.kingkongInfo.categoryCode).put("", kingKongActivity.kingkongInfo.sourceType).put("sec_cate_id", kingKongActivity.kingkongInfo.secondCategoryId);
    }

    /**
     * Payload for non-zero templates, sent at the end. It shares index, ad info, filters, ranking
     * ids and operating status with appendPoiLogParams. It takes stid from the caller and adds the
     * category type and layout_type. It omits friend_comment, has_coupon, clicked_spu_num,
     * has_clicked_spu and poi_status.
     */
    private static void appendPoiLogParamsWithStid(JudasLogger.Event event, int index, Poi poi, KingKongActivity kingKongActivity, String traceId, String stid, Map<String, Object> map) {
        int operatingStatus;
        if (PatchProxy.isSupport(new Object[]{event, Integer.valueOf(index), poi, kingKongActivity, traceId, stid, map}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, Integer.valueOf(index), poi, kingKongActivity, traceId, stid, map}, null, patchRedirect, true, "");
            return;
        }
        event.put("index", index);
        if (poi.adType == 0) {
            event.put("", "");
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adType", poi.adType);
                jsonObject.put("adChargeInfo", JsonUtils.toJsonValue(poi.chargeInfo));
                event.put("", jsonObject.toString());
            } catch (JSONException ignored) {
            }
        }
        appendFilterParams(event, kingKongActivity);
        String tag = "";
        // The empty tag initializer doubles as the delivery time fallback, so both fields are
        // empty strings when logfield is missing.
        String deliveryTime = poi.logfield != null ? String.valueOf(poi.logfield.averageDeliveryTime) : tag;
        if (poi.logfield != null) {
            tag = String.valueOf(poi.logfield.poiTypeIconType);
        }
        // layout_type is 1 only for template 4 and 0 for every other template reaching this
        // method.
        event.put("", kingKongActivity.kingkongInfo.categoryType).put("", poi.getId()).put("rank_trace_id", traceId).put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + kingKongActivity.kingkongInfo.secondCategoryId)).put("ref_list_id", "").put("min_total", poi.getMinPriceTip()).put("delivery_fee", poi.getShippingFeeTip()).put("distance", poi.getDistance()).put("stid", stid).put("is_zengbao", poi.isInsurance() ? "1" : "0").put("layout_type", poi.getTemplateType() == 4 ? 1 : 0).put("rank_label_text", PoiRecommendUtils.getRankLabel(poi)).put("rank_label_info", PoiRecommendUtils.getRecommendReason(poi)).put("delivery_type", poi.deliveryType).put("tag", tag).put("recommend", PoiRecommendUtils.joinRecommendTags(poi)).put("delivery_time", deliveryTime);
        int state = poi.getState();
        if (!TextUtils.isEmpty(poi.getCloseTips())) {
            operatingStatus = 5;
        } else {
            // Same mapping as the template-0 path. Example: no close tips and state 2 gives 6,
            // state 3 gives 2, and state 1 gives 1.
            operatingStatus = 2 != state ? 3 != state ? 1 : 2 : 6;
        }
        event.put("operating_status", String.valueOf(operatingStatus));
        // Here has_ordered_food is sent as the string "1" or "0", while the template-0 path sends
        // it as a number.
        event.put("has_ordered_food", String.valueOf(GlobalCartManager.getInstance().getOrderedNum(poi.getId()) > 0 ? 1 : 0));
        event.put("original_delivery_fee", poi.getOriginShippingFeeTip());
        // Template-1 (banner) shops send fixed placeholders for sale, cate_tag, poi_tag_text,
        // score ("-1") and price_per_usr. Other templates fill them from the poi by the same rules
        // as the template-0 path.
        if (poi.getTemplateType() == 1) {
            event.put("sale", "").put("cate_tag", "").put("poi_tag_text", "").put("score", "-1").put("price_per_usr", "");
        } else {
            event.put("sale", TextUtils.isEmpty(poi.monthSalesTip) ? "" : poi.monthSalesTip).put("cate_tag", (poi.getRecommendLevelType() == 1 || TextUtils.isEmpty(poi.getThirdCategory())) ? "" : poi.getThirdCategory()).put("poi_tag_text", (poi.firstLineTags == null || poi.firstLineTags.isEmpty()) ? "" : TextUtils.join(",", poi.firstLineTags)).put("score", TextUtils.isEmpty(poi.getFormattedPoiScore()) ? "-1" : poi.getFormattedPoiScore()).put("price_per_usr", TextUtils.isEmpty(poi.averagePriceTip) ? "" : poi.averagePriceTip);
        }
        if (!(map == null || map.isEmpty())) {
            event.putAll(map);
        }
        event.send();
    }

    /**
     * Sends a click for each of the first three products of a product-template shop, with spuIndex
     * set to the product's position. Nothing is sent for a null or empty list or when
     * ControllerFactory.isExperimentGroupCToL() is true. Example: two products give spuIndex 0 and
     * 1, and seven give 0, 1 and 2.
     */
    private static void reportTopProducts(int index, Poi poi, KingKongActivity kingKongActivity, String traceId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "");
            return;
        }
        List<Product> productList = poi.getProductList();
        if (productList != null && !productList.isEmpty() && !ControllerFactory.isExperimentGroupCToL()) {
            // at most the first three products are reported
            for (int productIndex = 0; productIndex < (productList.size() > 3 ? 3 : productList.size()); productIndex++) {
                reportProductClick(index, productList.get(productIndex), poi, "", kingKongActivity, traceId, productIndex);
            }
        }
    }

    /**
     * For banner-template shops this sends a banner click only when a banner picture is set, then
     * a click for every product, with no cap of three as in reportTopProducts.
     */
    private static void reportPoiBannerAndProducts(int index, Poi poi, KingKongActivity kingKongActivity, String traceId) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "");
            return;
        }
        // This second redirect check guards only the banner event; when it dispatches, the product
        // clicks below still run.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), poi, kingKongActivity, traceId}, null, patchRedirect, true, "");
        } else if (!TextUtils.isEmpty(poi.getBannerPic())) {
            JudasLogger.Event event = JudasLogger.newClickEvent("");
            if (poi.adType == 0) {
                event.put("", "");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adType", poi.adType);
                    jsonObject.put("adChargeInfo", JsonUtils.toJsonValue(poi.chargeInfo));
                    event.put("", jsonObject.toString());
                } catch (JSONException ignored) {
                }
            }
            appendFilterParams(event, kingKongActivity);
            // The banner event carries the filters, shop id, navigate code, ranking ids and the
            // shop's index, and is sent at the end of the same chain.
            event.put("", poi.getId()).put("", poi.navigateCode).put("rank_trace_id", traceId).put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + kingKongActivity.kingkongInfo.secondCategoryId)).put("ref_list_id", "").put("index", index).send();
        }
        List<Product> productList = poi.getProductList();
        if (productList != null && productList.size() > 0) {
            for (int productIndex = 0; productIndex < productList.size(); productIndex++) {
                reportProductClick(index, productList.get(productIndex), poi, "", kingKongActivity, traceId, productIndex);
            }
        }
    }

    /**
     * Sends one product click; a null product sends nothing, but poi and kingKongActivity are read
     * without checks. eventId must be non-null because equals is called on it. spuIndex is the
     * product's position within the shop, and index is the shop's position in the list.
     */
    public static void reportProductClick(int index, Product product, Poi poi, @NonNull String eventId, KingKongActivity kingKongActivity, String traceId, int spuIndex) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), product, poi, eventId, kingKongActivity, traceId, Integer.valueOf(spuIndex)}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), product, poi, eventId, kingKongActivity, traceId, Integer.valueOf(spuIndex)}, null, patchRedirect, true, "");
        } else if (product != null) {
            JudasLogger.Event event = JudasLogger.newClickEvent(eventId);
            // Ad charge info, which carries the spu and position for product templates, goes on
            // before the filters and the shared product fields.
            appendProductAdParams(event, poi, product, spuIndex);
            appendFilterParams(event, kingKongActivity);
            if (eventId.equals("")) {
                event.put("stid", PageAbTest.getListNewStyleExp());
                event.put("", String.valueOf(product.skuId));
            }
            // layout_type follows the same rule as the shop events, 1 for template 4 and 0
            // otherwise; setPage runs before spu_index and send in the same chain.
            event.put("", poi.navigateCode).put("index", index).put("", poi.getId()).put("", product.spuId).put("is_zengbao", poi.isInsurance() ? "1" : "0").put("rank_trace_id", traceId).put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + kingKongActivity.kingkongInfo.secondCategoryId)).put("ref_list_id", "").put("layout_type", poi.getTemplateType() != 4 ? 0 : 1).setPage("").put("spu_index", spuIndex).send();
        }
    }

    /**
     * Sends one product view. poi, product and eventId are read without checks and must be
     * non-null. kingKongActivity may be null; filters, page and pageInfoKey are then skipped.
     */
    public static void reportProductView(Poi poi, Product product, String eventId, KingKongActivity kingKongActivity, String traceId, int spuIndex, int index, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{poi, product, eventId, kingKongActivity, traceId, Integer.valueOf(spuIndex), Integer.valueOf(index), (byte) 1}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi, product, eventId, kingKongActivity, traceId, Integer.valueOf(spuIndex), Integer.valueOf(index), (byte) 1}, null, patchRedirect, true, "");
            return;
        }
        JudasLogger.Event event = JudasLogger.newViewEvent(eventId).put("", poi.navigateCode).put("", poi.getId()).put("index", index).put("", product.spuId).put("is_zengbao", poi.isInsurance() ? "1" : "0").put("layout_type", poi.getTemplateType() == 4 ? 1 : 0);
        event.attachPageInfo = true;
        if (eventId.equals("")) {
            event.put("stid", PageAbTest.getListNewStyleExp());
            event.put("", String.valueOf(product.skuId));
        }
        if (kingKongActivity != null) {
            appendFilterParams(event, kingKongActivity);
            event.setPage("");
            event.pageInfoKey = AppUtil.generatePageInfoKey(kingKongActivity);
        }
        appendProductAdParams(event, poi, product, spuIndex);
        event.put("rank_trace_id", traceId);
        // Without an activity there is no second category id to build the list key from, so
        // rank_list_id is sent empty.
        event.put("rank_list_id", kingKongActivity != null ? ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + kingKongActivity.kingkongInfo.secondCategoryId) : "");
        event.put("ref_list_id", "");
        event.put("spu_index", spuIndex);
        event.send();
    }

    /**
     * Adds ad info to a product event without sending it. For ad shops with product templates (2
     * or 4), AdReporter.appendParams extends the shop's charge info with the spu id and spu_index
     * as strings, tying the charge to that product and position. Other templates use the shop's
     * charge info unchanged. Example: spuIndex 1 is added as "1".
     */
    private static void appendProductAdParams(JudasLogger.Event event, Poi poi, Product product, int spuIndex) {
        if (PatchProxy.isSupport(new Object[]{event, poi, product, Integer.valueOf(spuIndex)}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event, poi, product, Integer.valueOf(spuIndex)}, null, patchRedirect, true, "");
        } else if (poi.adType == 0) {
            event.put("", "");
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adType", poi.adType);
                if (poi.getTemplateType() == 2 || poi.getTemplateType() == 4) {
                    // product templates carry the spu in the charge info
                    HashMap hashMap = new HashMap();
                    hashMap.put("", String.valueOf(product.spuId));
                    hashMap.put("spu_index", String.valueOf(spuIndex));
                    jsonObject.put("adChargeInfo", JsonUtils.toJsonValue(AdReporter.appendParams(poi.chargeInfo, hashMap)));
                } else {
                    jsonObject.put("adChargeInfo", JsonUtils.toJsonValue(poi.chargeInfo));
                }
                event.put("", jsonObject.toString());
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Adds the kingkongInfo id and the poi list style value as stid to the intent's URI, starting
     * from an empty builder when the intent has no data. A null intent is left alone, but
     * kingkongInfo must be non-null. buildUpon keeps existing query parameters and
     * appendQueryParameter adds rather than replaces, so a second call repeats both keys.
     */
    public static void appendQueryParams(Context context, Intent intent, KingkongInfo kingkongInfo) {
        if (PatchProxy.isSupport(new Object[]{context, intent, kingkongInfo}, null, patchRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, intent, kingkongInfo}, null, patchRedirect, true, "");
        } else if (intent != null) {
            Uri data = intent.getData();
            Uri.Builder builder = data == null ? new Uri.Builder() : data.buildUpon();
            builder.appendQueryParameter("", String.valueOf(kingkongInfo.id));
            builder.appendQueryParameter("stid", PageAbTest.getPoiListStyle(context));
            intent.setData(builder.build());
        }
    }
}

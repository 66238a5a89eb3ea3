/*
 * Builds and sends one tracking event for a shop row in the list, and tags intents opened from a
 * category entry with that category's id. addPoiTrackingParams fills a builder the caller passes
 * in with the row index, cart state, ad data, page filters, shop status, delivery figures and
 * ranking ids, then sends it. appendCatIdToIntent only rewrites the intent's data URI. Both
 * methods are static, and each first offers its call to PatchProxy through patchRedirect, running
 * its own body only when no patch applies.
 */
package com.sankuai.waimai.business.page.citydelivery.block.poilist.statistics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.model.PageModel;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.store.util.JsonUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class PoiStatistics {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The event is sent inside this method, so the caller only prepares the builder. i is written
     * as "index" and str as "rank_trace_id". A null poi sends nothing and leaves the builder
     * untouched.
     */
    public static void addPoiTrackingParams(JudasLogger.JudasEventBuilder judasEventBuilder, int i, Poi poi, PageModel pageModel, String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Hotfix patch dispatch
        if (PatchProxy.isSupport(new Object[]{judasEventBuilder, Integer.valueOf(i), poi, pageModel, str}, null, changeQuickRedirect, true, "4d46b23d25eed995718b08f1a08cb75a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{judasEventBuilder, Integer.valueOf(i), poi, pageModel, str}, null, changeQuickRedirect, true, "4d46b23d25eed995718b08f1a08cb75a");
        } else if (poi != null) {
            judasEventBuilder.put("index", i);
            // Read once from the global cart and reused for has_ordered_food, so the fields agree:
            // e.g. 3 ordered items give clicked_spu_num 3, has_clicked_spu "1" and
            // has_ordered_food 1.
            int orderedNum = GlobalCartManager.getInstance().getOrderedNum(poi.getId());
            if (orderedNum > 0) {
                judasEventBuilder.put("clicked_spu_num", orderedNum);
                judasEventBuilder.put("has_clicked_spu", "1");
            } else {
                judasEventBuilder.put("has_clicked_spu", "0");
            }
            // Non-ad shops send an empty "ad". Ads send a JSON string whose adChargeInfo is itself
            // a serialized JSON string. If building it throws, the "ad" field is left out.
            if (poi.adType == 0) {
                judasEventBuilder.put("ad", "");
            } else {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("adType", poi.adType);
                    jSONObject.put("adChargeInfo", JsonUtil.toJson(poi.chargeInfo));
                    judasEventBuilder.put("ad", jSONObject.toString());
                } catch (JSONException unused) {
                }
            }
            judasEventBuilder.put("friend_comment", "").put("poi_id", poi.getId()).put("stid", PageAbTest.getAdLbcpcExp()).put("has_coupon", poi.isHasCoupon() ? 1 : 0).put("price_per_usr", "");
            // Without a page model, the sort, filter and category fields are omitted rather than
            // sent empty.
            if (pageModel != null) {
                judasEventBuilder.put("sort", String.valueOf(pageModel.sortType)).put("filter", pageModel.filter).put("category_code", pageModel.categoryCode).put("fst_cate_id", pageModel.firstCategoryId).put("sec_cate_id", pageModel.secondCategoryId);
            }
            int state = poi.getState();
            int reservationStatus = poi.getReservationStatus();
            // 0: state 3; 2: state 1 with shipping state and no reservation; 3: state 1 with shipping state and reservation; 1: otherwise
            judasEventBuilder.put("poi_status", state == 3 ? 0 : (state != 1 || TextUtils.isEmpty(poi.getShippingState())) ? 1 : reservationStatus == 0 ? 2 : 3);
            // Close tips take priority over state: any non-empty tip gives "5". Otherwise state 2
            // gives "6", state 3 gives "2" and anything else "1". So a state-3 shop with no tips
            // reports poi_status 0 and operating_status "2".
            judasEventBuilder.put("operating_status", String.valueOf(!TextUtils.isEmpty(poi.getCloseTips()) ? 5 : state == 2 ? 6 : state == 3 ? 2 : 1));
            judasEventBuilder.put("has_ordered_food", orderedNum > 0 ? 1 : 0);
            if (poi.logfield != null) {
                judasEventBuilder.put("delivery_time", poi.logfield.averageDeliveryTime);
                judasEventBuilder.put("tag", String.valueOf(poi.logfield.poiTypeIconType));
            } else {
                judasEventBuilder.put("delivery_time", "");
                judasEventBuilder.put("tag", "");
            }
            judasEventBuilder.put("min_total", "");
            judasEventBuilder.put("delivery_fee", poi.getShippingFeeTip());
            // Distance is blank only when display control is 1 and a trade area is present; every
            // other case sends poi.getDistance().
            judasEventBuilder.put("distance", (poi.distanceDisplayControl != 1 || TextUtils.isEmpty(poi.tradeArea)) ? poi.getDistance() : "");
            judasEventBuilder.put("original_delivery_fee", poi.originShippingFeeTip);
            judasEventBuilder.put("rank_trace_id", str);
            // The key joins the block name and the second category id with an underscore; without
            // a page model it ends in a bare underscore.
            judasEventBuilder.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("page", BlockNames.cityDeliveryTodayPoiListBlock + "_" + (pageModel != null ? pageModel.secondCategoryId : "")));
            judasEventBuilder.put("ref_list_id", "");
            judasEventBuilder.put("is_zengbao", "0");
            // Only the first recommend item is reported, and a null first item counts as an empty
            // list. Rank labels are filled only for type 5.
            if (ListUtils.isEmpty(poi.getNewRecommendList()) || poi.getNewRecommendList().get(0) == null) {
                judasEventBuilder.put("rank_label_text", "");
                judasEventBuilder.put("rank_label_info", "");
                judasEventBuilder.put("recommend", "");
            } else {
                Poi.RecommendListItem recommendListItem = poi.getNewRecommendList().get(0);
                judasEventBuilder.put("recommend", recommendListItem.type);
                if (recommendListItem.type == 5) {
                    judasEventBuilder.put("rank_label_text", recommendListItem.recommendReason);
                    judasEventBuilder.put("rank_label_info", poi.getRankLabelInfo());
                } else {
                    judasEventBuilder.put("rank_label_text", "");
                    judasEventBuilder.put("rank_label_info", "");
                }
            }
            judasEventBuilder.put("delivery_type", poi.deliveryType);
            judasEventBuilder.send();
        }
    }

    /**
     * Needs a non-null kingkongInfo; a null intent is left as it is, and context is not read.
     */
    public static void appendCatIdToIntent(Context context, Intent intent, KingkongInfo kingkongInfo) {
        Object[] objArr = {context, intent, kingkongInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d8e8bb022fe14091d01b48e1ff8cb8b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d8e8bb022fe14091d01b48e1ff8cb8b9");
        } else if (intent != null) {
            Uri data = intent.getData();
            // An intent with no data gets a URI holding only the two parameters, e.g.
            // "?cat_id=12&city_delivery_page_type=B". Existing data keeps its scheme and path with
            // the parameters appended, so a URI that already has cat_id gets a second one.
            Uri build = (data == null ? new Uri.Builder() : data.buildUpon()).appendQueryParameter("cat_id", String.valueOf(kingkongInfo.categoryId)).appendQueryParameter("city_delivery_page_type", "B").build();
            intent.setData(build);
        }
    }
}

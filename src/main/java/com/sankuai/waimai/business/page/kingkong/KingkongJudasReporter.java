/*
 * Builds and sends Judas view and click events for the cards and POIs in the today-recommend
 * section of the channel page. Event ids and fields depend on whether the item is a recommended
 * (rec) one or a plain list one. On the non-rec path, POI events also carry a rank_list_id from
 * ListIDHelper and an "ad" JSON from putAdInfo. They also trigger a matching ad view or click log
 * through MtwmadLogger, both gated on hasPoiAd. Every method first asks PatchProxy.isSupport and,
 * when it accepts, hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.waimai.business.page.kingkong;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.second.adapter.SkuIdJoiner;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.business.page.kingkong.controller.RecommendConfig;
import com.sankuai.waimai.foundation.utils.JsonUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.domain.core.poi.TodayRecommendPoi;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金刚频道Judas上报
 */
public final class KingkongJudasReporter {

    /**
     * Redirect handle read by each PatchProxy check in this class; while isSupport rejects it, the
     * normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends the card-level view event; the rec flag alone picks both the event id and which trace
     * fields are attached.
     */
    public static void reportRecCardShow(final boolean rec_type, String rec_trace_id, final int index, String rank_trace_id) {
        JudasLogger.JudasEventBuilder judasEventBuilder;
        Object[] objArr = {rec_type ? (byte) 1 : (byte) 0, rec_trace_id, Integer.valueOf(index), rank_trace_id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "7a141f3fc413c556735399194a98211d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "7a141f3fc413c556735399194a98211d");
            return;
        }
        if (rec_type) {
            judasEventBuilder = JudasLogger.viewEvent("b_6rw9hqdc");
        } else {
            judasEventBuilder = JudasLogger.viewEvent("b_7enzndvb");
        }
        // Non-rec cards are tied to the list through the stored list id, while rec cards carry the
        // caller's trace ids and index instead.
        if (!rec_type) {
            // rank_list_id is looked up under the "page" group and the today-recommend block name;
            // ref_list_id is always sent as an empty string.
            judasEventBuilder.put("rank_list_id", ListIDHelper.Holder.listIds.get("page", BlockNames.kingkongTodayRecommendBlock)).put("ref_list_id", "").setCid("c_i5kxn8l");
        } else {
            judasEventBuilder.put("rank_trace_id", rank_trace_id).put("index", index).put("rec_trace_id", rec_trace_id).setCid("c_m84bv26");
        }
        // card_index is the fixed string "100" for both kinds of card, unlike the POI events,
        // which send the real card position.
        judasEventBuilder.put("card_index", "100").send();
    }

    /**
     * Click counterpart of reportRecCardShow with the same branching. On the rec branch no cid is
     * set here, while the show event sets one.
     */
    public static void reportRecCardClick(final boolean rec_type, String rec_trace_id, final int index, String rank_trace_id) {
        JudasLogger.JudasEventBuilder judasEventBuilder;
        Object[] objArr = {rec_type ? (byte) 1 : (byte) 0, rec_trace_id, Integer.valueOf(index), rank_trace_id};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "8ef237011223a691f362c6dd2c1c512c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "8ef237011223a691f362c6dd2c1c512c");
            return;
        }
        if (rec_type) {
            judasEventBuilder = JudasLogger.clickEvent("b_4jtjfuaq");
        } else {
            judasEventBuilder = JudasLogger.clickEvent("b_zk2fojyt");
        }
        if (!rec_type) {
            judasEventBuilder.put("rank_list_id", ListIDHelper.Holder.listIds.get("page", BlockNames.kingkongTodayRecommendBlock)).put("ref_list_id", "").setCid("c_i5kxn8l");
        } else {
            judasEventBuilder.put("rank_trace_id", rank_trace_id).put("index", index).put("rec_trace_id", rec_trace_id);
        }
        judasEventBuilder.put("card_index", "100").send();
    }

    /**
     * Sends a POI view event; a null POI or a null SPU list sends nothing, including no ad log.
     */
    public static void reportPoiShow(TodayRecommendPoi todayRecommendPoi, final int cardIndex, String recTraceId, boolean recType, final int index, String rankTraceId) {
        Object[] objArr = {todayRecommendPoi, Integer.valueOf(cardIndex), recTraceId, recType ? (byte) 1 : (byte) 0, Integer.valueOf(index), rankTraceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "c3dc8a54e1d152839b5af21f6dadc383", 4611686018427387904L)) {
            if (todayRecommendPoi != null && todayRecommendPoi.todayRecommendSpuList != null) {
                JudasLogger.JudasEventBuilder builder = JudasLogger.viewEvent(recType ? "b_6rw9hqdc" : "b_7enzndvb");
                // Only non-rec POIs get the list id, the ad fields and a separate ad view log
                // under the same view event id.
                if (!recType) {
                    builder.put("rank_list_id", ListIDHelper.Holder.listIds.get("page", BlockNames.kingkongTodayRecommendBlock)).put("ref_list_id", "").setCid("c_i5kxn8l");
                    putAdInfo(builder, todayRecommendPoi, cardIndex);
                    reportPoiAd("b_7enzndvb", todayRecommendPoi, false);
                } else {
                    builder.put("rank_trace_id", rankTraceId).put("index", index).setCid("c_m84bv26");
                }
                // position caps the SPU count: a list longer than RecommendConfig.maxSpuCount
                // reports "3", otherwise its own size, so two SPUs give "2". All ids and prices
                // are turned into strings with "" + value before being put.
                builder.put("card_index", "" + cardIndex).put("position", (todayRecommendPoi.todayRecommendSpuList.size() > RecommendConfig.maxSpuCount ? 3 : Integer.valueOf(todayRecommendPoi.todayRecommendSpuList.size())) + "").put("group_id", "" + todayRecommendPoi.recmdId).put("poi_id", "" + todayRecommendPoi.poiId).put("sku_id", SkuIdJoiner.joinSkuIds(todayRecommendPoi.todayRecommendSpuList)).put("rec_trace_id", recTraceId).put("actual_price", "" + todayRecommendPoi.price).put("reduce_price", todayRecommendPoi.getReducePrice()).put("rec_reason", todayRecommendPoi.recommendInfo).send();
            }
        } else {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "c3dc8a54e1d152839b5af21f6dadc383");
        }
    }

    /**
     * Sends a POI click event built by buildPoiEvent, adding the same POI fields as the view event
     * but putting card_index, group_id and poi_id as raw values rather than strings.
     */
    public static void reportPoiClick(TodayRecommendPoi todayRecommendPoi, final int cardIndex, String recTraceId, boolean recType, final int index, String rankTraceId, String recBid, String listBid) {
        Object[] objArr = {todayRecommendPoi, Integer.valueOf(cardIndex), recTraceId, recType ? (byte) 1 : (byte) 0, Integer.valueOf(index), rankTraceId, recBid, listBid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "8032198d2a3c58104b044e80b530033e", 4611686018427387904L)) {
            JudasLogger.JudasEventBuilder builder = buildPoiEvent(todayRecommendPoi, recType, index, rankTraceId, recBid, listBid, cardIndex);
            // A null builder means the POI or its SPU list was missing, so nothing is sent; a
            // non-null builder from the normal path guarantees the POI is present for the puts
            // below.
            if (builder != null) {
                builder.put("card_index", cardIndex).put("group_id", todayRecommendPoi.recmdId).put("poi_id", todayRecommendPoi.poiId).put("sku_id", SkuIdJoiner.joinSkuIds(todayRecommendPoi.todayRecommendSpuList)).put("rec_trace_id", recTraceId).put("actual_price", String.valueOf(todayRecommendPoi.price)).put("reduce_price", todayRecommendPoi.getReducePrice()).put("rec_reason", todayRecommendPoi.recommendInfo).send();
            }
        } else {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "8032198d2a3c58104b044e80b530033e");
        }
    }

    /**
     * Creates the click builder shared by POI clicks, returning null for a missing POI or SPU
     * list. The non-rec branch already logs the ad click here, so calling this without sending
     * still records the ad click.
     */
    public static JudasLogger.JudasEventBuilder buildPoiEvent(TodayRecommendPoi todayRecommendPoi, boolean recType, int index, String rankTraceId, String recBid, String listBid, int cardIndex) {
        Object[] objArr = {todayRecommendPoi, recType ? (byte) 1 : (byte) 0, Integer.valueOf(index), rankTraceId, recBid, listBid, Integer.valueOf(cardIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "10f9b07b9c62ee9ac112ce27829e8811", 4611686018427387904L)) {
            return (JudasLogger.JudasEventBuilder) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "10f9b07b9c62ee9ac112ce27829e8811");
        } else if (todayRecommendPoi == null || todayRecommendPoi.todayRecommendSpuList == null) {
            return null;
        } else {
            String bid;
            // Caller-supplied bids win when non-empty. For example, recType false with listBid ""
            // falls back to the default list click id, and that same id is used for the ad click
            // log.
            if (recType) {
                if (!TextUtils.isEmpty(recBid)) {
                    bid = recBid;
                } else {
                    bid = "b_4jtjfuaq";
                }
            } else if (!TextUtils.isEmpty(listBid)) {
                bid = listBid;
            } else {
                bid = "b_zk2fojyt";
            }
            JudasLogger.JudasEventBuilder builder = JudasLogger.clickEvent(bid);
            if (!recType) {
                builder.put("rank_list_id", ListIDHelper.Holder.listIds.get("page", BlockNames.kingkongTodayRecommendBlock)).put("ref_list_id", "").setCid("c_i5kxn8l");
                putAdInfo(builder, todayRecommendPoi, cardIndex);
                reportPoiAd(bid, todayRecommendPoi, true);
            } else {
                builder.put("rank_trace_id", rankTraceId).put("index", index);
            }
            return builder;
        }
    }

    private static void reportPoiAd(final String bid, final TodayRecommendPoi todayRecommendPoi, boolean click) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {bid, todayRecommendPoi, click ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "08c6a78ed7d22dabf1cf04a4a47c8a60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "08c6a78ed7d22dabf1cf04a4a47c8a60");
        } else if (hasPoiAd(todayRecommendPoi)) {
            if (click) {
                MtwmadLogger.getInstance().logClick(bid, todayRecommendPoi.todayRecPoiAdInfo.chargeInfo);
            } else {
                MtwmadLogger.getInstance().logView(bid, todayRecommendPoi.todayRecPoiAdInfo.chargeInfo, null, 8);
            }
        }
    }

    /**
     * True only when the POI, its ad info and a non-empty chargeInfo all exist and adType is above
     * 0; adType 0 or an empty chargeInfo counts as no ad.
     */
    public static boolean hasPoiAd(TodayRecommendPoi todayRecommendPoi) {
        Object[] objArr = {todayRecommendPoi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "9759d1f030d1c545693666a6e46881e1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "9759d1f030d1c545693666a6e46881e1")).booleanValue();
        }
        return (todayRecommendPoi == null || todayRecommendPoi.todayRecPoiAdInfo == null || todayRecommendPoi.todayRecPoiAdInfo.adType <= 0 || TextUtils.isEmpty(todayRecommendPoi.todayRecPoiAdInfo.chargeInfo)) ? false : true;
    }

    /**
     * Adds the index field and, for POIs with an ad, an "ad" field holding a JSON string; callers
     * pass cardIndex as index, so on non-rec events "index" is the card position.
     */
    private static void putAdInfo(JudasLogger.JudasEventBuilder judasEventBuilder, TodayRecommendPoi todayRecommendPoi, int index) {
        Object[] objArr = {judasEventBuilder, todayRecommendPoi, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, true, "d2a51507a9a1877e6225877c802f9ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, true, "d2a51507a9a1877e6225877c802f9ae0");
        } else if (todayRecommendPoi != null && judasEventBuilder != null) {
            // index is put even when the POI has no ad.
            judasEventBuilder.put("index", index);
            if (hasPoiAd(todayRecommendPoi)) {
                // If building the JSON throws JSONException, the error is swallowed and the event
                // goes out with "index" but without "ad".
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adType", todayRecommendPoi.todayRecPoiAdInfo.adType);
                    // chargeInfo is parsed by JsonUtils.parse and nested as a JSON value rather
                    // than kept as a quoted string.
                    jsonObject.put("adChargeInfo", JsonUtils.parse(todayRecommendPoi.todayRecPoiAdInfo.chargeInfo));
                    judasEventBuilder.put("ad", jsonObject.toString());
                } catch (JSONException unused) {
                }
            }
        }
    }
}

/*
 * Builds analytics payloads for goods (SPU) actions on the store page and sends them. Five methods
 * fill a fresh HashMap of value labels from the GoodsSpu and the OrderManager (store id, container
 * type, stid) and pass it to a JudasLogger click or view event builder. reportPoiExposure instead
 * writes an EventInfo to the "waimai" Statistics channel. The methods share no state, and each
 * call sends one event. Positions come from the caller's indexes in the click and select methods,
 * and from PoiGoodsHelper lookups in the show and tap methods.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import com.meituan.robust.ChangeQuickRedirect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.goods.GoodsLogField;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能说明：门店商品相关统计代码
 */
public final class PoiGoodsReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Sends a click event for an SPU at caller-given category and product positions. The payload
     * also carries package, DNA and type flags, the recommendation trace, list ids, and a page
     * info key derived from the activity. The SPU must have at least one SKU, because the first
     * SKU is read without a size check.
     */
    public static void reportSpuClick(Activity context, GoodsSpu spu, int productIndex,
            int categoryIndex, OrderManager mOrderInfo) {
        Map<String, Object> valLabMap = new HashMap<>();
        valLabMap.put("poi_id", mOrderInfo.getPoiId());
        valLabMap.put("container_type", mOrderInfo.getContainerType());
        valLabMap.put("category_id", spu.getTag());
        valLabMap.put("category_index", categoryIndex);
        valLabMap.put("product_index", productIndex);
        //是否有朋友赞
        String friendPraise = spu.getFriendPraiseContent();
        // friend_praise is a 0/1 flag: 1 when the praise text is non-empty, 0 when it is null or
        // "".
        valLabMap.put("friend_praise", TextUtils.isEmpty(friendPraise) ? 0 : 1);

        valLabMap.put("spu_id", spu.id);
        // Only the first SKU is reported. Here its getSkuId() value is used, while the show and
        // tap methods use its id field.
        long skuId = spu.getSkuList().get(0).getSkuId();
        valLabMap.put("sku_id", skuId);
        //是否是套餐
        valLabMap.put("is_package", spu.packageProduct == null ? 0 : 1);
        //是否是dna商品
        valLabMap.put("is_dna", !CollectionUtils2.isEmpty(spu.mGoodSpuDNAList) ? 1 : 0);
        valLabMap.put("spu_type", spu.spuType);

        valLabMap.put("rec_trace_id", spu.recTraceId);
        valLabMap.put("stid", mOrderInfo.stid);

        // Both list ids are read at send time from the shared ListIDHelper singleton under the
        // "restaurant" scope, so they carry whatever that holder currently has for these keys.
        valLabMap.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
        valLabMap.put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));

        // Every click event in this class uses the same cid, "c_CijEL".
        JudasLogger.JudasEventBuilder judasEventBuilder = JudasLogger.clickEvent("b_xU9Ua").setValLab(valLabMap).setCid("c_CijEL");
        judasEventBuilder.pageInfoKey = AppUtil.generatePageInfoKey(context);
        judasEventBuilder.send();
    }


    /**
     * Sends a detail click with the same position and SKU fields as reportSpuClick but under its
     * own event id. The payload is smaller: it has no package flag, spu type, trace or list ids.
     * It has the same precondition of at least one SKU.
     */
    public static void reportSpuDetailClick(Activity context, GoodsSpu spu, int productIndex,
            int categoryIndex, OrderManager mOrderInfo) {
        Map<String, Object> valLabMap = new HashMap<>();
        valLabMap.put("poi_id", mOrderInfo.getPoiId());
        valLabMap.put("container_type", mOrderInfo.getContainerType());
        valLabMap.put("category_id", spu.getTag());
        valLabMap.put("category_index", categoryIndex);
        valLabMap.put("product_index", productIndex);
        //是否有朋友赞
        String friendPraise = spu.getFriendPraiseContent();
        valLabMap.put("friend_praise", TextUtils.isEmpty(friendPraise) ? 0 : 1);

        valLabMap.put("spu_id", spu.id);
        long skuId = spu.getSkuList().get(0).getSkuId();
        valLabMap.put("sku_id", skuId);
        //是否是dna商品
        valLabMap.put("is_dna", !CollectionUtils2.isEmpty(spu.mGoodSpuDNAList) ? 1 : 0);

        JudasLogger.JudasEventBuilder judasEventBuilder = JudasLogger.clickEvent("b_C71ok").setValLab(valLabMap).setCid("c_CijEL");
        judasEventBuilder.pageInfoKey = AppUtil.generatePageInfoKey(context);
        judasEventBuilder.send();
    }

    /**
     * Takes no Context, so no pageInfoKey is set on this event. No SKU is read, so an SPU with an
     * empty SKU list is accepted here.
     */
    public static void reportSpuSelect(GoodsSpu spu, int productIndex,
            int categoryIndex, OrderManager mOrderInfo) {
        Map<String, Object> valLabMap = new HashMap<>();
        valLabMap.put("poi_id", mOrderInfo.getPoiId());
        valLabMap.put("container_type", mOrderInfo.getContainerType());
        valLabMap.put("category_id", spu.getTag());
        valLabMap.put("category_index", categoryIndex);
        valLabMap.put("product_index", productIndex);
        //是否有朋友赞
        String friendPraise = spu.getFriendPraiseContent();
        valLabMap.put("friend_praise", TextUtils.isEmpty(friendPraise) ? 0 : 1);

        valLabMap.put("spu_id", spu.id);
        //是否是套餐
        valLabMap.put("is_package", spu.packageProduct == null ? 0 : 1);
        //是否是dna商品
        valLabMap.put("is_dna", !CollectionUtils2.isEmpty(spu.mGoodSpuDNAList) ? 1 : 0);

        valLabMap.put("spu_type", spu.spuType);

        JudasLogger.clickEvent("b_JLdQv").setCid("c_CijEL").setValLab(valLabMap).send();
    }


    /**
     * Sends a view (exposure) event for one SPU. Category type, category index and product index
     * are looked up through goodsHelper from the SPU's tag instead of being passed in.
     */
    public static void reportSpuShow(Context context,
            PoiGoodsHelper goodsHelper,
            OrderManager orderInfo,
            GoodsSpu spu) {
        Map<String, Object> valLabMap = new HashMap<>();
        valLabMap.put("poi_id", orderInfo.getPoiId());
        valLabMap.put("container_type", orderInfo.getContainerType());
        valLabMap.put("category_id", spu.getTag());
        valLabMap.put("spu_id", spu.id);
        valLabMap.put("category_type", goodsHelper.typeOfTag(spu.getTag()));
        valLabMap.put("category_index", goodsHelper.indexOfTag(spu.getTag()));
        valLabMap.put("product_index", goodsHelper.indexOfSpuInCategory(spu));
        //是否有朋友赞
        String friendPraise = spu.getFriendPraiseContent();
        valLabMap.put("friend_praise", TextUtils.isEmpty(friendPraise) ? 0 : 1);

        GoodsLogField glf = spu.getGoodLogField();
        // With no log field, the product_tag key is left out of the map entirely rather than
        // stored as null.
        if (glf != null) {
            valLabMap.put("product_tag", glf.getLabelTypeList());
        }

        valLabMap.put("mark_video", TextUtils.isEmpty(spu.videoIcon) ? 0 : 1);
        valLabMap.put("spu_type", spu.spuType);

        valLabMap.put("rec_trace_id", spu.recTraceId);
        valLabMap.put("stid", orderInfo.stid);

        valLabMap.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
        valLabMap.put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));

        // The sku_id key is added only when the SKU list is non-empty, so SPUs without SKUs still
        // report.
        if(!ListUtils.isEmpty(spu.getSkuList())){
            valLabMap.put("sku_id", spu.getSkuList().get(0).id);
        }

        JudasLogger.JudasEventBuilder judasEventBuilder = JudasLogger.viewEvent("b_Wl3cp");
        // Of the events sent here, only this exposure event sets forceReport.
        judasEventBuilder.forceReport = true;
        judasEventBuilder.pageInfoKey = AppUtil.generatePageInfoKey(context);
        // index is the SPU's overall position, from indexOfSpu, turned into a String. It is added
        // through addValLab before the map is attached with setValLab.
        judasEventBuilder.addValLab("index", "" + goodsHelper.indexOfSpu(spu)).setValLab(valLabMap).send();
    }

    /**
     * Sends a tap click that combines the click and show payloads: helper-derived positions,
     * package and DNA flags, product tags, the video mark, a guarded sku id and list ids.
     */
    public static void reportSpuTap(Activity context, GoodsSpu spu,
            OrderManager orderInfo, PoiGoodsHelper goodsHelper) {
        Map<String, Object> valLabMap = new HashMap<>();
        valLabMap.put("poi_id", orderInfo.getPoiId());
        valLabMap.put("container_type", orderInfo.getContainerType());
        valLabMap.put("stid", orderInfo.stid);
        valLabMap.put("category_id", spu.getTag());
        valLabMap.put("spu_id", spu.id);
        valLabMap.put("spu_type", spu.spuType);
        valLabMap.put("category_type", goodsHelper.typeOfTag(spu.getTag()));
        valLabMap.put("category_index", goodsHelper.indexOfTag(spu.getTag()));
        valLabMap.put("product_index", goodsHelper.indexOfSpuInCategory(spu));
        //是否有朋友赞
        String friendPraise = spu.getFriendPraiseContent();
        valLabMap.put("friend_praise", TextUtils.isEmpty(friendPraise) ? 0 : 1);
        // Here index goes into the map as a String, so position 7 is stored as "7", while
        // category_index and product_index stay ints.
        valLabMap.put("index", "" + goodsHelper.indexOfSpu(spu));

        valLabMap.put("is_package", spu.packageProduct == null ? 0 : 1);

        valLabMap.put("is_dna", !CollectionUtils2.isEmpty(spu.mGoodSpuDNAList) ? 1 : 0);

        GoodsLogField glf = spu.getGoodLogField();
        if (glf != null) {
            valLabMap.put("product_tag", glf.getLabelTypeList());
        }

        valLabMap.put("mark_video", TextUtils.isEmpty(spu.videoIcon) ? 0 : 1);
        if(!ListUtils.isEmpty(spu.getSkuList())){
            valLabMap.put("sku_id", spu.getSkuList().get(0).id);
        }

        valLabMap.put("rank_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok"));
        valLabMap.put("ref_list_id", ListIDHelper.Holder.INSTANCE.getListId("restaurant", "restaurant_page_blcok_ref"));

        JudasLogger.JudasEventBuilder judasEventBuilder = JudasLogger.clickEvent("b_sct3Y").setValLab(valLabMap);
        judasEventBuilder.pageInfoKey = AppUtil.generatePageInfoKey(context);
        judasEventBuilder.setCid("c_CijEL").send();
    }

    /**
     * Bypasses JudasLogger and writes an EventInfo straight to the "waimai" channel, with
     * event_type "click", name MGE and its own bid. isShow is passed through as the caller's
     * string.
     */
    public static void reportPoiExposure(String isShow, long poiId, int containerType) {
        Map<String, Object> valLabMap = new HashMap<>();
        valLabMap.put("poi_id", poiId);
        valLabMap.put("container_type", containerType);
        valLabMap.put("is_show", isShow);

        EventInfo mge = new EventInfo();
        mge.val_lab = valLabMap;
        mge.event_type = "click";
        mge.nm = EventName.MGE;
        mge.val_bid = "b_gRztY";
        Statistics.getChannel("waimai").writeEvent(mge);
    }
}

/*
 * Logs analytics for optimization-channel entries and opens their links through the Router.
 * onEntryClick and openEntry each build an event with the common fields from addEntryTrackParams.
 * The content type argument picks the extra fields: 1 adds text-content fields and 2 adds
 * image-content fields. The instance fields carry tracing values into each event and the route
 * parameters.
 */
package com.sankuai.waimai.business.page.home.head.optimization;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageViewModel;
import com.sankuai.waimai.business.page.home.head.optimization.model.AdItemModel;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.Map;

public class OptimizationChannelViewModel extends PageViewModel {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The string fields start as empty strings in the constructor, so the logging and route
     * parameters never get a null from an unset field. timeType keeps the int default of 0.
     */
    public String recTraceId;
    String refListId;
    public String stid;
    int timeType;
    public String model;

    public OptimizationChannelViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            this.recTraceId = "";
            this.refListId = "";
            this.stid = "";
            this.model = "";
        }
    }

    /**
     * Sends a second view event with the entry index and content id. It does nothing unless the
     * item has text content.
     */
    private void trackEntryClick(AdItemModel adItemModel) {
        if (PatchProxy.isSupport(new Object[]{adItemModel}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adItemModel}, this, quickRedirect, false, "");
        } else if (adItemModel != null && adItemModel.textContent != null) {
            JudasLogger.viewEvent("").setEventId("").put("index", adItemModel.sequence).put("", adItemModel.textContent.contentId).put("rec_trace_id", this.recTraceId).put("model", this.model).put("stid", this.stid).send();
        }
    }

    /**
     * Sets the common fields on the builder. The event is sent only when the type is 1 and text
     * content exists, or the type is 2 and image content exists. Any other case leaves the event
     * built but unsent. For image content, a missing sku logs an empty sku_price.
     */
    private void addEntryTrackParams(JudasLogger.JudasEventBuilder judasEventBuilder, AdItemModel adItemModel, int i) {
        if (PatchProxy.isSupport(new Object[]{judasEventBuilder, adItemModel, Integer.valueOf(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{judasEventBuilder, adItemModel, Integer.valueOf(i)}, this, quickRedirect, false, "");
        } else if (judasEventBuilder != null && adItemModel != null) {
            judasEventBuilder.setEventId("").put("index", adItemModel.sequence).put("type", 1).put("entry_item_id", 0).put("", 0).put("ref_list_id", "").put("time_type", this.timeType).put("rank_list_id", this.refListId).put("stid", this.stid).put("rec_trace_id", this.recTraceId).put("model", this.model).put("extra", "");
            if (i == 1 && adItemModel.textContent != null) {
                judasEventBuilder.put("recommend", adItemModel.textContent.recommend).put("", adItemModel.textContent.tag).put("", adItemModel.textContent.contentId).put("recommend_text", adItemModel.textContent.recommendText).send();
            } else if (i == 2 && adItemModel.imageContent != null) {
                judasEventBuilder.put("recommend", adItemModel.imageContent.recommend).put("", adItemModel.imageContent.tag).put("activity_id", adItemModel.imageContent.activityId).put("topic_id", adItemModel.imageContent.topicId).put("recommend_text", adItemModel.imageContent.recommendText).put("sku_price", adItemModel.imageContent.sku != null ? adItemModel.imageContent.sku.price : "").send();
            }
        }
    }

    /**
     * Can send two view events: one from addEntryTrackParams and one from trackEntryClick. Each is
     * sent only when its own content condition holds.
     */
    public final void onEntryClick(AdItemModel adItemModel, int i) {
        if (PatchProxy.isSupport(new Object[]{adItemModel, Integer.valueOf(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adItemModel, Integer.valueOf(i)}, this, quickRedirect, false, "");
        } else if (adItemModel != null) {
            addEntryTrackParams(JudasLogger.viewEvent(""), adItemModel, i);
            trackEntryClick(adItemModel);
        }
    }

    /**
     * Logs a click event, then routes to the jump URL of the chosen content. The route parameters
     * carry the entry index, the entry id and the ref list id.
     */
    public final void openEntry(Context context, AdItemModel adItemModel, int i) {
        if (PatchProxy.isSupport(new Object[]{context, adItemModel, Integer.valueOf(i)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, adItemModel, Integer.valueOf(i)}, this, quickRedirect, false, "");
        } else if (adItemModel != null) {
            addEntryTrackParams(JudasLogger.clickEvent(""), adItemModel, i);
            // Stays null for any type other than 1 or 2, and that null is passed to open.
            String jumpUrl = null;
            if (i == 1) {
                jumpUrl = adItemModel.textContent.jumpUrl;
            } else if (i == 2) {
                jumpUrl = adItemModel.imageContent.jumpUrl;
            }
            Map<String, String> hashMap = new HashMap<>();
            // The sequence is stringified, so an item with sequence 3 sends "3".
            hashMap.put("entry_index", String.valueOf(adItemModel.sequence));
            hashMap.put("entry_id", "");
            hashMap.put("ref_list_id", this.refListId);
            Router.getInstance().newRequest().putParams(hashMap).open(context, jumpUrl);
        }
    }
}

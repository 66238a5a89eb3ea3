/*
 * Sends a store click event to the "waimai" statistics channel. reportPoiClick puts the store id
 * and the caller's container type into the event's label map, sets the event name, bid and type,
 * and then writes the event.
 */
package com.sankuai.waimai.store.goods.list.helper;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击上报
 */
public final class GoodsClickReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportPoiClick(long poiId, int from) {
        if (PatchProxy.isSupport(new Object[]{poiId, from}, null, changeQuickRedirect, true, "603dff1e7f47b73cf59b67292c9e9ef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poiId, from}, null, changeQuickRedirect, true, "603dff1e7f47b73cf59b67292c9e9ef0");
            return;
        }
        EventInfo event = new EventInfo();
        // The keys "poi_id" and "container_type" are the field names the event carries. The value
        // of from is passed through unchecked, so any int is recorded as given.
        Map<String, Object> map = new HashMap<>();
        map.put("poi_id", poiId);
        map.put("container_type", from);
        event.val_lab = map;
        event.nm = EventName.MGE;
        event.val_bid = "b_2lUbF";
        event.event_type = "click";
        Statistics.getChannel("waimai").writeEvent(event);
    }
}

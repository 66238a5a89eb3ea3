/*
 * Packs a label map and event identifiers into a Statistics EventInfo named MGE at HIGH level and
 * writes it directly to a Statistics channel. Both AnalyseTracker methods end here.
 */
package com.meituan.android.quickpass.manage.lib.analyse;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

public final class MgeEventWriter {

    public static void writeMgeEvent(Map labels, String bid, String cid, boolean performence, String act) {

        EventInfo mgeEvent = new EventInfo();
        mgeEvent.nm = EventName.MGE;

        mgeEvent.val_lab = labels;
        mgeEvent.val_bid = bid;
        mgeEvent.val_cid = cid;
        // A null act leaves val_act as EventInfo initialised it, rather than overwriting it with
        // null.
        if (act != null) {
            mgeEvent.val_act = act;
        }
        mgeEvent.level = EventLevel.HIGH;

        String pageInfoKey = AppUtil.generatePageInfoKey(null);
        Statistics.getChannel("").writeEvent(pageInfoKey, mgeEvent);
    }
}

package com.dianping.widget.view;

import android.view.View;

import com.dianping.judas.util.ViewUtil;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes a view's tracking event (its element id, position and kind) to the statistics channel,
 * and knows the page being tracked now.
 */
public final class ActionBarMenuPopup {

    private static final ActionBarMenuPopup INSTANCE = new ActionBarMenuPopup();

    /** The page whose views are tracked now. */
    public static volatile String currentPage;

    public static ActionBarMenuPopup getInstance() {
        return INSTANCE;
    }

    public void reportEvent(View view, int position, String eventType, String rawType, EventName name) {
        EventInfo info = new EventInfo();
        info.nm = name;
        info.event_type = eventType;
        info.element_id = ViewUtil.getElementId(view);
        info.index = position == Integer.MAX_VALUE ? 0 : position;
        Map<String, Object> lab = new HashMap<>();
        lab.put("raw_type", rawType);
        info.val_lab = lab;
        info.val_cid = currentPage;
        Statistics.getChannel().writeEvent(info);
    }
}

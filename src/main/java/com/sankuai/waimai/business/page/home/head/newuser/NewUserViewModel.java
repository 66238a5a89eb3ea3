package com.sankuai.waimai.business.page.home.head.newuser;

import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The new-user area's state: each shown activity's place (by activity id) and their count, which
 * the area's view and click logs carry.
 */
public class NewUserViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Map<String, String> statisticsParams = new HashMap<>();

    public void fillStatisticsParams(NewUserData.SingleItem item, JudasLogger.Builder builder) {
        builder.put("activity_id", item.activityId)
            .put("index", statisticsParams.get(String.valueOf(item.activityId)))
            .put("activity_count", statisticsParams.get("activity_count"));
    }
}

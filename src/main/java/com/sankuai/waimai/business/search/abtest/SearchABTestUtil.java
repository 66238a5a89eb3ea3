package com.sankuai.waimai.business.search.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import android.app.Activity;

import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;

/**
 * Switches of search features that an experiment turns on.
 */
public final class SearchABTestUtil {
    public static ChangeQuickRedirect patchRedirect;
    public static final String KEY_QUERY_PICTURE = "wm_search_query_picture";

    private SearchABTestUtil() {
    }

    /** Guide words show their pictures in group "B" of the query-picture experiment. */
    public static boolean isQueryPictureEnabled(Activity activity) {
        ABStrategy strategy = ABTestUtil.getStrategy(activity, KEY_QUERY_PICTURE);
        return strategy != null && "B".equals(strategy.expName);
    }
}

package com.sankuai.waimai.business.search.abtest;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;

import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.abtest.ABTestManager;

/**
 * The search page's experiments: the strategy this device is in, or null when it is in none.
 */
public final class ABTestUtil {
    public static ChangeQuickRedirect patchRedirect;
    private ABTestUtil() {
    }

    public static ABStrategy getStrategy(Context context, String key) {
        if (context == null) {
            return null;
        }
        return ABTestManager.getInstance(context).getStrategy(key, null);
    }
}

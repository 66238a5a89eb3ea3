package com.sankuai.meituan.android.knb.util;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.Map;

/**
 * The web container's reports, sent with the app's monitoring logs.
 */
public final class KnbStatistics {

    private KnbStatistics() {
    }

    public static void reportEvent(String name, Map<String, Object> tags, Long value) {
        Log.Builder builder = new Log.Builder("").tag(name).optional(tags);
        if (value != null) {
            builder.value(value);
        }
        Babel.log(builder.build());
    }

    public static void reportDuration(String name, long millis) {
        Babel.log(new Log.Builder("").tag(name).value(millis).build());
    }
}

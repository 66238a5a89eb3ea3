package com.meituan.android.yoda.util;

import com.meituan.android.yoda.bean.YodaResult;

/**
 * Logs each verification request's path, status, size and duration.
 */
public final class MetricsReporter {

    private MetricsReporter() {
    }

    /** The metric key of a request path: its last segments, without the query. */
    public static String pathKey(String path) {
        int query = path.indexOf('?');
        return "yoda_" + (query < 0 ? path : path.substring(0, query)).replace('/', '_');
    }

    public static void report(String key, int statusCode, int requestBytes, int responseBytes, int duration, YodaResult result, String path) {
        LogUtils.log("metrics", key + " status:" + statusCode + " bytes:" + requestBytes + "/" + responseBytes
                + " ms:" + duration + " result:" + (result == null ? null : result.status) + " path:" + path);
    }
}

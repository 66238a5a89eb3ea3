package com.sankuai.waimai.platform.domain.manager.location.v2;

import android.util.Pair;

import com.sankuai.waimai.foundation.location.Debug;

/**
 * 定位链的过程日志（调试时打印）
 */
public final class LocateTraceLogger {

    private LocateTraceLogger() {
    }

    @SafeVarargs
    public static void log(String tag, String method, Pair<String, ?>... pairs) {
        Debug.getInstance().log(tag, method, pairs);
    }
}

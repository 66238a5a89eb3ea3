package com.meituan.android.legwork.utils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 跑腿监控：业务事件和错误写入 Babel 日志，错误带上错误码和说明。
 */
public final class AnalyticsUtils {
    private static final String TAG = "legwork_analytics";
    /**
     * 当前业务页，随每条事件上报
     */
    private static String refer;

    private AnalyticsUtils() {
    }

    public static void setRefer(String page) {
        refer = page;
    }

    public static void onPageResume(String page) {
        setRefer(page);
        report(page);
    }

    public static void report(String event) {
        report(event, null, 0, null, null);
    }

    /**
     * @param tags    附加的标签
     * @param code    错误码，0 为普通事件
     * @param message 错误说明
     * @param details 详情
     */
    public static void report(String event, Map<String, Object> tags, int code, String message, String details) {
        Map<String, Object> option = new HashMap<>();
        if (tags != null) {
            option.putAll(tags);
        }
        if (refer != null) {
            option.put("refer", refer);
        }
        if (code != 0) {
            option.put("code", code);
        }
        Log.Builder builder = new Log.Builder(message != null ? message : event).tag(event).optional(option);
        if (details != null) {
            builder.details(details);
        }
        Babel.log(builder.build());
        LogUtils3.info(TAG, event + (message != null ? " " + message : ""));
    }

    public static void reportError(String event, Map<String, Object> tags, int code, String message, String details) {
        report(event, tags, code, message, details);
    }

    public static void record(String event) {
        report(event);
    }

    public static void recordError(String event, Map<String, Object> tags, int code, String message, String details) {
        report(event, tags, code, message, details);
    }

    public static void logEvent(String event) {
        report(event);
    }

    public static void logCustomEvent(String event, Map<String, Object> tags, int code, String message, String details) {
        report(event, tags, code, message, details);
    }

    public static void track(String event) {
        report(event);
    }

    public static void trackEvent(String event) {
        report(event);
    }
}

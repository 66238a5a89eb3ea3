/*
 * Wraps debug logging and real-time metric reporting behind static helpers. The error, debug and
 * info methods all funnel into log, which writes nothing unless debugEnabled is set. When it is
 * set, log adds a caller-location prefix from buildPrefix and hands the text to writeLog, where
 * only the "error" type reaches android.util.Log. reportRealtime sends a Babel real-time record
 * tagged "eh" on the "fe_log_report" channel, optionally carrying the milliseconds TimingTracker
 * measured since mark was called with the same name. Every method with a PatchProxy check first
 * offers the call to an installed patch through changeQuickRedirect and skips its own body when
 * the patch handles it.
 */
package com.sankuai.ehcore.tools;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log.Builder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.util.ContainerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志工具类
 * 目前用于针对日志和监控的封装
 */
public final class EhLogger {

    /**
     * Patch redirect consulted by each PatchProxy.isSupport check in this outer class; the nested
     * classes keep their own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gate for all local output in log; while false, error, debug and info return without writing
     * anything.
     */
    private static boolean debugEnabled = false;

    private static String valueKey = "value";

    private static String nameKey = "name";

    /**
     * Logs with an empty tag at the "error" type, the only type that writeLog passes on to
     * android.util.Log.
     */
    public static void error(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "9e5d2269c92216dca3eb11de08caca15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "9e5d2269c92216dca3eb11de08caca15");
        } else {
            log("", message, "error");
        }
    }

    /**
     * Unlike its siblings this calls log with no patch check, and writeLog produces no output for
     * the "debug" type.
     */
    public static void debug(String message) {
        log("", message, "debug");
    }

    /**
     * The "info" type is accepted by writeLog but produces no output there.
     */
    public static void info(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "d583db29c29c76dbc1a21afb679feba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "d583db29c29c76dbc1a21afb679feba3");
        } else {
            log("", message, "info");
        }
    }

    /**
     * Same as info(message), but the tag is appended directly after the caller location in the
     * prefix.
     */
    public static void info(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, null, changeQuickRedirect, true, "6effa3b452b11f20ba93f9f9a21dcbf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, null, changeQuickRedirect, true, "6effa3b452b11f20ba93f9f9a21dcbf8");
        } else {
            log(tag, message, "info");
        }
    }

    /**
     * Turns a null message into an empty one so the length check cannot throw, then caps output at
     * 4096 characters: a 5000-character message yields the prefix followed by a fixed notice
     * instead of its text.
     */
    private static void log(String tag, String message, String type) {
        if (PatchProxy.isSupport(new Object[]{tag, message, type}, null, changeQuickRedirect, true, "b0b9837c7d589e8b7f766ba6baa07803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, message, type}, null, changeQuickRedirect, true, "b0b9837c7d589e8b7f766ba6baa07803");
        } else {
            if (message == null) {
                message = "";
            }
            if (debugEnabled) {
                if (message.length() <= 4096) {
                    writeLog(type, "EH_Debug_Info", buildPrefix(tag) + message);
                } else {
                    // 4k limit
                    writeLog(type, "EH_Debug_Info", buildPrefix(tag) + "哎呀！超出长度限制了！请调试查看原始数据");
                }
            }
        }
    }

    /**
     * Dispatches on the type string; only "error" writes, via Log.e, while "info" and every other
     * value fall through with no output.
     */
    private static void writeLog(String type, String logTag, String logContent) {
        if (PatchProxy.isSupport(new Object[]{type, logTag, logContent}, null, changeQuickRedirect, true, "7074c8a634d45c1d7cc7d6739f69747c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, logTag, logContent}, null, changeQuickRedirect, true, "7074c8a634d45c1d7cc7d6739f69747c");
        } else {
            switch (type) {
                case "info":
                    break;
                case "error":
                    android.util.Log.e(logTag, logContent);
                    break;
                default:
                    // do nothing
                    break;
            }
        }
    }

    private static String buildPrefix(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "8ee12bb5307e8ae8e7ac4722aead67f8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "8ee12bb5307e8ae8e7ac4722aead67f8");
        } else {
            try {
                StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
                String className = stackTraceElement.getClassName();
                String methodName = stackTraceElement.getMethodName();
                int lineNumber = stackTraceElement.getLineNumber();
                String simpleClassName = className.substring(className.lastIndexOf(".") + 1);
                String formatStr = String.format("%s.%s(L:%d)", simpleClassName, methodName, lineNumber);
                return formatStr + tag + ": \n";
            } catch (Exception e) {
                // If stack inspection fails, the failure is sent through error and a fixed
                // placeholder text is returned as the prefix.
                EhLogger.error(e.getMessage());
            }
            return "Log Occur Exception";
        }
    }

    /**
     * 日志实时上报
     */
    public static void reportRealtime(String tag, String name, Map<String, Object> optionals, boolean reportCostTimeMs) {
        // Both branches build the same record: name as the key, tag as token, the channel and tag
        // constants, the caller's optionals and commonParams as env. The only difference is that
        // with reportCostTimeMs the value is TimingTracker.elapsed(name), so name must match the
        // key given to mark, or the value is 0.
        if (PatchProxy.isSupport(new Object[]{tag, name, optionals, new Byte(reportCostTimeMs ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ab4609cac4974eee38ca470af43516b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, name, optionals, new Byte(reportCostTimeMs ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "ab4609cac4974eee38ca470af43516b5");
        } else {
            Babel.logRT(
                    reportCostTimeMs ? new Builder(name)
                            .token(tag)
                            .value(TimingTracker.elapsed(name))
                            .reportChannel("fe_log_report")
                            .tag("eh")
                            .optional(optionals)
                            .env(commonParams())
                            .build()
                            :
                            new Builder(name)
                                    .token(tag)
                                    .reportChannel("fe_log_report")
                                    .tag("eh")
                                    .optional(optionals)
                                    .env(commonParams())
                                    .build());
        }
    }

    private static Map<String, Object> commonParams() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "29a07d99242a74d924a79d56ceee988f", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "29a07d99242a74d924a79d56ceee988f");
        } else {
            // A new map is built on each call, so reports never share an env map; it carries a
            // fixed version string plus the container name and version from ContainerUtils.
            Map<String, Object> params = new HashMap<>();
            params.put("ehVersion", "2.7.0");
            params.put("container", ContainerUtils.getContainer());
            params.put("containerVersion", ContainerUtils.getContainerVersion());
            return params;
        }
    }

    /**
     * Measures wall-clock intervals keyed by name in one static map shared by all callers: mark
     * starts an interval, elapsed reads it without removing it, and clear drops every pending
     * mark.
     */
    public final static class TimingTracker {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static HashMap<String, Long> timestamps = new HashMap<>();

        public static void mark(String jsApiName) {
            if (PatchProxy.isSupport(new Object[]{jsApiName}, null, changeQuickRedirect, true, "22f3cb139efeeb0d9f0dbf40350f1959", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{jsApiName}, null, changeQuickRedirect, true, "22f3cb139efeeb0d9f0dbf40350f1959");
            } else {
                // Marking the same name again restarts its interval by overwriting the earlier
                // timestamp.
                timestamps.put(jsApiName, System.currentTimeMillis());
            }
        }

        public static Long elapsed(String jsApiName) {
            if (PatchProxy.isSupport(new Object[]{jsApiName}, null, changeQuickRedirect, true, "9a15e9edc389a275ad3ac7e1ce89cf12", 4611686018427387904L)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{jsApiName}, null, changeQuickRedirect, true, "9a15e9edc389a275ad3ac7e1ce89cf12");
            } else {
                // An unmarked name yields 0, and a negative difference, as after a system clock
                // change, is clamped to 0; marked at 1000 and read at 1250 gives 250.
                Long t = timestamps.get(jsApiName);
                if (t == null) {
                    return 0L;
                }
                long elapsed = System.currentTimeMillis() - t;
                return elapsed > 0 ? elapsed : 0L;
            }
        }

        public static void clear() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5103e5b871b1f39d887506152aaaaba6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5103e5b871b1f39d887506152aaaaba6");
            } else {
                timestamps.clear();
            }
        }

    }

    /**
     * Accumulates key/value pairs into the public params map; put and putAll return this so calls
     * can be chained.
     */
    public final static class LogBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public HashMap<String, Object> params;

        public LogBuilder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f471d6f35d800a9b5acd98f85a820fa6", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f471d6f35d800a9b5acd98f85a820fa6");
            } else {
                this.params = new HashMap<>();
            }
        }

        public final LogBuilder put(String key, Object val) {
            if (PatchProxy.isSupport(new Object[]{key, val}, this, changeQuickRedirect, false, "e637b29499fa98c1ec2883dfb82cc4e9", 4611686018427387904L)) {
                return (LogBuilder) PatchProxy.accessDispatch(new Object[]{key, val}, this, changeQuickRedirect, false, "e637b29499fa98c1ec2883dfb82cc4e9");
            } else {
                // Pairs with a null or empty key or a null value are dropped silently, so any
                // existing value for that key is kept.
                if (!TextUtils.isEmpty(key) && val != null) {
                    params.put(key, val);
                }
                return this;
            }
        }

        public final LogBuilder putAll(Map<String, Object> keyVals) {
            if (PatchProxy.isSupport(new Object[]{keyVals}, this, changeQuickRedirect, false, "b0f0621e15df9d62e982ceee90365b96", 4611686018427387904L)) {
                return (LogBuilder) PatchProxy.accessDispatch(new Object[]{keyVals}, this, changeQuickRedirect, false, "b0f0621e15df9d62e982ceee90365b96");
            } else {
                // Unlike put, entries are copied as given without the key or value checks; a null
                // map is ignored.
                if (keyVals != null) {
                    params.putAll(keyVals);
                }
                return this;
            }
        }

    }
}

/*
 * Turns in-memory Log objects and cached LogEntity rows into the JSON text that the reporter sends
 * or stores. populateLocalLog flattens one log into a single object. populateLog(Context, Log)
 * wraps one log in a one-element array of {category, category_type, env, logs}.
 * populateLog(Context, List) and populateCacheLog group records under a '#'-joined key and emit
 * batches of up to 10 logs, mapping each serialized batch to the sublist of records it holds. The
 * key format that calDiffTypeCounts writes is read back through splitUtils, so the two must stay
 * in step.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.CouponStatsReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogConvertor {
    /**
     * Shared by every method below: each one first asks PatchProxy.isSupport whether this redirect
     * takes the call, and if so returns PatchProxy.accessDispatch's result instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds one flat JSONObject: process and thread info, then the option entries as top-level
     * keys, then type, details, raw, ts and log. Because everything sits in one try block, an
     * exception (for example a rejected key from checkInner) returns the JSON built up to that
     * point instead of failing.
     */
    public static String populateLocalLog(Context context, Log log) {
        Object[] params = {context, log};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "cabaa9c6f099a213386e043b5a9c8ab9", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "cabaa9c6f099a213386e043b5a9c8ab9");
        }
        JSONObject json = new JSONObject();
        try {
            String obtainProcessName = CommonUtils.obtainProcessName(context);
            // processName, threadName and threadId are left out entirely when empty, rather than
            // written as empty strings.
            if (!TextUtils.isEmpty(obtainProcessName)) {
                json.put("processName", obtainProcessName);
            }
            String threadName = log.threadName;
            if (!TextUtils.isEmpty(threadName)) {
                json.put("threadName", threadName);
            }
            String threadId = log.threadId;
            if (!TextUtils.isEmpty(threadId)) {
                json.put("threadId", threadId);
            }
            json.put("isMainThread", log.isMainThread ? 1 : 0);
            // Entries with a null or empty key or a null value are skipped. Keys go through
            // checkInner, so in debug builds a key outside [0-9a-zA-Z_-]{1,64} throws and stops
            // the build at that entry.
            for (Map.Entry<String, Object> entry : log.option.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (key != null && key.length() != 0 && value != null) {
                    json.put(checkInner(entry.getKey()), entry.getValue());
                }
            }
            String type = log.tag;
            if (TextUtils.isEmpty(type)) {
                type = "default";
            }
            // A log with no tag is reported under type "default", the same fallback that the
            // grouping and the single-log path use.
            json.put("type", type);
            try {
                // If details cannot be parsed into a JSONObject, only the details key is dropped;
                // the rest of the log is still written.
                json.put("details", new JSONObject(log.details));
            } catch (Exception ignored) {
            }
            json.put("raw", log.raw);
            // A ts of zero or below means it was never set, so the current wall-clock time in
            // milliseconds is used.
            if (log.ts <= 0) {
                json.put("ts", System.currentTimeMillis());
            } else {
                json.put("ts", log.ts);
            }
            if (!TextUtils.isEmpty(log.log)) {
                json.put("log", log.log);
            }
            Logw.d("FLY_DEBUG", "populate local log" + json);
        } catch (Throwable e) {
            Logw.e("FLY_DEBUG", "LogConvertor populateLocalLog", e);
        }
        return json.toString();
    }

    /**
     * Groups the logs with calDiffTypeCounts, then builds one payload per group and splits its
     * logs into batches of at most 10. The result maps each batch's JSON text to the Log sublist
     * that batch contains. An exception part-way through returns only the batches completed so
     * far.
     */
    public static Map<String, List<Log>> populateLog(Context context, List<Log> list) {
        Object[] params = {context, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "3670ee3b52e8e49df6b0b2ac2a9672fd", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(params, null, redirect, true, "3670ee3b52e8e49df6b0b2ac2a9672fd");
        }
        Map<String, List<Log>> result = new HashMap<>();
        // For a null context or null list this is an empty map, so the loop below does nothing and
        // an empty result comes back.
        Map<String, List<Log>> groups = calDiffTypeCounts(context, list);
        if (list != null) {
            try {
                for (Map.Entry<String, List<Log>> entry : groups.entrySet()) {
                    // The key has the form "token@T#type@Y#reportChannel@C". Splitting on '#'
                    // gives three "name@value" parts, and splitUtils takes the value from each. A
                    // key built with a null channel yields "" here, and the next line turns that
                    // into "fe_log_report".
                    String[] split = entry.getKey().split("#");
                    String token = splitUtils(split[0]);
                    String type = splitUtils(split[1]);
                    String channel = splitUtils(split[2]);
                    JSONObject payload = new JSONObject();
                    if (TextUtils.isEmpty(channel)) {
                        channel = "fe_log_report";
                    }
                    payload.put("category", channel);
                    payload.put("category_type", "fe_perf");
                    JSONObject env = new JSONObject();
                    // Debug builds report a different os value, so their data is marked apart from
                    // real Android traffic.
                    if (KiteFly.isDebug) {
                        env.put("os", "android_kitefly_test");
                    } else {
                        env.put("os", "Android");
                    }
                    env.put("token", token);
                    // The device id is taken from the configured deviceIdGetter first, then from
                    // the uuid that CouponStatsReporter's listener supplies, and finally falls
                    // back to "" so the key is always present.
                    String obtainDeviceId = obtainDeviceId();
                    if (TextUtils.isEmpty(obtainDeviceId)) {
                        obtainDeviceId = CouponStatsReporter.getActionListener().obtainUuid(context);
                    }
                    if (TextUtils.isEmpty(obtainDeviceId)) {
                        obtainDeviceId = "";
                    }
                    env.put("deviceId", obtainDeviceId);
                    env.put("osVersion", Build.VERSION.RELEASE);
                    env.put("sdkVersion", "2.1.64");
                    env.put("deviceProvider", Build.MANUFACTURER);
                    env.put("app", obtainValue(CommonUtils.obtainPackageName(context), ""));
                    env.put("appVersion", obtainValue(CommonUtils.obtainAppVersion(context), ""));
                    env.put("deviceType", Build.MODEL);
                    env.put("mccmnc", CommonUtils.obtainMccmnc(context));
                    env.put("networkType", CommonUtils.convertNetworkType(context));
                    payload.put("env", env);
                    List<Log> value = entry.getValue();
                    int size = value.size();
                    // Logs of one group are sent in batches of at most 10.
                    int start = 0;
                    // Example with 23 logs: next is 10, 20 and 30 in turn, so end is 10, 20 and
                    // 23, and the batches hold indices [0,10), [10,20) and [20,23).
                    while (start < size) {
                        JSONArray batch = new JSONArray();
                        JSONArray logs = new JSONArray();
                        int next = start + 10;
                        int end;
                        if (next > size) {
                            end = size;
                        } else {
                            end = next;
                        }
                        for (int index = start; index < end; index++) {
                            Log log = value.get(index);
                            JSONObject item = new JSONObject();
                            JSONObject tags = new JSONObject(log.option);
                            String defaultChannel = "fe_log_report";
                            // Writes the default channel back into the caller's Log, so an empty
                            // reportChannel stays "fe_log_report" after this call.
                            log.reportChannel = TextUtils.isEmpty(log.reportChannel) ? defaultChannel : log.reportChannel;
                            if (defaultChannel.equals(log.reportChannel)) {
                                // Only logs on the default channel get a status tag: "realtime"
                                // when status is 0, and "standard" for any other value.
                                tags.put("status", log.status == 0 ? "realtime" : "standard");
                            }
                            if (!TextUtils.isEmpty(log.log)) {
                                tags.put("log", log.log);
                            }
                            if (log.value != null) {
                                item.put("value", log.value.doubleValue());
                            }
                            item.put("tags", tags);
                            item.put("type", type);
                            try {
                                item.put("details", new JSONObject(log.details));
                            } catch (Exception ignored) {
                            }
                            item.put("raw", log.raw);
                            // Unlike the single-log paths, ts is written as stored, even when it
                            // is zero or negative.
                            item.put("ts", log.ts);
                            logs.put(item);
                        }
                        payload.put("logs", logs);
                        batch.put(payload);
                        Logw.d("FLY_DEBUG", "populate cache log" + batch);
                        // next - 10 equals start, so the sublist covers exactly the logs
                        // serialized into this batch. If two batches serialize to identical text,
                        // they share one key and the later sublist replaces the earlier one.
                        result.put(batch.toString(), entry.getValue().subList(next - 10, end));
                        start = next;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Puts the logs into buckets keyed by token, type and report channel, keeping each log's input
     * order within its bucket. A Throwable thrown part-way through returns the buckets filled so
     * far.
     */
    private static Map<String, List<Log>> calDiffTypeCounts(Context context, List<Log> list) {
        Object[] params = {context, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "05ef50252f00a044e9e716c0de3ac66a", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(params, null, redirect, true, "05ef50252f00a044e9e716c0de3ac66a");
        }
        Map<String, List<Log>> result = new HashMap<>();
        try {
            if (context == null || list == null) {
                return new HashMap<>();
            }
            for (Log log : list) {
                // An empty tag groups under "default", and the same type is used when looking up
                // the per-type token.
                String type = TextUtils.isEmpty(log.tag) ? "default" : log.tag;
                String token = KiteFly.logTokens.get(type);
                // Token precedence, highest first: log.token, then the context-wide
                // CommonUtils.obtainToken, then KiteFly.logTokens for this type, then "". For
                // example, a log with no own token, context token "A" and type token "B" groups
                // under "A".
                if (TextUtils.isEmpty(token)) {
                    token = "";
                }
                String obtainToken = CommonUtils.obtainToken(context);
                if (!TextUtils.isEmpty(log.token)) {
                    obtainToken = log.token;
                }
                if (!TextUtils.isEmpty(obtainToken)) {
                    token = obtainToken;
                }
                // Group key: token@...#type@...#reportChannel@...
                StringBuilder sb = new StringBuilder(64);
                sb.append("token");
                sb.append("@");
                sb.append(token);
                sb.append("#");
                sb.append("type");
                sb.append("@");
                sb.append(type);
                sb.append("#");
                sb.append("reportChannel");
                sb.append("@");
                // A null reportChannel is appended as the text "null". splitUtils later turns it
                // into "" through obtainValue, so such logs end up on the default channel.
                sb.append(log.reportChannel);
                String key = sb.toString();
                // A new list is created on the first occurrence of a key and re-put each time.
                // Later logs with the same key append to it.
                List<Log> group = result.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                }
                group.add(log);
                result.put(key, group);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when no deviceIdGetter is set. Callers then fall back to the uuid listener and
     * finally to "".
     */
    public static String obtainDeviceId() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "c6b2f7fa4a47eec7114d6ee07d716264", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "c6b2f7fa4a47eec7114d6ee07d716264");
        } else if (KiteFly.deviceIdGetter == null) {
            return null;
        } else {
            return KiteFly.deviceIdGetter.obtainDeviceId();
        }
    }

    /**
     * Builds the network payload for one log: a JSON array holding a single {category,
     * category_type, env, logs} object. Unlike the batch path, env also carries process and thread
     * info plus log.envMaps, and ts defaults to the current time. Errors are logged, and whatever
     * array was built so far is returned.
     */
    public static String populateLog(Context context, Log log) {
        Object[] params = {context, log};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "b6eec662053d9b59203022ab1e2d589e", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "b6eec662053d9b59203022ab1e2d589e");
        }
        JSONArray result = new JSONArray();
        try {
            String obtainDeviceId = obtainDeviceId();
            if (TextUtils.isEmpty(obtainDeviceId)) {
                obtainDeviceId = CouponStatsReporter.getActionListener().obtainUuid(context);
            }
            JSONObject payload = new JSONObject();
            String defaultChannel = "fe_log_report";
            // The channel is chosen locally without changing log.reportChannel, unlike the list
            // version, which writes the default back into the Log.
            String channel = TextUtils.isEmpty(log.reportChannel) ? defaultChannel : log.reportChannel;
            payload.put("category", channel);
            payload.put("category_type", "fe_perf");
            JSONObject env = new JSONObject();
            if (KiteFly.isDebug) {
                env.put("os", "android_kitefly_test");
            } else {
                env.put("os", "Android");
            }
            env.put("osVersion", Build.VERSION.RELEASE);
            env.put("sdkVersion", "2.1.64");
            env.put("deviceProvider", Build.MANUFACTURER);
            env.put("app", obtainValue(CommonUtils.obtainPackageName(context), ""));
            env.put("appVersion", obtainValue(CommonUtils.obtainAppVersion(context), ""));
            env.put("deviceType", Build.MODEL);
            env.put("mccmnc", CommonUtils.obtainMccmnc(context));
            env.put("processName", CommonUtils.obtainProcessName(context));
            env.put("threadName", log.threadName);
            env.put("threadId", log.threadId);
            env.put("isMainThread", log.isMainThread ? 1 : 0);
            // Extra env entries are validated by checkInner like tags. They are added before token
            // and deviceId, so an envMaps key with either name is overwritten by the values set
            // below.
            if (log.envMaps != null) {
                for (Map.Entry<String, Object> entry : log.envMaps.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (!(key == null || key.length() == 0 || value == null)) {
                        env.put(checkInner(entry.getKey()), entry.getValue());
                    }
                }
            }
            String tag = TextUtils.isEmpty(log.tag) ? "default" : log.tag;
            // Same token precedence as calDiffTypeCounts: log.token, then the context token, then
            // the per-type token, then "".
            String token = KiteFly.logTokens.get(tag);
            if (TextUtils.isEmpty(token)) {
                token = "";
            }
            String obtainToken = CommonUtils.obtainToken(context);
            if (!TextUtils.isEmpty(log.token)) {
                obtainToken = log.token;
            }
            if (!TextUtils.isEmpty(obtainToken)) {
                token = obtainToken;
            }
            env.put("token", token);
            if (TextUtils.isEmpty(obtainDeviceId)) {
                obtainDeviceId = "";
            }
            env.put("deviceId", obtainDeviceId);
            env.put("networkType", CommonUtils.convertNetworkType(context));
            payload.put("env", env);
            JSONArray logs = new JSONArray();
            JSONObject item = new JSONObject();
            JSONObject tags = new JSONObject();
            if (!TextUtils.isEmpty(log.log)) {
                tags.put("log", log.log);
            }
            // The item is built and added only inside this block, so a log with null option
            // produces a payload whose "logs" array is empty.
            if (log.option != null) {
                // report_traffic and report_createdTime are removed from the caller's option map,
                // so they are moved out of the tags and into top-level item fields. A second call
                // on the same Log no longer sees them.
                Object traffic = log.option.remove("report_traffic");
                if (traffic != null) {
                    item.put("name", "report_traffic");
                    item.put("_value", traffic);
                    // report_network is added to the option map after the removal, so the loop
                    // below copies it into tags: 1 when on Wi-Fi, otherwise 0.
                    log.option.put("report_network", CommonUtils.isWifiConnected(context) ? 1 : 0);
                }
                Object createdTime = log.option.remove("report_createdTime");
                if (createdTime != null) {
                    item.put("created_at", "" + createdTime);
                    // created_at is kept as given, while uploaded_at is the current time in whole
                    // seconds, written as a string.
                    item.put("uploaded_at", "" + (System.currentTimeMillis() / 1000));
                    // lossRatio is added only when LOSSRATIO differs from -1.0.
                    if (LostRatioStatistics.LOSSRATIO != -1.0d) {
                        item.put("lossRatio", LostRatioStatistics.LOSSRATIO);
                    }
                }
                for (Map.Entry<String, Object> entry : log.option.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (!(key == null || key.length() == 0 || value == null)) {
                        // Tag values pass through wrap, so collections and maps become nested JSON
                        // instead of their toString text.
                        tags.put(checkInner(entry.getKey()), wrap(value));
                    }
                }
                if (defaultChannel.equals(channel)) {
                    tags.put("status", log.status == 0 ? "realtime" : "standard");
                }
                if (log.value != null) {
                    item.put("value", log.value.doubleValue());
                }
                item.put("tags", tags);
                item.put("type", TextUtils.isEmpty(log.tag) ? "default" : log.tag);
                try {
                    item.put("details", new JSONObject(log.details));
                } catch (Exception ignored) {
                }
                item.put("raw", log.raw);
                if (log.ts <= 0) {
                    item.put("ts", System.currentTimeMillis());
                } else {
                    item.put("ts", log.ts);
                }
                logs.put(item);
            }
            payload.put("logs", logs);
            result.put(payload);
            Logw.d("FLY_DEBUG", "populate network log" + result);
        } catch (Throwable e) {
            Logw.e("FLY_DEBUG", "LogConvertor populateLog", e);
        }
        return result.toString();
    }

    /**
     * Converts a tag value into something JSONObject.put stores in structured form. JSONArray and
     * JSONObject are returned unchanged. A Collection becomes a JSONArray and a Map becomes a
     * JSONObject. Boxed primitives, Character and String pass through. Anything else, or any value
     * whose conversion throws, becomes obj.toString().
     */
    private static Object wrap(Object obj) {
        Object[] params = {obj};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "9e27f9fdd69198e914ccda9be95b61de", 6917529027641081856L)) {
            return PatchProxy.accessDispatch(params, null, redirect, true, "9e27f9fdd69198e914ccda9be95b61de");
        } else if ((obj instanceof JSONArray) || (obj instanceof JSONObject)) {
            return obj;
        } else {
            try {
                if (obj instanceof Collection) {
                    return new JSONArray((Collection) obj);
                } else if (obj instanceof Map) {
                    return new JSONObject((Map) obj);
                } else if ((obj instanceof Boolean) || (obj instanceof Byte) || (obj instanceof Character) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Short) || (obj instanceof String)) {
                    return obj;
                } else {
                    // Both branches return toString, so every other type ends up as a string
                    // whatever its package.
                    if (obj.getClass().getPackage().getName().startsWith("java.")) {
                        return obj.toString();
                    }
                    return obj.toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return obj.toString();
            }
        }
    }

    /**
     * Maps an empty or null key to "" and otherwise returns it unchanged. Only debug builds
     * enforce the character set and the 1 to 64 length, throwing IllegalArgumentException, which
     * callers catch in their surrounding try blocks.
     */
    private static String checkInner(String str) {
        Object[] params = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "80cfd671c181463235809c95fd1da8eb", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "80cfd671c181463235809c95fd1da8eb");
        } else if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            if (KiteFly.isDebug && !Pattern.compile("[0-9a-zA-Z_-]{1,64}").matcher(str).matches()) {
                throw new IllegalArgumentException("wrong key");
            }
            return str;
        }
    }

    /**
     * Reads the value part of one "name@value" key segment. "token@abc" gives "abc". "token@"
     * splits into just ["token"] and gives "". "type@null" gives "" through obtainValue. A value
     * that itself contains '@' splits into three or more parts and also gives "".
     */
    private static String splitUtils(String str) {
        Object[] params = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "4d12ae29b644a73946667166a030dc92", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "4d12ae29b644a73946667166a030dc92");
        }
        String[] split = str.split("@");
        if (split.length == 1) {
            return "";
        }
        if (split.length == 2) {
            return obtainValue(split[1], "");
        }
        return "";
    }

    /**
     * Rebuilds upload batches from cached rows grouped under a nine-part '#'-joined key: token,
     * channel, sdkVersion, osVersion, appVersion, networkType, isMainThread, processName and an
     * env JSON. It returns batch JSON mapped to the LogEntity sublists it contains. Any exception,
     * including a key with fewer than nine parts, yields an empty map.
     */
    public static Map<String, List<LogEntity>> populateCacheLog(Context context, Map<String, List<LogEntity>> map) {
        Object[] params = {context, map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "72a627323fe9a400aa1e29ef0fcd5e1e", 6917529027641081856L)) {
            return (Map) PatchProxy.accessDispatch(params, null, redirect, true, "72a627323fe9a400aa1e29ef0fcd5e1e");
        }
        try {
            Map<String, List<LogEntity>> result = new HashMap<>();
            if (map != null) {
                for (Map.Entry<String, List<LogEntity>> entry : map.entrySet()) {
                    String[] split = entry.getKey().split("#");
                    String token = splitUtils(split[0]);
                    String channel = splitUtils(split[1]);
                    String sdkVersion = splitUtils(split[2]);
                    String osVersion = splitUtils(split[3]);
                    String appVersion = splitUtils(split[4]);
                    String networkType = splitUtils(split[5]);
                    String isMainThread = splitUtils(split[6]);
                    String processName = splitUtils(split[7]);
                    String envJson = splitUtils(split[8]);
                    JSONObject payload = new JSONObject();
                    payload.put("category", channel);
                    payload.put("category_type", "fe_perf");
                    // The cached env JSON is the base, and every key put below overwrites any
                    // value of the same name stored in it.
                    JSONObject env = TextUtils.isEmpty(envJson) ? new JSONObject() : new JSONObject(envJson);
                    if (KiteFly.isDebug) {
                        env.put("os", "android_kitefly_test");
                    } else {
                        env.put("os", "Android");
                    }
                    env.put("osVersion", osVersion);
                    env.put("sdkVersion", sdkVersion);
                    env.put("processName", processName);
                    env.put("isMainThread", isMainThread);
                    // appVersion and networkType keep the values recorded in the key when the log
                    // was made. reportVersion and reportNetworkType below give the current app
                    // version and network at upload time.
                    env.put("appVersion", appVersion);
                    env.put("deviceProvider", Build.MANUFACTURER);
                    env.put("app", CommonUtils.obtainPackageName(context));
                    env.put("deviceType", Build.MODEL);
                    env.put("mccmnc", CommonUtils.obtainMccmnc(context));
                    env.put("token", token);
                    String obtainDeviceId = obtainDeviceId();
                    if (TextUtils.isEmpty(obtainDeviceId)) {
                        obtainDeviceId = CouponStatsReporter.getActionListener().obtainUuid(context);
                    }
                    if (TextUtils.isEmpty(obtainDeviceId)) {
                        obtainDeviceId = "";
                    }
                    env.put("deviceId", obtainDeviceId);
                    env.put("reportVersion", CommonUtils.obtainAppVersion(context));
                    env.put("networkType", networkType);
                    env.put("reportNetworkType", CommonUtils.convertNetworkType(context));
                    payload.put("env", env);
                    List<LogEntity> value = entry.getValue();
                    int size = value.size();
                    // Cached logs of one group are sent in batches of at most 10.
                    int start = 0;
                    while (start < size) {
                        JSONArray batch = new JSONArray();
                        JSONArray logs = new JSONArray();
                        int next = start + 10;
                        int end;
                        if (next > size) {
                            end = size;
                        } else {
                            end = next;
                        }
                        for (int index = start; index < end; index++) {
                            LogEntity logEntity = value.get(index);
                            JSONObject item = new JSONObject();
                            JSONObject tags = new JSONObject(logEntity._tags);
                            // Moves the traffic and created-time markers out of the tags into item
                            // fields, exactly as the single-log path does, adding report_network
                            // from the current Wi-Fi state.
                            Object traffic = tags.remove("report_traffic");
                            if (traffic != null) {
                                item.put("name", "report_traffic");
                                item.put("_value", traffic);
                                tags.put("report_network", CommonUtils.isWifiConnected(context) ? 1 : 0);
                            }
                            Object createdTime = tags.remove("report_createdTime");
                            if (createdTime != null) {
                                item.put("created_at", "" + createdTime);
                                item.put("uploaded_at", "" + (System.currentTimeMillis() / 1000));
                                if (LostRatioStatistics.LOSSRATIO != -1.0d) {
                                    item.put("lossRatio", LostRatioStatistics.LOSSRATIO);
                                }
                            }
                            // The status tag depends on the channel parsed from the key; an empty
                            // channel gets no status tag.
                            if ("fe_log_report".equals(channel)) {
                                tags.put("status", logEntity._status == 0 ? "realtime" : "standard");
                            }
                            String rawValue = logEntity._value;
                            // An empty value or the literal "nil" means no value. Any other text
                            // that Double.valueOf cannot parse throws, and the whole conversion
                            // then returns an empty map.
                            if (!(TextUtils.isEmpty(rawValue) || "nil".equals(rawValue))) {
                                item.put("value", Double.valueOf(rawValue));
                            }
                            item.put("tags", tags);
                            item.put("type", logEntity._type);
                            try {
                                item.put("details", new JSONObject(logEntity._details));
                            } catch (Exception ignored) {
                            }
                            item.put("raw", logEntity._raw);
                            item.put("ts", logEntity._time);
                            logs.put(item);
                        }
                        payload.put("logs", logs);
                        batch.put(payload);
                        Logw.d("FLY_DEBUG", "populate cache log" + batch);
                        // As in the list version, next - 10 is start, so each key maps to exactly
                        // the entities serialized into its batch.
                        result.put(batch.toString(), entry.getValue().subList(next - 10, end));
                        start = next;
                    }
                }
            }
            return result;
        } catch (Throwable e) {
            Logw.e("FLY_DEBUG", "LogConvertor populateCacheLog", e);
            return new HashMap<>();
        }
    }

    /**
     * Treats the literal text "null" like an empty string. This matters because values built by
     * string concatenation turn a null into "null".
     */
    private static String obtainValue(String str, String defaultValue) {
        Object[] params = {str, defaultValue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "92903b8f227be524e631a0b0acbbdabf", 6917529027641081856L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "92903b8f227be524e631a0b0acbbdabf");
        } else if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return defaultValue;
        } else {
            return str;
        }
    }
}

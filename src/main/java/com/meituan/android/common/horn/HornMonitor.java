/*
 * Builds and uploads JSON performance and alert reports about fetching and applying remote
 * configuration. buildLog and buildTag read a time and URL for an environment from HornCacheCenter
 * and derive three shared tags from them: an online flag, an epoch offset and a formatted time.
 * Request, response and apply entries, plus an optional push entry, are then wrapped in one
 * category envelope with device details. Finished strings are either queued with add and later
 * flushed by reportLogs, or sent at once by reportLog, which gzips the text and posts it with
 * limited retries. An alert path builds and sends a single alert entry directly.
 */
package com.meituan.android.common.horn;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.uuid.CouponStatsReporter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HornMonitor {
    /**
     * Pending report strings, guarded by synchronizing on the list itself; entries leave only when
     * reportLogs sends them successfully.
     */
    private static List<String> readyToServerLogs = new ArrayList<>();
    /**
     * When true, add drops new logs instead of queueing them; volatile so a flag set on one thread
     * is seen by others without locking.
     */
    public static volatile boolean isBegin = false;

    /**
     * Returns the parsed UTC instant in epoch milliseconds, or -1 when the text does not parse. A
     * -1 makes each entry's value equal its timestamp plus one.
     */
    private static long obatinTimeStamp(String time) {
        long offset = -1;
        try {
            offset = originDateFormat().parse(time).getTime();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return offset;
    }

    /**
     * Reformats the UTC text as an English weekday, month, day, year and time with offset in the
     * Asia/Shanghai zone; on a parse failure the input is returned unchanged.
     */
    private static String switchTimeZone(String inputTime) {
        String result = inputTime;
        try {
            Date origin = originDateFormat().parse(inputTime);
            SimpleDateFormat format = new SimpleDateFormat("EEEE MM dd yyyy HH:mm:ss Z", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            result = format.format(origin);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    @NonNull
    private static SimpleDateFormat originDateFormat() {
        // A new formatter is built per call, so callers share no SimpleDateFormat instance across
        // threads. The literal 'Z' is matched, not parsed as an offset, which is why the zone must
        // be set to UTC.
        SimpleDateFormat original = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        original.setTimeZone(TimeZone.getTimeZone("UTC"));
        return original;
    }

    /**
     * Reads the name from getInitFile, looks up the value stored under it and parses that as a
     * long; true only when that number is at most the parsed time in milliseconds. A null or
     * non-numeric value, or an unparsable time, throws inside the try and yields false.
     */
    private static boolean isOnline(HornCacheCenter dataCenter, String time) {
        boolean result = false;
        try {
            Date timeDate = originDateFormat().parse(time);
            String currentETag = dataCenter.getInitFile();
            Long timeStamp = Long.valueOf(dataCenter.obtainData(currentETag));
            if (timeStamp <= timeDate.getTime()) {
                result = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the request, response and apply entries in that order without wrapping them. On a
     * JSONException the list holds only the entries built before the failure, so callers can
     * receive fewer than three.
     */
    public static List<JSONObject> buildTag(HornCacheCenter dataCenter, String env, String etag, String source,
                                    long reqets, long appliedts,long startdate, long perfReportInterval, String ts,
                                    int reponseCode, boolean isApplied) {
        List<JSONObject> perfs = new ArrayList<>();
        try {
            String st = dataCenter.obtainTime(env);
            String url = dataCenter.obtainUrl(env);
            long effectiveInterval = obatinTimeStamp(st);
            boolean isOnline = isOnline(dataCenter, st);
            String time = switchTimeZone(st);
            // populate info about sending request
            perfs.add(buildRequestObj(env, reqets, etag, appliedts, startdate,
                    source, time, url, isOnline, effectiveInterval));
            // populate info about response
            perfs.add(buildResponseObj(""+reponseCode, env, ts, appliedts, startdate,
                    source, time, url, isOnline, effectiveInterval));
            // populate info about apply config
            perfs.add(buildApplyObj(env, ts, appliedts, perfReportInterval, startdate, isApplied,
                    source, time, url, isOnline,effectiveInterval));
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        return perfs;

    }

    /**
     * Wraps the given entries in a one-element array holding the category envelope and environment
     * object. Any failure returns an empty string, which reportLog refuses to send.
     */
    public static String buildMultiLog(Context c, List<JSONObject> perfs) {
        JSONArray topArray = new JSONArray();
        try {
            JSONObject topObj = new JSONObject();
            topObj.put("category", "fe_config_report");
            topObj.put("category_type", "fe_perf");
            topObj.put("env", populateEnvObj(c));
            JSONArray logsArray = new JSONArray();
            for (JSONObject item : perfs) {
                logsArray.put(item);
            }
            topObj.put("logs", logsArray);
            topArray.put(topObj);
            Logw.d("HORN_DEBUG", "populate network log" + topArray);
            return topArray.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * Same envelope as buildMultiLog, but builds the entries itself, with a push entry first when
     * spanCache is non-null. Any throwable, including one from the push entry, discards the whole
     * report and returns an empty string.
     */
    public static String buildLog(Context c, HornCacheCenter dataCenter, Map<String, Object> spanCache,
                                  String env, String etag, String source, String ts,
                                  long reqets, long appliedts,long startdate, long perfReportInterval,
                                  int reponseCode, boolean isApplied) {

        JSONArray topArray = new JSONArray();
        try {
            JSONObject topObj = new JSONObject();
            topObj.put("category", "fe_config_report");
            topObj.put("category_type", "fe_perf");
            topObj.put("env", populateEnvObj(c));

            JSONArray logsArray = new JSONArray();

            String st = dataCenter.obtainTime(env);
            String url = dataCenter.obtainUrl(env);
            boolean isOnline = isOnline(dataCenter, st);
            long effectiveInterval = obatinTimeStamp(st);
            String time = switchTimeZone(st);

            // populate push spanCache
            if (spanCache != null) {
                // buildPushObj changes the caller's map: it adds three keys and removes "ts".
                logsArray.put(buildPushObj(spanCache, appliedts, startdate, time, url, isOnline, effectiveInterval));
            }

            // populate info about sending request
            logsArray.put(buildRequestObj(env, reqets, etag, appliedts, startdate,
                    source, time, url, isOnline, effectiveInterval));

            // populate info about response
            logsArray.put(buildResponseObj(""+reponseCode, env, ts, appliedts, startdate,
                    source, time, url, isOnline, effectiveInterval));

            // populate info about apply config
            logsArray.put(buildApplyObj(env, ts, appliedts, perfReportInterval, startdate, isApplied,
                    source, time, url, isOnline,effectiveInterval));

            topObj.put("logs", logsArray);
            topArray.put(topObj);
            Logw.d("HORN_DEBUG", "populate network log" + topArray);
            return topArray.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    @NonNull
    private static JSONObject buildApplyObj(String env, String ts, long appliedts, long perfReportInterval,
                                            long startdate, boolean isApplied, String source, String time,
                                            String url, boolean isOnline, long effectiveInterval) throws JSONException {
        JSONObject applyTags = new JSONObject();
        applyTags.put("source", source);
        applyTags.put("etag", ts);
        applyTags.put("time", time);
        applyTags.put("url", url);
        applyTags.put("isOnline", isOnline);
        applyTags.put("key", "config_apply");
        applyTags.put("value", isApplied ? "1" : "0");
        applyTags.put("from", env);

        JSONObject applyObj = new JSONObject();
        applyObj.put("tags", applyTags);
        applyObj.put("type", "config_monitor");
        // The timestamp here is perfReportInterval minus the gap between applying and start. For
        // example appliedts 5000, startdate 2000 and perfReportInterval 9000 give 9000 - 3000 =
        // 6000.
        long persist_ts = adjustBaseTime((appliedts - startdate), perfReportInterval);
        // "ts" is written in whole seconds as a string, while "value" stays in milliseconds
        // relative to effectiveInterval.
        applyObj.put("ts", "" + persist_ts / 1000);
        applyObj.put("value", "" + (persist_ts - effectiveInterval));
        return applyObj;
    }

    @NonNull
    private static JSONObject buildResponseObj(String responseCode, String env, String ts, long appliedts,
                                               long startdate, String source, String time, String url,
                                               boolean isOnline, long effectiveInterval) throws JSONException {
        JSONObject responseTags = new JSONObject();
        responseTags.put("source", source);
        responseTags.put("etag", ts);
        responseTags.put("time", time);
        responseTags.put("url", url);
        responseTags.put("isOnline", isOnline);
        responseTags.put("key", "config_response");
        responseTags.put("value", responseCode);
        responseTags.put("from", env);

        JSONObject responseObj = new JSONObject();
        responseObj.put("tags", responseTags);
        responseObj.put("type", "config_monitor");
        // Passing appliedts as the base cancels the gap: appliedts - (appliedts - startdate)
        // leaves startdate, so with startdate 2000 the response timestamp is 2000 whatever
        // appliedts is.
        long response_ts = adjustBaseTime((appliedts - startdate), appliedts);
        responseObj.put("ts", "" + response_ts / 1000);
        responseObj.put("value", "" + (response_ts - effectiveInterval));
        return responseObj;
    }

    @NonNull
    private static JSONObject buildRequestObj(String env, long reqets, String etag, long appliedts,
                                              long startdate, String source, String time, String url,
                                              boolean isOnline, long effectiveInterval) throws JSONException {
        JSONObject requestTags = new JSONObject();
        requestTags.put("source", source);
        requestTags.put("etag", etag);
        requestTags.put("time", time);
        requestTags.put("url", url);
        requestTags.put("isOnline", isOnline);
        requestTags.put("key", "config_request");
        requestTags.put("value", "1");
        requestTags.put("from", env);

        JSONObject requestObj = new JSONObject();
        requestObj.put("tags", requestTags);
        requestObj.put("type", "config_monitor");
        // With reqets 4000, appliedts 5000 and startdate 2000 the result is 4000 - 3000 = 1000,
        // giving "ts" of "1" and a value of 1000 minus effectiveInterval.
        long request_ts = adjustBaseTime((appliedts - startdate), reqets);
        requestObj.put("ts", "" + request_ts / 1000);
        requestObj.put("value", "" + (request_ts - effectiveInterval));
        return requestObj;
    }

    @NonNull
    private static JSONObject buildPushObj(Map<String, Object> spanCache, long appliedts, long startdate,
                                           String time, String url, boolean isOnline, long effectiveInterval) throws JSONException {
        // populate info about push message
        spanCache.put("time", time);
        spanCache.put("url", url);
        spanCache.put("isOnline", isOnline);
        // The map must hold a Long under "ts". If it is absent the unboxing throws, and buildLog
        // then returns an empty string.
        long spanTs = (Long) spanCache.remove("ts");

        JSONObject spanTags = new JSONObject();
        Iterator<Map.Entry<String, Object>> iterator = spanCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String k = entry.getKey();
            Object v = entry.getValue();
            // Entries with a null or empty key or a null value are skipped, so they do not reach
            // the JSON tags.
            if (k != null && k.length() != 0 && v != null) {
                spanTags.put(entry.getKey(), entry.getValue());
            }
            // This runs after each entry, so a "status" key from the map is overwritten. The map
            // always has the three keys added above, so the final tag is "standard".
            spanTags.put("status", "standard");
        }

        JSONObject spanObj = new JSONObject();
        spanObj.put("tags", spanTags);
        spanObj.put("type", "config_monitor");
        // The push timestamp is shifted by the same appliedts - startdate gap as the request
        // entry.
        long push_ts = adjustBaseTime((appliedts - startdate), spanTs);
        spanObj.put("ts", "" + push_ts / 1000);
        spanObj.put("value", "" + (push_ts - effectiveInterval));
        return spanObj;
    }

    /**
     * 添加日志
     */
    public static void add(String logStr) {
        try {
            // While isBegin is set, logs are dropped, not kept for later.
            if (isBegin) {
                return;
            }
            // Locking the list here matches reportLogs, so adding never overlaps an iteration that
            // removes entries.
            synchronized (readyToServerLogs) {
                readyToServerLogs.add(logStr);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * 上报已有的日志
     */
    public static boolean reportLogs() {
        // Sends each queued string in order and holds the lock for the whole pass, including
        // network calls and retry sleeps, so add blocks meanwhile.
        try {
            synchronized (readyToServerLogs) {
                Iterator<String> keyIterator = readyToServerLogs.iterator();
                while (keyIterator.hasNext()) {
                    // Only sent logs are removed; failed ones stay for the next call. The method
                    // returns true even when some sends fail and false only if a throwable
                    // escapes.
                    if (reportLog(keyIterator.next())) {
                        keyIterator.remove();
                    }
                }
                return true;
            }
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Returns true only when both the HTTP code and the body's status are 200. Empty input, failed
     * compression or a null call returns false at once.
     */
    public static boolean reportLog(String logData) {
        if (TextUtils.isEmpty(logData)) {
            return false;
        }
        byte[] compressedLogDataBytes = HornUtils.convertGZip(logData);
        if (compressedLogDataBytes == null) {
            return false;
        }
        RequestBody body = RequestBodyBuilder.build(compressedLogDataBytes, "application/octet-stream");
        HornFetcher.ReportResponse response;
        // The body is the gzip of the text, sent as application/octet-stream.
        Call<HornFetcher.ReportResponse> call = HornUtils.obtainService().postLogData(body);
        if (call == null) {
            return false;
        }
        Response resp;
        int httpcode = -1;
        int statuscode = -1;
        // Each non-200 HTTP reply waits, then decrements this count and stops at zero or below.
        // Starting from 3 gives attempts with waits of 3, 2 and 1 before false; a start of 0 or
        // less still makes one attempt.
        int retryTime = HornUtils.obtainRetryTimes();
        // only a non-200 HTTP code is retried
        while (true) {
            try {
                // Each attempt runs a clone, since a retrofit Call executes only once. The first
                // attempt also clones, so the original call object is never run.
                call = call.clone();
                resp = call.execute();
                if (resp == null) {
                    HornUtils.sleepForNext(retryTime);
                    return false;
                }
                httpcode = resp.code();
                Logw.d("HORN_DEBUG", "loguploader url:" + resp.url());
                Logw.d("HORN_DEBUG", "loguploader httpCode:" + httpcode);
                Logw.d("HORN_DEBUG", "loguploader message:" + resp.message());
                // An HTTP 200 never retries: a missing body or a status other than 200 waits once
                // and returns false.
                if (httpcode == HttpURLConnection.HTTP_OK) {
                    if (resp.body() == null) {
                        HornUtils.sleepForNext(retryTime);
                        return false;
                    }
                    response = (HornFetcher.ReportResponse) resp.body();
                    statuscode = response.status;
                    Logw.d("HORN_DEBUG", "loguploader statusCode:" + statuscode);
                    if (httpcode == HttpURLConnection.HTTP_OK && statuscode == HttpURLConnection.HTTP_OK) {
                        return true;
                    }
                    HornUtils.sleepForNext(retryTime);
                    return false;
                }
            } catch (Throwable e) {
                // A throwable ends the attempts at once. It waits first unless both codes had
                // already reached 200.
                if (httpcode != HttpURLConnection.HTTP_OK || statuscode != HttpURLConnection.HTTP_OK) {
                    HornUtils.sleepForNext(retryTime);
                }
                return false;
            }
            // Only reached when the HTTP code was not 200.
            HornUtils.sleepForNext(retryTime);
            if (--retryTime <= 0) {
                return false;
            }
        }
    }

    /**
     * Builds a single alert report and sends it right away through reportLog, bypassing the queue
     * and the isBegin flag.
     */
    public static boolean reportAlertLog(Context c, String message) {
        String logData = buildAlertLog(c, message);
        return reportLog(logData);
    }

    /**
     * The message becomes the "source" tag of one config_alert entry stamped with the current time
     * in seconds. Failures give an empty string, which reportLog rejects.
     */
    private static String buildAlertLog(Context c, String message) {
        JSONArray topArray = new JSONArray();
        try {
            JSONObject topObj = new JSONObject();
            topObj.put("category", "fe_config_report");
            topObj.put("category_type", "fe_perf");
            topObj.put("env", populateEnvObj(c));

            JSONArray logsArray = new JSONArray();

            // populate alertTags
            JSONObject alertTags = new JSONObject();
            alertTags.put("source", message);

            // populate alert
            JSONObject alertObj = new JSONObject();
            alertObj.put("tags", alertTags);
            alertObj.put("type", "config_alert");
            alertObj.put("ts", "" + System.currentTimeMillis() / 1000);
            logsArray.put(alertObj);
            topObj.put("logs", logsArray);

            topArray.put(topObj);
            Logw.d("HORN_DEBUG", "populate alert log" + topArray);
            return topArray.toString();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return "";
    }

    /**
     * Device and app fields shared by every report envelope. The SDK version is a fixed string,
     * and the other values come from Build or HornUtils.
     */
    @NonNull
    private static JSONObject populateEnvObj(Context c) throws JSONException {
        JSONObject envObj = new JSONObject();
        envObj.put("os", "Android");
        envObj.put("osVersion", android.os.Build.VERSION.RELEASE);
        envObj.put("sdkVersion", "0.2.23.4");
        envObj.put("deviceProvider", Build.MANUFACTURER);
        envObj.put("app", HornUtils.getPackageName(c));
        envObj.put("appVersion", HornUtils.getVersionName(c));
        envObj.put("deviceType", Build.MODEL);
        envObj.put("mccmnc", HornUtils.getMccmnc(c));
        // The token and device id both go through HornUtils.obtainValue, each paired with its own
        // second argument.
        envObj.put("token", HornUtils.obtainValue(HornUtils.obtainToken(c), "YOUR_REPORT_TOKEN"));
        envObj.put("deviceId", HornUtils.obtainValue(CouponStatsReporter.getInstance().getUUID(c), ""));
        return envObj;
    }

    /**
     * Moves a timestamp back by the gap between apply and start: ts 4000 with timeDiff 3000
     * returns 1000.
     */
    private static long adjustBaseTime(long timeDiff, long ts) {
        return ts - timeDiff;
    }
}

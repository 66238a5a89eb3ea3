/*
 * Sends a throwable's stack trace, together with the device model, OS release and app package and
 * version, as a gzipped JSON POST to a crash endpoint, capped at a daily number of successful
 * uploads. reportCrash is the entry point: it refreshes the daily cap and counter through
 * fetchCrashUploadLimit, builds the text report, and hands it to sendReport, which serializes it
 * with toJson, compresses it and posts it. The counter and last-upload stamp sit both in static
 * fields and in the config SharedPreferences, and they are reread from preferences on each report.
 * Each static method first asks PatchProxy whether a dispatch replaces its body. Failures inside
 * the bodies are logged and swallowed rather than thrown.
 */
package com.sankuai.meituan.location.collector.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.metrics.traffic.reflection.ApacheHttpWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.collector.LocationCollector;
import com.sankuai.meituan.location.collector.utils.Json.JsonSerializer;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CrashReporter {
    /**
     * Each static method passes this to PatchProxy.isSupport first; when that returns true, the
     * method returns the PatchProxy.accessDispatch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded from getCrashUploadLimit on every report, so it is always within 0..50.
     */
    private static long maxReportCount; //最大上报次数
    /**
     * Set to the current time whenever the stored stamp is not from today, which starts a new
     * daily window.
     */
    private static long lastReportTime; //上次上报时间
    /**
     * Successful uploads so far today, mirrored in the "has_report_time" preference.
     */
    private static int reportCount;
    /**
     * Reassigned from LocationCollector.getMyContext() on each reportCrash call; a null value
     * skips reporting.
     */
    private static Context appContext;
    /**
     * Built lazily once in sendReport and then reused; it stays null if construction throws, so
     * the next call tries again.
     */
    private static HttpClient httpClient;

    /**
     * Returns true only when millis falls on the same calendar year and day-of-year as now, in the
     * default time zone. For example, a stamp from 23:59 yesterday gives false, which resets the
     * daily counter.
     */
    private static boolean isSameDay(long millis) {
        Object[] objArr = {new Long(millis)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5ec47782db7c28ff61bf39381d556db1", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5ec47782db7c28ff61bf39381d556db1")).booleanValue();
        }
        // Zero is the preference default when no stamp was ever stored, so a first run counts as
        // "not today".
        if (millis == 0) {
            return false;
        }
        try {
            Calendar now = Calendar.getInstance();
            Calendar reported = Calendar.getInstance();
            reported.setTimeInMillis(millis);
            // The year must also match, because DAY_OF_YEAR repeats: day 40 of two different years
            // would otherwise count as the same day.
            return now.get(Calendar.YEAR) == reported.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == reported.get(Calendar.DAY_OF_YEAR);
        } catch (Throwable th) {
            LocationLog.logThrowable(CrashReporter.class, th);
            return false;
        }
    }

    /**
     * Does nothing when th or the context is null. The counter is incremented and persisted only
     * when sendReport returns true, so failed uploads do not use up the quota. With the default
     * limit of 5, the sixth crash on the same day is dropped.
     */
    public static synchronized void reportCrash(Throwable th) {
        synchronized (CrashReporter.class) {
            appContext = LocationCollector.getMyContext();
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cc6dfa0d725f6b68f1f8851c0a354f86", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cc6dfa0d725f6b68f1f8851c0a354f86");
            } else if (th == null || appContext == null) {
            } else {
                try {
                    SharedPreferences configSharePreference = ConfigCenter.getConfigSharePreference(appContext);
                    if (configSharePreference != null) {
                        // Must run before the comparison below, because it rereads the count and
                        // resets it when the stored stamp is from an earlier day.
                        fetchCrashUploadLimit(appContext, configSharePreference);
                        // A limit of 0, from a negative setting or missing preferences, blocks
                        // every upload.
                        if (reportCount < maxReportCount) {
                            String timeInfo = "time:" + System.currentTimeMillis() + "\n";
                            String deviceInfo = ("deviceModel:" + Build.MODEL + "\n") + "deviceOSVersion:" + Build.VERSION.RELEASE + "\n";
                            StringBuilder sb = new StringBuilder();
                            sb.append("AppInfo:");
                            sb.append(getAppInfo(appContext));
                            sb.append("\n");
                            String crashInfo = sb.toString() + "stackTrace:" + getStackTraceString(th) + "\n";
                            // The report is newline-separated lines: time, deviceModel,
                            // deviceOSVersion, "AppInfo:package:version" and the stackTrace;
                            // toJson later turns each newline into '|'.
                            if (sendReport(timeInfo + deviceInfo + crashInfo)) {
                                reportCount++;
                                // Both keys are written so that the next call's
                                // fetchCrashUploadLimit, which reads from preferences rather than
                                // the statics, sees this upload.
                                configSharePreference.edit().putInt("has_report_time", reportCount).apply();
                                configSharePreference.edit().putLong("last_report_stample", System.currentTimeMillis()).apply();
                            }
                        }
                    }
                } catch (Throwable th2) {
                    LocationLog.logThrowable(CrashReporter.class, th2);
                }
            }
        }
    }

    /**
     * Copies the limit, count and stamp into the statics. When the stored stamp is not today, it
     * zeroes the count and stamps now, in both the statics and preferences. For example, a stored
     * count of 5 from yesterday becomes 0, which allows uploads again today.
     */
    private static void fetchCrashUploadLimit(Context context, SharedPreferences sharedPreferences) {
        Object[] objArr = {context, sharedPreferences};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a5b80dafe3420b01612eb72d3618b58e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a5b80dafe3420b01612eb72d3618b58e");
            return;
        }
        if (context != null && sharedPreferences != null) {
            maxReportCount = getCrashUploadLimit(context);
            reportCount = sharedPreferences.getInt("has_report_time", 0);
            lastReportTime = sharedPreferences.getLong("last_report_stample", 0L);
            if (!isSameDay(lastReportTime)) {
                reportCount = 0;
                sharedPreferences.edit().putInt("has_report_time", reportCount).apply();
                lastReportTime = System.currentTimeMillis();
                sharedPreferences.edit().putLong("last_report_stample", lastReportTime).apply();
            }
        }
    }

    /**
     * Reads "crash_upload_limit" with a default of 5 and clamps it to 0..50, so -3 becomes 0 and
     * 80 becomes 50. It returns 0 when the context, its application info or the preferences are
     * missing.
     */
    private static int getCrashUploadLimit(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5b24dec7c568ae484470e60e40faeb7c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5b24dec7c568ae484470e60e40faeb7c")).intValue();
        }
        if (context != null && context.getApplicationInfo() != null) {
            SharedPreferences configSharePreference = ConfigCenter.getConfigSharePreference(context.getApplicationContext());
            if (configSharePreference != null) {
                int limit = configSharePreference.getInt("crash_upload_limit", 5);
                if (limit < 0) {
                    limit = 0;
                }
                if (limit > 50) {
                    limit = 50;
                }
                return limit;
            }
        }
        return 0;
    }

    /**
     * Builds "package:versionName". Any failure, such as a package-manager lookup that throws,
     * yields an empty string, so the report still goes out with a blank AppInfo.
     */
    private static String getAppInfo(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c0675ba05ef732d223c6a1ca1212ffac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c0675ba05ef732d223c6a1ca1212ffac");
        }
        try {
            return context.getApplicationContext().getPackageName() + ":" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable th) {
            LocationLog.logThrowable(CrashReporter.class, th);
            return "";
        }
    }

    /**
     * Returns true only on HTTP 200 with a response body that contains "success". A non-200
     * status, a 200 without that word, or any exception all return false, so reportCrash does not
     * count the attempt.
     */
    private static boolean sendReport(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b409bf2000836e3428ea7bea947ce5ed", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b409bf2000836e3428ea7bea947ce5ed")).booleanValue();
        }
        // Client construction happens only on first use; if it fails, false is returned before any
        // payload is built.
        if (httpClient == null) {
            try {
                DefaultHttpClient client = new DefaultHttpClient();
                InjectionHelper.addApacheInterceptor(client);
                InjectionHelper.addApacheInterceptor(client);
                ApacheHttpWrapper.addRequestAndResponseInterceptor(client);
                ApacheHttpWrapper.addRequestAndResponseInterceptor(client);
                httpClient = client;
            } catch (Throwable th) {
                LocationLog.logThrowable(CrashReporter.class, th);
            }
            if (httpClient == null) {
                return false;
            }
        }
        // Stays null when toJson returns null or when encoding or gzip throws; in that case
        // nothing is posted.
        byte[] bArr = null;
        try {
            String json = toJson(str);
            if (json != null) {
                bArr = GzipUtils.gzip(json.getBytes("UTF8"));
            }
        } catch (Throwable unused) {
            LocationLog.log("CrashReporter json or gzip generate exception");
        }
        if (bArr == null) {
            return false;
        }
        try {
            HttpPost httpPost = new HttpPost("https://api.example/locate/v2/sdk/error");
            // Marks the body as gzip-compressed JSON.
            httpPost.addHeader("gzipped", "1");
            httpPost.setEntity(new ByteArrayEntity(bArr));
            HttpResponse execute = httpClient.execute(httpPost);
            // On 200 the body is fully read by EntityUtils.toString. On other statuses
            // consumeContent drains the entity, so the Apache client can release the connection.
            if (execute.getStatusLine().getStatusCode() == 200) {
                String entityUtils = EntityUtils.toString(execute.getEntity(), "UTF-8");
                if (entityUtils != null && entityUtils.contains("success")) {
                    LocationLog.log("CrashReporter report success");
                    return true;
                }
            } else if (execute.getEntity() != null) {
                execute.getEntity().consumeContent();
            }
        } catch (Throwable th2) {
            LocationLog.logThrowable(CrashReporter.class, th2);
        }
        return false;
    }

    /**
     * Wraps the report text in a ReportPayload message and serializes it. Newlines become '|', and
     * '=', '#' and '&' are removed, so "a=b\nc#d" becomes "ab|cd". A null input, or a serializer
     * failure, returns null.
     */
    private static String toJson(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "1b41793ceb0a258f566117c6d8e54650", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "1b41793ceb0a258f566117c6d8e54650");
        } else if (str == null) {
            return null;
        } else {
            try {
                ReportPayload reportPayload = new ReportPayload();
                reportPayload.message = str.replaceAll("\\n", "|").replaceAll("(=|#|&)", "");
                return new JsonSerializer().toJson(reportPayload);
            } catch (Throwable th) {
                LocationLog.log("CrashReporter json Exception");
                return null;
            }
        }
    }

    /**
     * Captures the same text printStackTrace writes, including any "Caused by" chains. A null
     * throwable or a write failure gives an empty string.
     */
    private static String getStackTraceString(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "67068851952f6a1e81abea0ed06fea2b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "67068851952f6a1e81abea0ed06fea2b");
        } else if (th == null) {
            return "";
        } else {
            try {
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                return stringWriter.toString();
            } catch (Throwable th2) {
                LocationLog.logThrowable(CrashReporter.class, th2);
                return "";
            }
        }
    }

    /**
     * The JSON body sent by sendReport. code and key are fixed in the constructor, and toJson
     * fills in message. The private constructor means only the enclosing class can create it.
     */
    public static final class ReportPayload {
        public String code;
        public String key;
        public String message;

        private ReportPayload() {
            this.code = "YOUR_REPORT_CODE";
            this.key = "YOUR_REPORT_KEY";
        }
    }
}

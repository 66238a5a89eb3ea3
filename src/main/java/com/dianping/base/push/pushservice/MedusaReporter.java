/*
 * Persists a device's push token, user id and city id in a preference store named "medusa", and
 * posts them with the device id as a JSON report on a shared cached thread pool. The update
 * methods save each changed value and keep the previous one under an "old" key. refreshUserId and
 * updateCityId upload at once on a change, while uploadIfStale uploads only if the last successful
 * day differs from today. UploadTask drives the upload through the MedusaReport interface:
 * buildReportBody, getReportUrl and setRequestHeaders, then markUpdated with the outcome, which
 * stamps "lastupdate".
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.HttpURLWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * deviceToken上报工具
 */

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "UnusedReturnValue"})
public class MedusaReporter implements MedusaReport {
    // When a redirect is installed here, each guarded method's PatchProxy check sends the call to
    // it and returns its result, skipping the body below.
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "c";

    // One cached pool serves all instances. Each upload is its own task, so repeated triggers can
    // run in parallel and are not deduplicated.
    private static ExecutorService executor = com.sankuai.android.jarvis.Jarvis.newCachedThreadPool("dppush");

    // Static and filled by the first constructor call that reaches them, then shared by every
    // instance for the request headers.
    private static String packageName;
    private static String appVersion;

    public Context appContext;

    // cityId, userId, deviceId and pushToken cache the store: their getters reload from it while
    // the field is null or empty.
    private String cityId;
    private String userId;
    public String deviceId;
    private String pushToken;

    private PreferenceStore store;

    // Formats to day granularity, so "lastupdate" comparisons are per calendar day. formatToday
    // locks on it because SimpleDateFormat is not thread-safe.
    public SimpleDateFormat dateFormat;

    public static String getTag() {
        return TAG;
    }

    public MedusaReporter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7b079b3b6a201d8c20d7d974659ad84c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7b079b3b6a201d8c20d7d974659ad84c");
            return;
        }
        // Created before the null check so formatToday works even for an instance built with a
        // null context. Such an instance has no store, so reads return "" and writes are dropped.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (context == null) {
            return;
        }
        // Any failure, such as the package lookup, is printed and swallowed, which can leave store
        // or the static values unset.
        try {
            appContext = context.getApplicationContext();
            store = PreferenceStore.getInstance(context, "medusa");
            if (packageName == null) packageName = context.getPackageName();
            if (appVersion == null) {
                appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                // Checked only when appVersion is first loaded, so the demo package name is
                // replaced just once, before any header uses it.
                if (packageName.contains("push.demo")) packageName = "com.example.v1";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void refreshUserId(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, "6c008f837f14e6da0845d56957318889", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, "6c008f837f14e6da0845d56957318889");
            return;
        }
        // Uploads at once, and only when the id really changed, bypassing the daily staleness
        // check.
        if (updateUserId(uid)) {
            uploadReport(true);
        }
    }

    private String getCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "477080d6917e8ec5be31842d1456fc98", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "477080d6917e8ec5be31842d1456fc98");
        }
        if (TextUtils.isEmpty(cityId)) cityId = getStoredValue("cityID", "");
        return cityId;
    }

    public boolean updateUserId(String newUserId) {
        if (PatchProxy.isSupport(new Object[]{newUserId}, this, changeQuickRedirect, false, "4b8f62bb727c4b04ce63ee23d537cf35", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{newUserId}, this, changeQuickRedirect, false, "4b8f62bb727c4b04ce63ee23d537cf35");
        }
        // Null maps to "", so a null argument and an empty stored id count as equal and nothing is
        // written.
        if (newUserId == null) newUserId = "";
        userId = getUserId();
        if (!userId.equals(newUserId)) {
            // The previous id is saved before it is overwritten so buildReportBody can send both
            // olduid and newuid. For example, going from "a" to "b" stores olduid "a" and userID
            // "b" and returns true.
            putStoredValue("olduid", userId);
            userId = newUserId;
            putStoredValue("userID", newUserId);
            return true;
        }
        return false;
    }

    private String getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acbdcb01171d693674ef71ec0b2ab4c8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acbdcb01171d693674ef71ec0b2ab4c8");
        }
        if (TextUtils.isEmpty(userId)) userId = getStoredValue("userID", "");
        return userId;
    }

    public final String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46cf2f0741420ab7fe8ced6a0e1cb332", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46cf2f0741420ab7fe8ced6a0e1cb332");
        }
        if (TextUtils.isEmpty(deviceId)) deviceId = getStoredValue("deviceID", "");
        return deviceId;
    }

    public boolean updatePushToken(String newPushToken) {
        if (PatchProxy.isSupport(new Object[]{newPushToken}, this, changeQuickRedirect, false, "b779a546489f6794625f294b6ad28d2e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{newPushToken}, this, changeQuickRedirect, false, "b779a546489f6794625f294b6ad28d2e");
        }
        pushToken = getPushToken();
        // Null is not normalised here: a null argument always differs from the loaded string. The
        // field then becomes null while putStoredValue writes "", and the next getPushToken
        // reloads that "".
        if (!pushToken.equals(newPushToken)) {
            putStoredValue("oldtk", pushToken);
            pushToken = newPushToken;
            putStoredValue("pushToken", newPushToken);
            return true;
        }
        return false;
    }

    private String getPushToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77b52e4ba46abe872718a830e85d4519", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77b52e4ba46abe872718a830e85d4519");
        }
        if (TextUtils.isEmpty(pushToken)) pushToken = getStoredValue("pushToken", "");
        return pushToken;
    }

    public String getStoredValue(String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, "48813c7ebcdc06be3398fdc85f6c2ad6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, defaultValue}, this, changeQuickRedirect, false, "48813c7ebcdc06be3398fdc85f6c2ad6");
        }
        // With no store, "" is returned rather than defaultValue.
        if (store != null) return store.getString(key, defaultValue);
        return "";
    }

    public void putStoredValue(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "8279629c25a355b0cae491f5225ddb95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "8279629c25a355b0cae491f5225ddb95");
            return;
        }
        if (store != null) {
            // Null is written as "", so the store never receives null from here.
            value = value == null ? "" : value;
            store.putString(key, value);
        }
    }

    public final void updateCityId(String newCityId) {
        if (PatchProxy.isSupport(new Object[]{newCityId}, this, changeQuickRedirect, false, "ffe2368037b36e692648b5f5229e5288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newCityId}, this, changeQuickRedirect, false, "ffe2368037b36e692648b5f5229e5288");
            return;
        }
        // Unlike updateUserId, the old city is not kept under an "old" key. A change persists the
        // new id and forces an upload, whose cityid header reads the updated field.
        cityId = getCityId();
        if (!cityId.equals(newCityId)) {
            cityId = newCityId;
            putStoredValue("cityID", newCityId);
            uploadReport(true);
        }
    }

    // Daily path: sends only when a previous success was recorded on a different day.
    public final void uploadIfStale() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f889de85f39aa1b1540c45afce01d26c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f889de85f39aa1b1540c45afce01d26c");
            return;
        }
        uploadReport(false);
    }

    // Runnable on the shared pool that performs one POST and reports the outcome to its reporter.
    // The 1024-byte buffer is reused to copy both the request and the response.
    public static final class UploadTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private MedusaReport reporter;
        private byte[] buffer;

        public UploadTask(MedusaReport r) {
            if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, "5444d653998ab2e84904b96537f9734d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, "5444d653998ab2e84904b96537f9734d");
                return;
            }
            buffer = new byte[1024];
            reporter = r;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e00096f109ca57235350463cfe73649a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e00096f109ca57235350463cfe73649a");
                return;
            }
            // A failed upload passes false, which markUpdated ignores. lastupdate therefore keeps
            // its old day, and the next uploadIfStale tries again.
            reporter.markUpdated(doUpload());
        }

        private boolean doUpload() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22ad4146d82f95d72c689053fb8c35c6", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22ad4146d82f95d72c689053fb8c35c6");
            }
            JSONObject jsonObject = reporter.buildReportBody();
            MedusaReporter.getTag();
            new StringBuilder("upload medusa : body :").append(jsonObject);
            // No body means the token or device id is missing; nothing is sent and the run counts
            // as failed.
            if (jsonObject == null) return false;

            HttpURLConnection conn = null;
            OutputStream os = null;
            InputStream is = null;

            boolean result = false;
            try {
                String urlString = reporter.getReportUrl();
                URL url = new URL(urlString);
                // The opened connection passes through two library wrappers before use. Headers
                // must be set before the body stream is opened.
                conn = (HttpURLConnection) HttpURLWrapper.wrapURLConnection(com.sankuai.waimai.trafficlimiter.injection.InjectionHelper.openConnection(url));

                reporter.setRequestHeaders(conn);

                // Connect and read timeouts are 15 seconds each; a timeout throws and ends with
                // result false.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");

                os = conn.getOutputStream();

                int len;
                // The JSON is encoded as UTF-8 and copied to the connection in 1024-byte chunks.
                ByteArrayInputStream bais = new ByteArrayInputStream(jsonObject.toString().getBytes("UTF-8"));

                if (os != null) {
                    while ((len = bais.read(buffer)) != -1) os.write(buffer, 0, len);

                    os.flush();
                }

                // For an error status, getInputStream below throws, so such responses end in the
                // catch with result false.
                int responseCode = conn.getResponseCode();
                MedusaReporter.getTag();
                new StringBuilder("upload medusa : response code :").append(responseCode);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                is = conn.getInputStream();
                while ((len = is.read(buffer)) != -1) baos.write(buffer, 0, len);

                // Decoded with the platform default charset. A body that is not a JSON object
                // throws JSONException and yields false.
                String response = new String(baos.toByteArray());
                JSONObject resJso = new JSONObject(response);
                // Success needs both HTTP 200 and a msg field equal to "success"; for example, 200
                // with msg "fail" gives false.
                result = responseCode == 200 && "success".equals(resJso.optString("msg"));
                MedusaReporter.getTag();
                new StringBuilder("upload medusa : response msg :").append(resJso.optString("msg"));
            } catch (Exception e) {
                // Any exception is only printed, and the method still returns normally with result
                // false.
                e.printStackTrace();
            } finally {
                // Each stream is closed on its own so a failing close does not skip the others,
                // and the connection is disconnected whenever it was opened.
                if (os != null)
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (is != null)
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (conn != null) conn.disconnect();
            }
            return result;
        }
    }

    // true forces an upload; false uploads only when lastupdate is set and is not today. An empty
    // lastupdate, as before any success, blocks the non-forced path, so the first upload has to be
    // forced.
    public void uploadReport(boolean report) {
        if (PatchProxy.isSupport(new Object[]{report ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "52bcbb8a57ff1d2fc515489166089adf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{report ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "52bcbb8a57ff1d2fc515489166089adf");
            return;
        }
        // Both paths need a push token and a device id; buildReportBody repeats the check when the
        // task runs.
        if (TextUtils.isEmpty(getPushToken()) || TextUtils.isEmpty(getDeviceId())) return;
        if (!report) {
            String lastUpload = getStoredValue("lastupdate", "");
            if (!TextUtils.isEmpty(lastUpload)) {
                // For example, a lastupdate from an earlier day differs from today's formatted
                // string and triggers an upload, while one from today does not.
                if (!lastUpload.equals(formatToday())) {
                    executor.execute(new UploadTask(this));
                }
            }
        } else executor.execute(new UploadTask(this));
    }

    @Override
    public final String getReportUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccd03b3bed635775c83cd30be177db67", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccd03b3bed635775c83cd30be177db67");
        }
        String baseUrl;
        // The host depends on PushUtils.isTestEnv for the application context; the path is the
        // same for both.
        if (PushUtils.isTestEnv(appContext)) baseUrl = "https://medusa.test-env.example";
        else baseUrl = "https://medusa.prod-env.example";
        return baseUrl + "/sdk/report";
    }

    @Override
    public final void setRequestHeaders(HttpURLConnection conn) {
        if (PatchProxy.isSupport(new Object[]{conn}, this, changeQuickRedirect, false, "7fe9033524a263b1063edd418f5a9aff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{conn}, this, changeQuickRedirect, false, "7fe9033524a263b1063edd418f5a9aff");
            return;
        }
        if (conn == null) return;
        // Headers carry the cached static package name and version, a fixed ct of 2, the SDK name
        // from PushUtils and the current city id.
        conn.addRequestProperty("Content-Type", "application/json");
        conn.addRequestProperty("Accept", "application/json");
        conn.addRequestProperty("ct", "2");
        conn.addRequestProperty("bundleid", packageName);
        conn.addRequestProperty("sdk", PushUtils.SDK);
        conn.addRequestProperty("appversion", appVersion);
        conn.addRequestProperty("cityid", getCityId());
    }

    @Override
    public final JSONObject buildReportBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ea3e815c8fec0e41516e0e59fdf395b", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ea3e815c8fec0e41516e0e59fdf395b");
        }
        // Returning null here makes doUpload skip the request.
        if (TextUtils.isEmpty(getPushToken()) || TextUtils.isEmpty(getDeviceId())) return null;

        JSONObject jso = new JSONObject();
        try {
            jso.put("newtk", getPushToken());
            jso.put("newdid", getDeviceId());
            jso.put("newuid", getUserId());

            // Old values come from the store as saved by the update methods; any that were never
            // saved are sent as "".
            jso.put("oldtk", getStoredValue("oldtk", ""));
            jso.put("olddid", getStoredValue("olddid", ""));
            jso.put("olduid", getStoredValue("olduid", ""));

            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(appContext);
            // ps reports whether notifications are enabled for the app, as "1" or "0".
            jso.put("ps", managerCompat.areNotificationsEnabled() ? "1" : "0");
        } catch (Throwable ignored) {
        }
        // A failure midway is swallowed, and the partly filled object is still returned and sent.
        return jso;
    }

    @Override
    public final void markUpdated(boolean success) {
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "c2ffd3846bbe89534a50dfac28f246f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "c2ffd3846bbe89534a50dfac28f246f2");
            return;
        }
        // Only a success stamps the date, which is the value uploadIfStale compares with today.
        if (success)
            putStoredValue("lastupdate", formatToday());
    }

    private String formatToday() {
        // Locked because upload tasks call this from pool threads while callers may call it from
        // their own threads.
        synchronized (dateFormat) {
            return dateFormat.format(new Date(System.currentTimeMillis()));
        }
    }
}

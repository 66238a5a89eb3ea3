/*
 * Sends the current test task id to a fixed HTTP endpoint and answers whether a bundle name and
 * version pair is in a held list of bundles. Both methods read shared static state: the bundles
 * list, plus targetBundle and taskId for reporting. Both are synchronized on the class, so they
 * never run over these fields at once. reportBundleInfo builds one OkHttpClient on first use and
 * reuses it on later calls. Before their own logic, both first ask PatchProxy whether a patch
 * should handle the call, and if so return its result instead.
 */
package com.meituan.android.mrn.update;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class AutoTestDownloadUtils {
    /**
     * Handed to PatchProxy on each guarded call; the code below runs only when
     * PatchProxy.isSupport reports no patch for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String tag = "AutoTestDownloadUtils";
    private static OkHttpClient httpClient;
    /**
     * When null or empty, reportBundleInfo sends nothing and containsBundle returns false.
     */
    private static List<Bundle> bundles;
    private static boolean inProgress;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Compared by reference, not by value, in reportBundleInfo, so an equal but distinct Bundle is
     * not reported.
     */
    private static Bundle targetBundle;
    /**
     * Until assigned, each report carries -1 as its task_id.
     */
    private static int taskId = -1;
    private static int retryCount;
    private static int pendingCount;
    private static final String HOST = "203.0.113.10";
    private static final String PORT = "8001";
    private static final String URL_CHECK_UPDATE = "checkBundleInfo";

    public static synchronized void reportBundleInfo(boolean report, final Bundle bundle) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{report ? (byte) 1 : (byte) 0, bundle}, null, changeQuickRedirect, true, "e64a9fc66f68c4de6dc9192d48555555", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{report ? (byte) 1 : (byte) 0, bundle}, null, changeQuickRedirect, true, "e64a9fc66f68c4de6dc9192d48555555");
            return;
        }
        if (!report || bundle == null || bundles == null || bundles.size() <= 0) {
            return;
        }

        // 仅处理当前的目标 bundle
        if (bundle != targetBundle) {
            return;
        }

        // The client is created once and kept in the static field. Its timeouts are 60000 ms to
        // connect and 20000 ms to read, and a write timeout of 0, which OkHttp 2 treats as no
        // timeout.
        if (httpClient == null) {
            OkHttpClient client = new OkHttpClient();
            // Interceptors are added before the client is stored, so every later call goes through
            // them.
            InjectionHelper.addOkHttp2Interceptor(client);
            OkHttp2Wrapper.addInterceptorToClient(client);
            httpClient = client;
            httpClient.setConnectTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(20 * 1000L, TimeUnit.MILLISECONDS);
            httpClient.setWriteTimeout(0 * 1000L, TimeUnit.MILLISECONDS);
        }

        try {
            JSONObject jsonBundle = new JSONObject();
            // The body holds only the task id, for example {"task_id":-1} before a task id is set.
            jsonBundle.put("task_id", taskId);

            String url = "http://" + HOST + ":" + PORT + "/" + URL_CHECK_UPDATE;

            Request request = new Request.Builder().url(url).method("POST", RequestBody.create(MediaType.parse("application/json"), jsonBundle.toString())).build();

            // Sent asynchronously; the outcome never reaches the caller, and the response is only
            // closed.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // Closing the body releases the underlying connection so the shared client can
                    // reuse it.
                    response.body().close();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A match needs both name and version equal to one entry; a null or empty name or version
     * returns false.
     */
    public static synchronized boolean containsBundle(final String bundleName, final String bundleVersion) {
        if (PatchProxy.isSupport(new Object[]{bundleName, bundleVersion}, null, changeQuickRedirect, true, "23eacb47a606a43c78f211d7b455acf1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundleName, bundleVersion}, null, changeQuickRedirect, true, "23eacb47a606a43c78f211d7b455acf1");
        }
        if (bundles == null || bundles.size() <= 0 || TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(bundleVersion)) {
            return false;
        }

        // Linear scan that skips null entries and stops at the first match.
        for (Bundle item : bundles) {
            if (item == null) {
                continue;
            }

            if (TextUtils.equals(bundleName, item.bundleName) && TextUtils.equals(bundleVersion, item.bundleVersion)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Not synchronized, unlike the two methods above; it reads the static flag directly.
     */
    public static boolean isInProgress() {
        return inProgress;
    }
}

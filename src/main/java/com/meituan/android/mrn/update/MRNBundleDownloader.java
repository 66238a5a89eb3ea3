/*
 * Fetches a bundle over HTTP with one shared OkHttp client, writes it to a given file and reports
 * the result through an UpdateCallback. downloadBundle enqueues the request. Its response handler
 * either treats the whole body as the bundle, or, for a multipart/mixed response, hands the body
 * to MultipartReader and writes only the last part. Both paths end in processBundleResult, which
 * settles the effective status code, writes the bytes to disk and fills an MRNUrlModel with timing
 * and size. Most methods first offer the call to PatchProxy and, when it reports support, return
 * its dispatched result instead of running their own body.
 */
package com.meituan.android.mrn.update;

import android.text.TextUtils;

import com.meituan.metrics.traffic.reflection.OkHttp2Wrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;
import com.facebook.infer.annotation.Assertions;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads remote mrn bundles to a local storage
 */
public class MRNBundleDownloader {
    /**
     * Matches a Content-Type such as multipart/mixed; boundary="abc" and captures abc. The
     * boundary must be in double quotes; an unquoted one fails the match, and the body is then
     * handled as a plain bundle.
     */
    private static final Pattern boundaryPattern = Pattern.compile("multipart/mixed;.*boundary=\"([^\"]+)\"");
    /**
     * Created and configured once in the constructor, then shared by every download made through
     * this instance.
     */
    private OkHttpClient client;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * downloader to other threads.
     */
    private static volatile MRNBundleDownloader instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Pattern getBoundaryPattern() {
        return boundaryPattern;
    }

    public static MRNBundleDownloader getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "035c3f4b0a2ebbac22b724059b9a4ef0", 4611686018427387904L)) {
            return (MRNBundleDownloader) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "035c3f4b0a2ebbac22b724059b9a4ef0");
        }
        // The outer check skips the class lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating a downloader.
        if (instance == null) {
            synchronized (MRNBundleDownloader.class) {
                if (instance == null) {
                    instance = new MRNBundleDownloader();
                }
            }
        }
        return instance;
    }

    public MRNBundleDownloader() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba06fd952eee65c03f860362525582b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba06fd952eee65c03f860362525582b9");
            return;
        }
        this.client = new OkHttpClient();
        // The interceptors are added before any call is made, so every request from this client
        // passes through them.
        InjectionHelper.addOkHttp2Interceptor(client);
        OkHttp2Wrapper.addInterceptorToClient(client);
        // A connect may take up to 60 s and each read may wait up to 20 s. A write timeout of 0
        // means OkHttp applies no write limit.
        client.setConnectTimeout(60000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(0L, TimeUnit.MILLISECONDS);
    }

    public final void downloadBundle(final String bundleURL,
            final File outputFile,
            final UpdateCallback callback) {
        Object[] objArr = {bundleURL, outputFile, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d28b59790a7dd2437bc0f298049a8fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d28b59790a7dd2437bc0f298049a8fb");
            return;
        }
        com.dianping.networklog.LogFacade.log("MRNBundleDownloader: downloadBundleFromURL " + bundleURL, 3);
        final Request request = new Request.Builder().url(bundleURL).build();
        final Call call = Assertions.assertNotNull(this.client.newCall(request));
        // Taken before enqueueing, so responseTime later covers queueing and network time up to
        // the point where the bundle bytes are about to be written.
        final long startTime = System.currentTimeMillis();
        // enqueue returns at once, and the callback methods run later on OkHttp's worker threads,
        // so UpdateCallback is invoked off the caller's thread.
        call.enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Request request, IOException e) {
                Object[] objArr = {request, e};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "457d0766339ef690621973902a5a9105", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "457d0766339ef690621973902a5a9105");
                    return;
                }
                com.dianping.networklog.LogFacade.log("MRNBundleDownloader: onFailure" + (e == null ? " " : e.getMessage()), 3);
                // Transport failures are reported with the fixed code 888 rather than an HTTP
                // status.
                callback.onError(e, 888);
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                Object[] objArr = {response};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc95dd5de67ff6fbcf40719a0ec19de5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc95dd5de67ff6fbcf40719a0ec19de5");
                    return;
                }
                com.dianping.networklog.LogFacade.log("MRNBundleDownloader: onResponse ", 3);
                try {
                    // A cancelled call, or a response without a body, is reported as error 888 and
                    // nothing is written to the output file.
                    if (call == null || call.isCanceled() || response == null || response.body() == null) {
                        com.dianping.networklog.LogFacade.log("MRNBundleDownloader: response is null ", 3);
                        callback.onError(new Exception("response is null"), 888);
                        return;
                    }
                    // response.request() is the last request sent, so after redirects this URL can
                    // differ from bundleURL; it is used only in error text.
                    final String requestUrl = response.request().urlString();
                    String contentType = response.header("content-type", null);
                    if (!TextUtils.isEmpty(contentType)) {
                        Matcher matcher = MRNBundleDownloader.getBoundaryPattern().matcher(contentType);
                        if (matcher.find()) {
                            com.dianping.networklog.LogFacade.log("MRNBundleDownloader: multipart contentType", 3);
                            // readParts calls onPart once per part, in stream order, and returns
                            // false when the stream ends before the closing delimiter.
                            if (!new MultipartReader(response.body().source(), matcher.group(1)).readParts(new MultipartReader.PartListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onPart(Map<String, String> headers, Buffer content, boolean isLast) throws IOException {
                                    Object[] objArr = {headers, content, Byte.valueOf(isLast ? (byte) 1 : (byte) 0)};
                                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "083e895c3343b3390e458a4dc8c9034f", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "083e895c3343b3390e458a4dc8c9034f");
                                        return;
                                    }
                                    // Only the part before the closing delimiter is stored as the
                                    // bundle. Its part headers are passed along so that an
                                    // X-Http-Status header can override the outer HTTP status.
                                    if (isLast) {
                                        MRNBundleDownloader.processBundleResult(MRNBundleDownloader.this, requestUrl, startTime, headers, response, content, outputFile, callback);
                                    } else if (headers.containsKey("Content-Type") && headers.get("Content-Type").equals("application/json")) {
                                        try {
                                            JSONObject json = new JSONObject(content.readUtf8());
                                            String status = null;
                                            if (json.has("status")) {
                                                status = json.getString("status");
                                            }
                                            Integer done = null;
                                            if (json.has("done")) {
                                                done = Integer.valueOf(json.getInt("done"));
                                            }
                                            Integer total = null;
                                            if (json.has("total")) {
                                                total = Integer.valueOf(json.getInt("total"));
                                            }
                                        } catch (JSONException e) {
                                            // A malformed JSON part is only logged; reading
                                            // continues with the next part.
                                            com.dianping.networklog.LogFacade.log(String.format("MRNLogan parsing progress error:%s  bundleURL:%s", e.toString(), bundleURL), 3);
                                        }
                                    }
                                }
                            })) {
                                com.dianping.networklog.LogFacade.log("MRNBundleDownloader: Error while reading multipart response", 3);
                                // The error code here is the outer HTTP status. The URL in the
                                // text is the one originally requested, not the one after
                                // redirects.
                                callback.onError(new RuntimeException("Error while reading multipart response.\n\nResponse code: "
                                        + response.code() + "\n\nURL: " + request.urlString() + "\n\n"), response.code());
                            }
                            // Returns on both outcomes, so the plain-body path below never touches
                            // a body the multipart reader has already consumed.
                            return;
                        }
                    }
                    // Non-multipart response: the whole body is the bundle. Headers are null, so
                    // only the HTTP status decides success.
                    MRNBundleDownloader.processBundleResult(MRNBundleDownloader.this, requestUrl, startTime, null, response, Okio.buffer(response.body().source()), outputFile, callback);
                } catch (Throwable e) {
                    if (response != null && response.body() != null) {
                        try {
                            response.body().close();
                        } catch (IOException ignored) {
                        }
                    }
                    callback.onError(e, 888);
                }
            }
        });
    }

    /**
     * Static, but takes the downloader so that the PatchProxy dispatch has a receiver. It runs on
     * the OkHttp callback thread, from either the plain-body path or the last multipart part.
     */
    public static void processBundleResult(MRNBundleDownloader mrnBundleDownloader,
            String requestUrl,
            long startTime,
            Map<String, String> headers,
            Response response,
            BufferedSource content, File outputFile, UpdateCallback callback) throws IOException {
        Object[] objArr = {requestUrl, new Long(startTime), headers, response, content, outputFile, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, mrnBundleDownloader, changeQuickRedirect2, false, "a570d64b10b938a3a11d5ee3fc3fbe4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, mrnBundleDownloader, changeQuickRedirect2, false, "a570d64b10b938a3a11d5ee3fc3fbe4f");
            return;
        }
        com.dianping.networklog.LogFacade.log("MRNBundleDownloader: processBundleResult", 3);
        // A null response is reported with the fixed code 889.
        if (response == null) {
            com.dianping.networklog.LogFacade.log("MRNBundleDownloader: processBundleResult response is null", 3);
            callback.onError(new RuntimeException("response is null"), 889);
            return;
        }
        int statusCode = response.code();
        // Example: HTTP 200 but the last part carries X-Http-Status: 404, so statusCode becomes
        // 404 and the error path runs. A value such as "abc" fails to parse and the HTTP code
        // stays.
        if (headers != null && headers.containsKey("X-Http-Status")) {
            try {
                statusCode = Integer.parseInt(headers.get("X-Http-Status"));
            } catch (NumberFormatException unused) {
            }
        }
        // The comparison is exact, so a 204 or 206 also counts as an error. The remaining body is
        // read fully and included in the message.
        if (statusCode != 200) {
            String body = content.readUtf8();
            com.dianping.networklog.LogFacade.log("MRNBundleDownloader: statusCode is not 200", 3);
            callback.onError(new RuntimeException("The server returned response error code: " + statusCode + "\n\nURL: " + requestUrl + "\n\nBody:\n" + body), statusCode);
            return;
        }
        MRNUrlModel mrnUrlModel = new MRNUrlModel();
        // Milliseconds since startTime, narrowed to int.
        mrnUrlModel.responseTime = (int) (System.currentTimeMillis() - startTime);
        Sink output = null;
        try {
            output = Okio.sink(outputFile);
            // Drains all remaining content bytes into the file through the sink.
            content.readAll(output);
            int length = -1;
            // The size stays -1 when the file does not exist afterwards or is not a regular file.
            if (outputFile != null && outputFile.exists() && outputFile.isFile()) {
                length = (int) outputFile.length();
            }
            mrnUrlModel.responseBytes = length;
            // Example: an empty body writes 0 bytes, so code becomes -999 while onSuccess is still
            // called. Callers tell such results apart by code, not by which callback fired.
            mrnUrlModel.code = length <= 0 ? -999 : statusCode;
            com.dianping.networklog.LogFacade.log("MRNBundleDownloader: success", 3);
            callback.onSuccess(mrnUrlModel);
        } finally {
            // Runs on both success and exception. It closes the file sink, the response body and
            // the content source; an exception still propagates to onResponse's catch.
            if (output != null) {
                output.close();
            }
            if (response.body() != null) {
                response.body().close();
            }
            if (content != null) {
                content.close();
            }
        }
    }
}

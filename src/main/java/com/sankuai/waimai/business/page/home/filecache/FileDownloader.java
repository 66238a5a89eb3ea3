/*
 * Downloads a URL into a DiskFileCache entry keyed by that URL and reports the outcome through
 * Callback2. downloadToCache skips the network when the URL is empty or the entry already exists.
 * Otherwise it opens a connection through openConnection, which follows up to five redirects, and
 * streams a 200 response body into the cache. Any exception, including a non-200 status, removes
 * the entry and goes to onError, while save's boolean chooses between onSuccess and onFailure. All
 * work runs on the calling thread, so it blocks for as long as the network does.
 */
package com.sankuai.waimai.business.page.home.filecache;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mtplayer.video.proxy.ProxyException;
import com.meituan.metrics.traffic.hurl.HttpURLWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to build DiskFileCache instances.
     */
    private Context context;

    /**
     * onSuccess and onFailure follow a completed save and onError follows any exception; none is
     * called when the download is skipped.
     */
    public interface Callback2 {
        void onError(Throwable th);

        void onFailure();

        void onSuccess();
    }

    public FileDownloader(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.context = context2;
    }

    public final void download(String url, Callback2 callback2) {
        Object[] objArr = {url, callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Passing no directory selects the default package cache location.
            downloadToCache(url, callback2, null);
        }
    }

    public final void downloadToCache(String url, Callback2 callback2, String cacheSaveDir) {
        Object[] objArr = {url, callback2, cacheSaveDir};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // An empty or null URL returns silently, without any callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty cacheSaveDir selects the package cache directory; otherwise it is appended to
        // the external storage root as given.
        FileCache cache = TextUtils.isEmpty(cacheSaveDir) ? new DiskFileCache(this.context) : new DiskFileCache(this.context, cacheSaveDir);
        cache.setKey(url);
        // An existing entry counts as done: no request is made and no callback fires.
        if (cache.exists()) {
            return;
        }
        try {
            HttpURLConnection con = openConnection(url, 10000);
            // openConnection returns only non-redirect connections, so any other status here, such
            // as 204 or 404, becomes an exception handled below; a null connection maps to -1.
            int statusCode = con == null ? -1 : con.getResponseCode();
            if (statusCode != 200) {
                StringBuilder sb = new StringBuilder();
                sb.append("Status Code =");
                sb.append(statusCode);
                throw new Exception(sb.toString());
            }
            // save reads the response stream to its end; the stream is not closed here.
            boolean success = cache.save(con.getInputStream());
            if (callback2 == null) {
                return;
            }
            if (!success) {
                callback2.onFailure();
                return;
            }
            callback2.onSuccess();
        } catch (Exception e) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("url:");
            sb2.append(url);
            sb2.append("\t\texception:");
            sb2.append(e.toString());
            LogUtils2.e("FileDownloader", sb2.toString());
            // Deletes whatever is stored under the key before reporting, so a later call retries
            // instead of finding an entry.
            cache.remove();
            if (callback2 != null) {
                callback2.onError(e);
            }
        }
    }

    private HttpURLConnection openConnection(String url, int timeout) throws Exception {
        Object[] objArr = {url, 10000};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (HttpURLConnection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        String urlString = url;
        int redirectionCount = 0;
        // Follow redirects manually, at most 5 times.
        while (true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) HttpURLWrapper.wrapURLConnection(InjectionHelper.openConnection(new URL(urlString)));
                // Connect and read timeouts are each 10000 ms on every hop.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try {
                    int responseCode = connection.getResponseCode();
                    // Only 301, 302, 303, 305 and 307 count as redirects; any other code, 308
                    // included, ends the loop and returns the connection.
                    boolean isRedirect = responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 305 || responseCode == 307;
                    if (isRedirect) {
                        // The next hop uses the Location header exactly as given, without
                        // resolving it against the current URL, and each hop is reported through
                        // LogReporter.
                        urlString = connection.getHeaderField("Location");
                        redirectionCount++;
                        connection.disconnect();
                        PageLogConfig pageLogConfig = new PageLogConfig();
                        StringBuilder sb = new StringBuilder();
                        sb.append(urlString);
                        sb.append("#redirect");
                        LogReporter.report(pageLogConfig.setType("download_with_cache_redirect").setTag("download_redirect").setMessage(sb.toString()).setEnabled(true).build());
                    }
                    // The count is checked after incrementing, so five redirects are followed and
                    // the sixth throws, e.g. six chained 302s fail with "Too many redirects: 6".
                    if (redirectionCount > 5) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("Too many redirects: ");
                        sb2.append(redirectionCount);
                        throw new Exception(sb2.toString());
                    } else if (!isRedirect) {
                        return connection;
                    }
                } catch (IOException e) {
                    // A plain Exception is not an IOException, so the outer catch below does not
                    // convert it.
                    throw new Exception("network failed in getResponseCode()", e);
                }
            } catch (IOException e2) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("open url failed , url = ");
                sb3.append(urlString);
                throw new ProxyException(sb3.toString(), e2);
            }
        }
    }
}

/*
 * Decides whether a WebView request can be answered from a local offline cache, and builds the
 * response. setUrl must run first: it records the page URL and whether offline serving is allowed
 * for it. loadOffline then matches the request to a ServiceConfig by scope. It serves a valid
 * cached file, or else downloads the resource and wraps the body so that a complete successful
 * download gets saved. Cached files are reference-counted through KeyedRefLocks: a count is taken
 * when a file is served, and CacheFileStream.close releases it.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.android.knb.KnbDebugSwitch;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class OfflineCacheHandler {

  public static final String[] SECURE_SCHEMES = {"https"};

  public volatile String baseUrl;

  private volatile boolean offlineEnabled = true;

  public OfflineCacheHandler() {
  }

  public final void setUrl(String url) {
    baseUrl = url;
    final Uri data = Uri.parse(url);
    offlineEnabled = !(data == null || !data.isHierarchical() || "0".equals(data.getQueryParameter("offline")));
  }

  public final BundleResource loadOffline(final String url) {
    boolean ok = false;
    try {
      final long start = System.currentTimeMillis();
      // Returns null whenever offline handling does not apply. That covers Android below Lollipop,
      // an empty request or page URL, the local or remote switch being off, no matching config, or
      // a config marked exclude.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
      if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) return null;

      ok = offlineEnabled && KNBWebManager.isSwitchOn("switch_using_offline", true);
      if (!ok) return null;

      final ServiceConfig config;
      final String scope;
      final ServiceWorkerManager instance = ServiceWorkerManager.getInstance();
      Pair<String, ServiceConfig> bestMatch = findServiceConfig(instance, url, baseUrl);
      if (bestMatch == null) {
        if (ServiceWorkerManager.debug) mlog("gor url: " + url + " no matched config");
        return null;
      }
      if (ServiceWorkerManager.debug) mlog("gor url: " + url + " scope: " + bestMatch.first + " config: " + bestMatch.second);
      scope = bestMatch.first;
      config = bestMatch.second;
      if (config.isExclude()) return null;
      // Touches the matched scope (which may be "GlobalConfig") before any cache lookup, so this
      // runs even when the entry later misses.
      CacheManager.getInstance().touch(scope);

      BundleResource result = new BundleResource();
      result.version = "UTF-8";
      result.file = "Cache OK";
      String mime = config.getMime();
      // An explicit MIME type on the config wins over one guessed from the URL.
      result.name = TextUtils.isEmpty(mime) ? JsonHelper.guessMimeType(url) : mime;
      result.channel = scope;
      // ok turns true only on a cache hit, so the debug report records network-served results as
      // not offline.
      ok = fetchOrServe(url, config, result);

      if (!ok) {
        // On a miss, the same result object is filled from the network; the result is returned
        // even if that download fails.
        fetchAndCache(url, config, result);
      }

      logDbg(url, start, ok, result);
      return result;
    } catch (final Throwable th) {
      // Failures surface as exceptions only when the debug switch is on; otherwise the request
      // falls through to null.
      if (KnbDebugSwitch.isDebugEnabled()) throw new RuntimeException(th);
    }
    return null;
  }

  private static final String TAG = "knb_sw";

  // Trace hook; intentionally does nothing.
  private static void mlog(String message) {
  }

  /**
   * Picks the first config matching {@code url}, looking first in the stored scopes that
   * prefix {@code pageUrl} and then in the global config.
   */
  private Pair<String, ServiceConfig> findServiceConfig(ServiceWorkerManager manager, String url, String pageUrl) {
    List<String> scopes;
    Cursor cursor = SwDatabaseHelper.getInstance().getReadableDatabase().query(true, "s_config",
        new String[]{"scope"}, null, null, null, null, "scope DESC", null);
    if (cursor == null) {
      scopes = Collections.emptyList();
    } else {
      scopes = new LinkedList<>();
      int columnIndex = cursor.getColumnIndex("scope");
      while (cursor.moveToNext()) {
        scopes.add(cursor.getString(columnIndex));
      }
      cursor.close();
      if (ServiceWorkerManager.debug) mlog("ssl: " + scopes);
    }
    // Walks backward so that removing an element does not skip the one after it.
    for (int i = scopes.size() - 1; i >= 0; i--) {
      if (!pageUrl.startsWith(scopes.get(i))) {
        scopes.remove(i);
      }
    }
    for (String scope : scopes) {
      for (ServiceConfig config : manager.loadConfigs(scope)) {
        if (config.match(url)) return Pair.create(scope, config);
      }
    }
    for (ServiceConfig config : manager.loadConfigs("GlobalConfig")) {
      if (config.match(url)) return Pair.create("GlobalConfig", config);
    }
    return null;
  }

  private void logDbg(String url, long mStart, boolean ok, BundleResource result) {
    // Only runs in debug mode. It posts a JSON summary of one lookup synchronously on the calling
    // thread, and logs any error instead of throwing it.
    if (!ServiceWorkerManager.debug) return;
    try {
      final ServiceWorkerManager instance = ServiceWorkerManager.getInstance();
      final Retrofit retrofit = instance.retrofit;

      JSONObject jo = new JSONObject();
      jo.put("url", url);
      jo.put("ts", mStart);
      jo.put("type", result.name);
      jo.put("scope", result.channel);
      String bundleGroup = result.md5;
      if (TextUtils.isEmpty(bundleGroup)) {
        bundleGroup = "default";
      }
      jo.put("group", bundleGroup);
      jo.put("offline", ok);

      Context cxt = instance.appContext;
      String packname = cxt.getPackageName();
      jo.put("appVersion", cxt.getPackageManager().getPackageInfo(packname, 0).versionName);
      jo.put("app", packname);

      jo.put("os", "Android");
      jo.put("osVersion", Build.VERSION.RELEASE);

      jo.put("titansxVersion", "11.14.7");

      KnbDebugSwitch.DebugEnvironment debugEnvironment = KnbDebugSwitch.getDebugEnvironment();
      // Without a debug environment there is no device id to report, so nothing is sent.
      if (debugEnvironment == null) {
        Log.e(TAG, "no environment to debug");
        return;
      }
      String deviceId = debugEnvironment.getUuid();
      // Prefers the uuid and falls back to the device id when the uuid is empty.
      if (TextUtils.isEmpty(deviceId)) {
        deviceId = debugEnvironment.getDeviceId();
      }
      jo.put("uuid", deviceId);

      Response<ResponseBody> resp = retrofit.create(Api.class).postJSON(
          "http://bundle-admin.example/api/admin/debug",
          jo).execute();
      mlog("off info report code: " + resp.code());
    } catch (Throwable th) {
      Log.e(TAG, null, th);
    }
  }

  private void copyHeaders(Map<String, String> headers, final Map<String, String> target) {
    if (headers == null || headers.isEmpty()) return;

    for (Map.Entry<String, String> entry : headers.entrySet()) {
      // Keys are lowercased, so later copies replace earlier ones whatever their case.
      target.put(entry.getKey().toLowerCase(), entry.getValue());
    }
  }

  private boolean fetchOrServe(String url, ServiceConfig config, BundleResource result) {
    // The cache key and the relative file path are the same string; with noQuery set, the key
    // ignores the query part.
    final String path = CacheMaintenance.getKey(url, config.isNoQuery());
    String key = path;
    boolean ok = false;
    String scope = config.scope;
    CacheManager cacheManager = CacheManager.getInstance();
    final CacheEntry entry = cacheManager.findEntry(scope, key);
    if (entry == null || !config.isValid(entry)) return false;
    try {
      final File cacheFile = new File(CacheMaintenance.getResourceDir(scope), path);
      // An entry whose file has vanished is deleted, so the next lookup goes straight to the
      // network.
      if (!cacheFile.exists()) {
        cacheManager.deleteEntry(scope, key);
        return false;
      }

      // Takes a reference on the key before handing out the file. If that fails, the entry is
      // dropped and the request is treated as a miss.
      ok = KeyedRefLocks.updateRefCount(key, true);
      if (!ok) {
        cacheManager.deleteEntry(scope, key);
        return false;
      }

      entry.hitCount = entry.hitCount + 1;
      cacheManager.saveEntry(entry);

      final Map<String, String> hdr = new HashMap<>();
      copyHeaders(entry.headers, hdr);
      // Config headers override stored entry headers. Headers loaded from JsonHelper are used only
      // when both of those are empty.
      copyHeaders(config.getHeaders(), hdr);
      if (hdr.isEmpty()) copyHeaders(JsonHelper.loadHeaders(url), hdr);
      //----------------append extra headers for webview----------------
      hdr.put("x-titansx-link", "offline");
      //----------------append extra headers for webview----------------
      result.headers = hdr;

      result.stream = new CacheFileStream(cacheFile);
      result.code = HttpURLConnection.HTTP_OK;
      // This field carries the file length in bytes here, and result.md5 carries the entry's
      // group.
      result.timestamp = cacheFile.length();
      result.md5 = entry.group;

      return true;
    } catch (final Throwable th) {
      if (ServiceWorkerManager.debug) Log.e(TAG, null, th);
      result.stream = null;
      // Releases the reference taken above, since no stream will reach a caller to release it on
      // close.
      if (ok) {
        KeyedRefLocks.updateRefCount(key, false);
      }
      return false;
    }
  }

  private void fetchAndCache(final String url, final ServiceConfig config, final BundleResource result) {
    InputStream inputStream = null;
    long timestamp = -1;

    final Map<String, String> headers = new HashMap<>();
    ServiceWorkerManager instance = ServiceWorkerManager.getInstance();
    try {
      final Response<ResponseBody> resp = instance.retrofit.create(Api.class).load(url).execute();
      result.code = resp.code();
      String msg = resp.message();
      if (msg == null) msg = "unknown";
      result.file = msg;
      final ResponseBody body = resp.body();
      if (body != null) {
        timestamp = System.currentTimeMillis();
        final List<Header> hdrs = resp.headers();
        if (hdrs != null) {
          for (Header header : hdrs) {
            headers.put(header.getName(), header.getValue());
          }
        }
        result.headers = headers;
        inputStream = body.source();
        // Carries the body's content length, in the same field the cache path fills with the file
        // size.
        result.timestamp = body.contentLength();
      }
    } catch (Throwable th) {
      if (ServiceWorkerManager.debug) Log.e(TAG, "retrofitDownload", th);
      inputStream = null;
    }

    if (inputStream == null) return;
    // Only 2xx responses (200 to 299) are cached; any other status is passed through unwrapped.
    // With no body, or when the request throws, result.stream is left unset.
    if (result.code < HttpURLConnection.HTTP_OK || result.code >= HttpURLConnection.HTTP_MULT_CHOICE) {
      result.stream = inputStream;
      return;
    }

    final String scope = config.scope;
    final boolean noQuery = config.noQuery;
    final long stamp = timestamp;
    result.stream = new CachingInputStream(inputStream, null,
        new CachingInputStream.StreamCallback() {
          // The entry is built when the stream is wrapped, using the response headers as received
          // (not lowercased) and the time the body arrived.
          public CacheEntry entry = new CacheEntry.CacheEntryBuilder()
              .setScope(scope)
              .setKey(url, noQuery)
              .setHeaders(headers)
              .setStamp(stamp)
              .entry;

          @Override
          public final void onComplete(final boolean downloaded, final ByteArrayOutputStream baos) {
            // A partial or aborted read leaves the cache untouched. A complete body is saved with
            // one hit already counted for this first use.
            if (!downloaded) return;
            entry.hitCount = entry.hitCount + 1;
            BundleCacheManager.saveBundleStream(new ByteArrayInputStream(baos.toByteArray()), entry);
          }
        });
  }

  /**
   * File stream for a cache hit. Closing it gives back the reference that fetchOrServe took.
   */
  public static final class CacheFileStream extends FileInputStream {

    public AtomicBoolean closed;

    public File file;

    public CacheFileStream(final File file) throws FileNotFoundException {
      super(file);
      this.closed = new AtomicBoolean(false);
      this.file = file;
    }

    @Override
    public final void close() throws IOException {
      super.close();
      // The flag makes the release happen at most once, even if close is called repeatedly or from
      // several threads. The key used is the file's name.
      if (closed.compareAndSet(false, true)) {
        KeyedRefLocks.updateRefCount(file.getName(), false);
      }
    }
  }

  public interface ResultCallback {
    void onResult(String url, int code, String body);
  }
}

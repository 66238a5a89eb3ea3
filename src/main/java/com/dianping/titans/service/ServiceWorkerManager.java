/*
 * Keeps one process-wide manager for offline caching: init builds it once, starts the global
 * config fetch and trims the bundle cache. Service configs are stored per scope in the SQLite
 * table s_config, replaced as a whole by saveConfigs and read back by loadConfigs. Each WebView
 * gets one lazily created OfflineCacheHandler, kept weakly under lock and dropped by
 * releaseWebView. registerScope and removeScope return false while the offline switch is off, and
 * refreshScopes removes scopes whose cached bundle name appears in registeredScopes.
 */
package com.dianping.titans.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.KnbDebugSwitch;
import com.sankuai.meituan.android.knb.KnbExecutor;
import com.dianping.titans.utils.UrlConstants;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Service Worker Manager
 */
public final class ServiceWorkerManager {

    /**
     * Gates the diagnostic logging here and in the callbacks; volatile so a change is seen by
     * handler and network threads.
     */
    public static volatile boolean debug;

    /**
     * Volatile so the double-checked creation in init publishes a fully built manager to threads
     * that read it without locking.
     */
    private static volatile ServiceWorkerManager instance;
    /**
     * Weak keys let a WebView's handler be collected with the WebView even if releaseWebView is
     * never called; it is only read or changed while holding lock.
     */
    private Map<WebView, OfflineCacheHandler> webViewStates = new WeakHashMap<>();
    /**
     * Maps a scope to a list of bundle names; refreshScopes reads it while synchronized on the map
     * itself.
     */
    public Map<String, List<String>> registeredScopes = new HashMap<>();
    private Object lock = new Object();
    Context appContext;
    Retrofit retrofit;

    /**
     * Gives RegisterTask the manager's Retrofit, so each task sends its request through the same
     * client and converters.
     */
    public static Retrofit getRetrofit(ServiceWorkerManager manager) {
        return manager.retrofit;
    }

    private ServiceWorkerManager(Context context) {
        // Holds the application context rather than the one passed in, so the singleton keeps no
        // reference to a shorter-lived context.
        this.appContext = context.getApplicationContext();
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.host.example")
                .callFactory(UrlConnectionCallFactory.create())
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<JSONObject, RequestBody> requestBodyConverter(Type type,
                                                                                   Annotation[] parameterAnnotations,
                                                                                   Annotation[] methodAnnotations,
                                                                                   Retrofit retrofit) {
                        if (type == JSONObject.class) {
                            return new Converter<JSONObject, RequestBody>() {
                                @Override
                                public RequestBody convert(JSONObject value) throws IOException {
                                    // A null JSONObject becomes an empty body; otherwise the JSON
                                    // text is sent as UTF-8 bytes.
                                    byte[] content = value == null ? new byte[0] : value.toString().getBytes("UTF-8");
                                    return RequestBodyBuilder.build(content, "application/json; charset=UTF-8");
                                }
                            };
                        }
                        return null;
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build();

    }

    /**
     * 获取 ServiceWorkerManager 单例对象，init 之后才可用
     */
    @SuppressWarnings("unused")
    public static ServiceWorkerManager getInstance() {
        // Returns null until init has succeeded; it never initializes anything itself.
        return instance;
    }

    /**
     * 获取 ServiceWorkerManager 单例对象，未初始化时先进行 init
     */
    @SuppressWarnings("unused")
    public static ServiceWorkerManager getOrInit(Context context) {
        // Returns null when no manager exists yet and init cannot build one, which happens for a
        // null context.
        if (instance == null) {
            if (!init(context)) {
                return null;
            }
        }
        return instance;
    }

    /**
     * 初始化，init 之后才能开始使用 Service Worker
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean init(Context context) {
        // Double-checked locking: the unlocked check skips the monitor once the manager is built,
        // and the second check inside stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ServiceWorkerManager.class) {
                if (instance == null && context != null) {
                    instance = new ServiceWorkerManager(context);

                    // The global config is fetched asynchronously; GlobalConfigCallback later
                    // registers the reply under the GlobalConfig scope.
                    final String url = UrlConstants.swGlobalConfigUrl;
                    instance.retrofit.create(Api.class).getServiceConfig(url).enqueue(new GlobalConfigCallback(instance));
                    BundleCacheManager.trimCache(instance.appContext);
                }
            }
        }
        // Runs on every call, outside the lock, whether or not this call built the manager.
        if (!KNBWebManager.isInited()) {
            KNBWebManager.init(context);
        }
        // True whenever a manager exists, including one built by an earlier call, even if this
        // call's context was null.
        return instance != null;
    }

    /**
     * Whether the offline service can be used: it is set up (or is now) and its switch is on.
     */
    public static boolean isAvailable(Context context) {
        // init runs first, so checking availability can also build the manager; the offline switch
        // must be on as well.
        return init(context) && KNBWebManager.isSwitchOn("switch_using_offline", true);
    }

    /**
     * 直接从 instance 获取 Service Worker Manager
     */
    @SuppressWarnings("unused")
    public static ServiceWorkerManager getExistingInstance() {
        return instance;
    }

    /**
     * 获取 WebView 的 Service Worker 缓存方案
     */
    public static OfflineCacheHandler getWebViewState(WebView webView) {
        // A null WebView or a failed init yields null, logged with a fresh exception's stack trace
        // when debug is on.
        if (webView == null || !init(webView.getContext())) {
            if (debug) {
                Log.e("knb_sw", "state error", new Exception());
            }
            return null;
        }
        // Read once after init has returned true, so it is non-null here.
        ServiceWorkerManager manager = instance;
        // Lookup and insert happen under one lock, so two threads asking for the same WebView get
        // the same handler.
        synchronized (manager.lock) {
            OfflineCacheHandler handler = manager.webViewStates.get(webView);
            if (handler != null) {
                return handler;
            }
            handler = new OfflineCacheHandler();
            manager.webViewStates.put(webView, handler);
            return handler;
        }
    }

    /**
     * webview 释放后时调用此函数，用来清理内存，保存缓存信息
     */
    @SuppressWarnings("unused")
    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        final ServiceWorkerManager manager = instance;
        if (manager == null) {
            return;
        }
        // Before the WebView is forgotten, cached entries are saved and the bundle cache is
        // trimmed, both on the calling thread.
        CacheManager.getInstance().save();
        BundleCacheManager.trimCache(manager.appContext);

        synchronized (manager.lock) {
            manager.webViewStates.remove(webView);
        }
    }

    /**
     * 注册 Service 配置
     *
     * @param scope          使用 Service 的路径上下文
     * @param serviceConfigs Service 配置
     * @return 是否注册成功
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean registerScope(String scope, List<ServiceConfig> serviceConfigs) {
        // Returns false for an off switch, an empty scope or a failed save; any other error is
        // rethrown while the KNB debug switch is on and otherwise also gives false.
        try {
            if (!KNBWebManager.isSwitchOn("switch_using_offline", true)) {
                return false;
            }

            if (debug) {
                Log.d("knb_sw", "rg: " + scope + " - " + serviceConfigs, new Exception());
            }

            if (TextUtils.isEmpty(scope)) {
                return false;
            }
            // A null config list only clears the scope's stored configs, which removeScope uses.
            return saveConfigs(scope, serviceConfigs);
        } catch (Throwable e) {
            if (KnbDebugSwitch.isEnabled()) {
                throw e;
            }
            return false;
        }
    }

    /**
     * 取消指定 service 配置
     *
     * @param scope service 配置指定的路径
     * @return 是否成功
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean removeScope(String scope) {
        try {
            if (!KNBWebManager.isSwitchOn("switch_using_offline", true)) {
                return false;
            }

            if (debug) {
                Log.d("knb_sw", "ur: " + scope, new Exception());
            }

            if (TextUtils.isEmpty(scope)) {
                return false;
            }
            // Order: stored configs are cleared first, then the scope's rows in the cache table,
            // and bundle files are deleted later by a task posted to the KNB executor handler, so
            // this returns true before that deletion runs.
            saveConfigs(scope, null);
            SwDatabaseHelper.getInstance().getWritableDatabase().delete("cache", "scope=?", new String[]{scope});
            KnbExecutor.Holder.INSTANCE.handler.post(new BundleDeleteTask(scope));
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    /**
     * 读取指定 scope 的 Service Worker 配置
     *
     * @param scope 查找的 scope
     * @return 配置列表
     */
    List<ServiceConfig> loadConfigs(String scope) {
        // Rows come back sorted by file in descending order; a null cursor gives an empty list.
        Cursor cursor = SwDatabaseHelper.getInstance().getReadableDatabase()
                .query("s_config",
                        new String[]{"scope", "url", "file", "mime", "headers", "maxAge", "exclude", "noQuery", "hash"},
                        "scope=?",
                        new String[]{scope}, null, null,
                        "file DESC", null);
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<ServiceConfig> list = new LinkedList<>();
        int scopeIndex = cursor.getColumnIndex("scope");
        int urlIndex = cursor.getColumnIndex("url");
        int fileIndex = cursor.getColumnIndex("file");
        int mimeIndex = cursor.getColumnIndex("mime");
        int headersIndex = cursor.getColumnIndex("headers");
        int maxAgeIndex = cursor.getColumnIndex("maxAge");
        int excludeIndex = cursor.getColumnIndex("exclude");
        int noQueryIndex = cursor.getColumnIndex("noQuery");
        int hashIndex = cursor.getColumnIndex("hash");
        // Each row becomes one ServiceConfig: headers are parsed from JSON text and the 0/1
        // integers for exclude and noQuery become booleans, so a stored 1 reads as true.
        while (cursor.moveToNext()) {
            ServiceConfig config = new ServiceConfig();
            config.scope = cursor.getString(scopeIndex);
            config.urlRegular = cursor.getString(urlIndex);
            config.file = cursor.getString(fileIndex);
            config.mime = cursor.getString(mimeIndex);
            config.headers = JsonHelper.fromJson(cursor.getString(headersIndex), Map.class);
            config.maxAge = cursor.getInt(maxAgeIndex);
            config.exclude = cursor.getInt(excludeIndex) != 0;
            config.noQuery = cursor.getInt(noQueryIndex) != 0;
            config.hash = cursor.getString(hashIndex);
            list.add(config);
        }
        cursor.close();
        if (debug) {
            StringBuilder sb = new StringBuilder("ssc: ");
            sb.append(list);
        }
        return list;
    }

    /**
     * 清除 scope 指定的配置并更新为新的配置
     *
     * @param scope scope
     * @param list  新的配置列表
     */
    private boolean saveConfigs(String scope, List<ServiceConfig> list) {
        if (debug) {
            StringBuilder sb = new StringBuilder("usc: ");
            sb.append(scope).append("\n");
            sb.append(list);
        }
        // Delete and inserts share one transaction, so a scope's configs are replaced all at once.
        // If an insert throws, nothing is marked successful and endTransaction rolls back, keeping
        // the old rows, and false is returned.
        SQLiteDatabase database = SwDatabaseHelper.getInstance().getWritableDatabase();
        database.beginTransaction();
        try {
            database.delete("s_config",
                    "scope=?", new String[]{scope});
            if (list != null) {
                for (ServiceConfig config : list) {
                    // Configs without their own scope take the argument's scope, changing the
                    // caller's objects; saving a config whose scope is null under "a" inserts a
                    // row with scope "a" and leaves that config's scope set to "a".
                    if (TextUtils.isEmpty(config.scope)) {
                        config.scope = scope;
                    }
                    database.insert("s_config", null, toContentValues(config));
                }
            }
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            if (debug) {
                Log.e("knb_sw", null, e);
            }
            return false;
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Writes the same nine columns loadConfigs reads, mirroring it: headers as JSON text and the
     * two flags as 1 or 0.
     */
    private ContentValues toContentValues(ServiceConfig config) {
        ContentValues values = new ContentValues();
        values.put("scope", config.scope);
        values.put("url", config.urlRegular);
        values.put("file", config.file);
        values.put("mime", config.mime);
        values.put("headers", JsonHelper.toJson(config.headers));
        values.put("maxAge", config.maxAge);
        values.put("exclude", config.exclude ? 1 : 0);
        values.put("noQuery", config.noQuery ? 1 : 0);
        values.put("hash", config.hash);
        return values;
    }

    /**
     * Works on a copy taken under the map's monitor, so the lock is held only while copying and
     * later changes to the map do not affect this pass.
     */
    public void refreshScopes() {
        Map<String, List<String>> scopes;
        synchronized (registeredScopes) {
            scopes = new HashMap<>(registeredScopes);
        }
        for (Map.Entry<String, List<String>> entry : scopes.entrySet()) {
            final String scope = entry.getKey();
            final List<String> list = entry.getValue();
            // Each scope is checked later in its own task on the KNB executor handler, which does
            // the cache read and any removal.
            KnbExecutor.Holder.INSTANCE.handler.post(new Runnable() {
                @Override
                public void run() {
                    BundleModels.BundleAsset serviceInfo = null;
                    if (!TextUtils.isEmpty(scope)) {
                        // Only a cache entry with a non-empty path counts; without one the scope
                        // is left alone.
                        BundleModels.BundleAsset cacheEntry = CacheManager.getInstance().readEntry(scope);
                        if (cacheEntry != null && !TextUtils.isEmpty(cacheEntry.path)) {
                            serviceInfo = cacheEntry;
                        }
                    }
                    if (serviceInfo == null) {
                        return;
                    }
                    // A scope is removed when its cached bundle's name is in the scope's list; for
                    // example, {"s": ["v1"]} with a cached entry named "v1" for "s" leads to
                    // removeScope("s").
                    if (list != null && list.contains(serviceInfo.name)) {
                        removeScope(scope);
                    }
                }
            });
        }
    }
}

package com.meituan.android.common.horn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Remote configuration by type. A registered callback first hears the cached configuration, if
 * any, then the one fetched from the configuration server ({@link #setHost}), which replaces the
 * cache. Callbacks run on the main thread.
 */
public final class Horn {

    private static volatile Context context;
    private static volatile String host;
    private static volatile boolean debug;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private Horn() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
    }

    /** The configuration server's base address; without one only the cache answers. */
    public static void setHost(String baseUrl) {
        host = baseUrl;
    }

    static String getHost() {
        return host;
    }

    public static void debug(Context c, boolean enable) {
        debug = enable;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void register(String type, HornCallback callback) {
        register(type, callback, null);
    }

    public static void register(final String type, final HornCallback callback, final Map<String, Object> params) {
        if (TextUtils.isEmpty(type) || callback == null) {
            return;
        }
        final String cached = accessCache(type);
        if (cached != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onChanged(true, cached);
                }
            });
        }
        final String base = host;
        if (TextUtils.isEmpty(base)) {
            if (cached == null) {
                deliver(callback, false, null);
            }
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String fetched = fetch(base, type, params);
                if (fetched != null) {
                    writeCache(type, fetched);
                    deliver(callback, true, fetched);
                } else if (cached == null) {
                    deliver(callback, false, null);
                }
            }
        });
    }

    private static void deliver(final HornCallback callback, final boolean enable, final String result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onChanged(enable, result);
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static String fetch(String base, String type, Map<String, Object> params) {
        HttpUrl url = HttpUrl.parse(base);
        if (url == null) {
            return null;
        }
        HttpUrl.Builder builder = url.newBuilder().addPathSegment("horn").addPathSegment(type);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        try (Response response = client().newCall(new Request.Builder().url(builder.build()).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static File cacheFile(String type) {
        Context c = context;
        if (c == null) {
            return null;
        }
        File dir = new File(c.getFilesDir(), "horn");
        dir.mkdirs();
        return new File(dir, type);
    }

    /** The cached configuration of this type, or null. */
    public static String accessCache(String type) {
        File file = cacheFile(type);
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeCache(String type, String value) {
        File file = cacheFile(type);
        if (file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException ignored) {
        }
    }
}

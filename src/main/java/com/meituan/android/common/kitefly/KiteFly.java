package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.Logw;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's log uploader. Logs are queued and sent in batches (LogConvertor's format) to the log
 * server ({@link #setHost}); real-time logs are sent at once. Tokens by log type come from the
 * deployed configuration.
 */
public final class KiteFly {

    /** Gives the device id that logs go under. */
    public interface DeviceIdGetter {
        String obtainDeviceId();
    }

    public static volatile boolean isDebug;
    public static final Map<String, String> logTokens = new ConcurrentHashMap<>();
    public static volatile DeviceIdGetter deviceIdGetter;

    private static final List<Log> QUEUE = new ArrayList<>();
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static volatile Context context;
    private static volatile String host;
    private static OkHttpClient client;

    private KiteFly() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext() == null ? c : c.getApplicationContext();
    }

    public static void setHost(String baseUrl) {
        host = baseUrl;
    }

    /** Reads the configuration {"tokens": {type: token}, "debug": bool}. */
    public static void deploy(String config) {
        try {
            JSONObject json = new JSONObject(config);
            JSONObject tokens = json.optJSONObject("tokens");
            if (tokens != null) {
                Iterator<String> it = tokens.keys();
                while (it.hasNext()) {
                    String type = it.next();
                    logTokens.put(type, tokens.getString(type));
                }
            }
            if (json.has("debug")) {
                isDebug = json.optBoolean("debug");
            }
        } catch (Exception e) {
            Logw.e("FLY_DEBUG", "bad kitefly config", e);
        }
    }

    /** Queues a log for the next batch. */
    public static void log(Log log) {
        synchronized (QUEUE) {
            QUEUE.add(log);
        }
    }

    /** Sends a log at once. */
    public static void logRT(final Log log) {
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                send(LogConvertor.populateLog(context, log));
            }
        });
    }

    /** Sends the queued logs, grouped by token, type and channel. */
    public static void flush() {
        final List<Log> logs;
        synchronized (QUEUE) {
            logs = new ArrayList<>(QUEUE);
            QUEUE.clear();
        }
        SENDER.execute(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, List<Log>> batch : LogConvertor.populateLog(context, logs).entrySet()) {
                    if (!send(batch.getKey())) {
                        synchronized (QUEUE) {
                            QUEUE.addAll(batch.getValue());
                        }
                    }
                }
            }
        });
    }

    public static int pending() {
        synchronized (QUEUE) {
            return QUEUE.size();
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static boolean send(String payload) {
        if (TextUtils.isEmpty(host) || payload == null || context == null) {
            return false;
        }
        Request request = new Request.Builder().url(host + (host.endsWith("/") ? "" : "/") + "log/upload")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload)).build();
        try (Response response = client().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}

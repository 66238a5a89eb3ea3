package com.sankuai.meituan.switchtestenv;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the test-environment service for its environments and for the modules of one of them
 * (the one-key switch of SwitchTestEnvManager). Answers come on the main thread as the parsed
 * JSON maps; the last environment list is kept in envListResponse.
 */
public final class DevOnekeySwitchTestEnvRetrofit {

    /** The test-environment service; a setting, so that runs point it at this machine. */
    public static String host = "https://switchenv.dev.corp.example/";
    public static volatile Map envListResponse;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface EnvListCallback {
        void onGroupsFetched(Map map);

        /** The list could not be had: the caller waiting for it is dropped. */
        void clearCallback();
    }

    public interface EnvModulesCallback {
        void onEnvFetched(Map map, int envId);

        void onFetchFailed(int envId);
    }

    private interface Answer {
        void done(Map map);
    }

    private DevOnekeySwitchTestEnvRetrofit() {
    }

    public static void fetchEnvList(final EnvListCallback callback) {
        get("api/env/list", new Answer() {
            @Override
            public void done(Map map) {
                if (map == null) {
                    callback.clearCallback();
                    return;
                }
                envListResponse = map;
                callback.onGroupsFetched(map);
            }
        });
    }

    public static void fetchEnvModules(final int envId, final EnvModulesCallback callback) {
        get("api/env/modules?envId=" + envId, new Answer() {
            @Override
            public void done(Map map) {
                if (map == null) {
                    callback.onFetchFailed(envId);
                } else {
                    callback.onEnvFetched(map, envId);
                }
            }
        });
    }

    private static void get(String path, final Answer answer) {
        CLIENT.newCall(new Request.Builder().url(host + path).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(answer, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Map map = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        map = new Gson().fromJson(response.body().string(), Map.class);
                    }
                } catch (RuntimeException | IOException e) {
                    map = null;
                } finally {
                    response.close();
                }
                post(answer, map);
            }
        });
    }

    private static void post(final Answer answer, final Map map) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                answer.done(map);
            }
        });
    }
}

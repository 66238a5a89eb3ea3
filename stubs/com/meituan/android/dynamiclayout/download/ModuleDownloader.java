// Stand-in for the dynamic-layout module library (finpicassomodule), which no registry serves:
// fetches each module's layout script from its URL (OkHttp 3), keeps it by URL for later loads
// unless an update is forced, and answers on the main thread with every script by layout key,
// or with the first failure.
package com.meituan.android.dynamiclayout.download;

import android.os.Handler;
import android.os.Looper;

import com.dianping.picasso.cache.PicassoJSModel;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ModuleDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, String> SCRIPTS = new ConcurrentHashMap<>();

    public void download(ModuleDownloadRequest request, boolean forceUpdate, DownloadCallback callback) {
        download(Collections.singletonList(request), forceUpdate, callback);
    }

    public void download(final List<ModuleDownloadRequest> requests, final boolean forceUpdate, final DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PicassoJSModel model = new PicassoJSModel();
                try {
                    for (ModuleDownloadRequest request : requests) {
                        model.js.put(request.layoutKey, fetch(request.path, forceUpdate));
                    }
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e.getMessage());
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(model);
                    }
                });
            }
        }, "ModuleDownloader").start();
    }

    private static String fetch(String url, boolean forceUpdate) throws IOException {
        String script = forceUpdate ? null : SCRIPTS.get(url);
        if (script != null) {
            return script;
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("module " + url + ": HTTP " + response.code());
            }
            script = response.body().string();
        }
        SCRIPTS.put(url, script);
        return script;
    }
}

/*
 * Fetches one scope's service configs from a URL, stores them through
 * ServiceWorkerManager.registerScope and reports the outcome to an optional callback. The request
 * uses execute(), so it blocks whatever thread runs the task. Callback codes are 4 with "no config
 * found" for a null body, 0 after registration, and -1 with the exception message on any error.
 */
package com.dianping.titans.service;

import android.util.Log;

import java.util.List;

public final class RegisterTask implements Runnable {
    public final ServiceWorkerManager manager;
    public final String url;
    public final OfflineCacheHandler.ResultCallback callback;
    public final String scope;

    public RegisterTask(ServiceWorkerManager manager,
                        String url,
                        OfflineCacheHandler.ResultCallback callback,
                        String scope) {
        this.manager = manager;
        this.url = url;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public void run() {
        try {
            List<ServiceConfig> configs = ServiceWorkerManager
                    .getRetrofit(manager)
                    .create(Api.class)
                    .getServiceConfig(url)
                    .execute()
                    .body();

            if (configs == null) {
                if (callback != null) {
                    callback.onResult(scope, 4, "no config found");
                }
                return;
            }

            // Code 0 is reported even when registerScope returns false, for example with the
            // offline switch off; only a thrown exception leads to -1.
            manager.registerScope(scope, configs);
            if (callback != null) {
                callback.onResult(scope, 0, "succeed");
            }

        } catch (Exception e) {
            if (ServiceWorkerManager.debug) {
                Log.e("knb_sw", "register.run, ", e);
            }

            if (callback != null) {
                callback.onResult(scope, -1, e.getMessage());
            }
        }
    }
}

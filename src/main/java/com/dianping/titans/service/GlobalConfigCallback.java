/*
 * Handles the asynchronous reply to the global service-config request that
 * ServiceWorkerManager.init enqueues. A reply's config list is posted to the KNB executor handler,
 * which registers it under the "GlobalConfig" scope on the current singleton; failures are only
 * logged, and only while debug is on.
 */
package com.dianping.titans.service;

import android.util.Log;

import com.sankuai.meituan.android.knb.KnbExecutor;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.util.List;

public final class GlobalConfigCallback implements Callback<List<ServiceConfig>> {
    public final ServiceWorkerManager manager;

    public GlobalConfigCallback(ServiceWorkerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<List<ServiceConfig>> call, Response<List<ServiceConfig>> response) {
        try {
            final List<ServiceConfig> configs = response.body();
            // Registration is deferred to the handler's thread instead of running inside the
            // callback; with the offline switch on, a null body makes registerScope clear the
            // stored GlobalConfig rows and insert none.
            KnbExecutor.Holder.INSTANCE.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ServiceWorkerManager.getExistingInstance() != null) {
                        ServiceWorkerManager.getExistingInstance().registerScope("GlobalConfig", configs);
                    }
                }
            });
        } catch (Exception e) {
            if (ServiceWorkerManager.debug) {
                Log.e("knb_sw", "swm global onResponse", e);
            }
        }
    }

    @Override
    public void onFailure(Call<List<ServiceConfig>> call, Throwable t) {
        if (ServiceWorkerManager.debug) {
            Log.e("knb_sw", "swm onFailure", t);
        }
    }
}

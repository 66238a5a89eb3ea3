package com.meituan.qcs.carrier;

import android.os.Build;
import android.support.annotation.Nullable;

import com.meituan.qcs.carrier.cache.EventStore;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sends the stored events to the log server, every half minute and when asked; events the
 * server took are deleted from the store.
 */
public class Uploader {
    private static final long PERIOD_SECONDS = 30;
    private final EventStore store;
    private final ScheduledExecutorService executor;
    private final LeopardService service;

    public Uploader(@Nullable RawCall.Factory callFactory, EventStore store, ScheduledExecutorService executor) {
        this.store = store;
        this.executor = executor;
        this.service = new Retrofit.Builder()
                .baseUrl("https://report.example/")
                .callFactory(callFactory != null ? callFactory : OkHttpCallFactory.create(new OkHttpClient()))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.GsonHolder.gson))
                .build()
                .create(LeopardService.class);
    }

    public void startPeriodicFlush() {
        executor.scheduleWithFixedDelay(this::flush, PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * @return whether stored events were sent and deleted
     */
    public synchronized boolean flush() {
        Event[] events = store.fetchEvents();
        if (events == null || events.length == 0) {
            return false;
        }
        List<Event> list = Arrays.asList(events);
        try {
            Response<String> response = service.report(Collections.singletonList(buildReport(list))).execute();
            if (response != null && response.isSuccessful()) {
                store.deleteEvents(list);
                return true;
            }
        } catch (Exception e) {
            CarrierUtils.logError("Uploader", String.valueOf(e.getLocalizedMessage()));
        }
        return false;
    }

    private static Report buildReport(List<Event> events) {
        Report report = new Report();
        AppInfoProvider config = CarrierUploader.getConfig();
        report.app = CarrierUtils.getContext().getPackageName();
        report.deviceId = config != null ? config.getDeviceId() : null;
        report.sdkVersion = "1.2.2";
        report.category = "qcs_carrier";
        report.session = events.get(0).session;
        report.reportTime = System.currentTimeMillis();
        report.appVersionName = CarrierUtils.getVersionInfo().first;
        report.appVersionCode = CarrierUtils.getVersionInfo().second;
        report.os = "android";
        report.osVersion = Build.VERSION.RELEASE;
        report.deviceProvider = Build.MANUFACTURER;
        report.deviceModel = Build.MODEL;
        report.events = events;
        return report;
    }
}

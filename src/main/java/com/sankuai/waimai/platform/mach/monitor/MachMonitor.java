package com.sankuai.waimai.platform.mach.monitor;

import android.support.annotation.NonNull;
import android.util.Log;

import com.sankuai.waimai.mach.Reporter2;
import com.sankuai.waimai.mach.model.data.MachRecord;

import java.util.Map;

/**
 * The app's Mach reporter: what Mach reports goes to the log under "MachMonitor".
 */
public final class MachMonitor implements Reporter2 {
    private static final String TAG = "MachMonitor";

    @Override
    public void reportError(int errorCode, @NonNull String errorMsg, int retryTime) {
        Log.e(TAG, "error " + errorCode + " " + errorMsg + " retry " + retryTime);
    }

    @Override
    public void reportErrorMessage(int errorCode, String dataId, String errorMsg) {
        Log.e(TAG, "error " + errorCode + " " + dataId + " " + errorMsg);
    }

    @Override
    public void reportData(MachRecord record) {
        Log.i(TAG, "data " + record.data);
    }

    @Override
    public void reportNamedData(String serviceName, MachRecord record) {
        Log.i(TAG, serviceName + " data " + record.data);
    }

    @Override
    public void trackEvent(String eventType, String eventCode, String dataId, Map<String, Object> data) {
        Log.i(TAG, "event " + eventType + " " + eventCode + " " + dataId + " " + data);
    }

    @Override
    public void reportMetrics(Map<String, Number> metrics, Map<String, String> tags) {
        Log.i(TAG, "metrics " + metrics + " " + tags);
    }

    @Override
    public void trackDeferredEvent(String customId, String eventType, String eventCode, Map<String, Object> eventData) {
        Log.i(TAG, "event " + customId + " " + eventType + " " + eventCode + " " + eventData);
    }
}

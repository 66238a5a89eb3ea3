package com.sankuai.waimai.platform.mach.monitor;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;

import com.sankuai.waimai.mach.Reporter2;
import com.sankuai.waimai.mach.model.data.MachRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's Mach reporter: what Mach reports goes to the log under "MachMonitor". It also times
 * the ad templates of the pages: a record starts under a key when the page asks for its data, and
 * a show of that key is logged with the time since then.
 */
public final class MachMonitor implements Reporter2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MachMonitor";
    private static final MachMonitor INSTANCE = new MachMonitor();

    private final Map<String, MonitorEvent> records = new ConcurrentHashMap<>();
    /** The business this monitor reports for (e.g. the home feed); the shared one has none. */
    private final String bizName;

    public MachMonitor() {
        this(null);
    }

    public MachMonitor(String bizName) {
        this.bizName = bizName;
    }

    public static MachMonitor getInstance() {
        return INSTANCE;
    }

    /** Starts the record of an ad request under this key. */
    public void startRecord(String key) {
        MonitorEvent.Builder builder = new MonitorEvent.Builder();
        builder.type = "ad_type_4";
        builder.key = key;
        addEvent(builder.build());
    }

    public void addEvent(MonitorEvent event) {
        if (event != null && event.key != null) {
            records.put(event.key, event);
        }
    }

    /** Forgets the records started before (a page loads anew). */
    public void reset() {
        records.clear();
    }

    /** Logs a template shown, with the time since the record of its key (or its bizKey) started. */
    public void reportShow(MonitorEvent event, Map<String, Object> extra) {
        if (event == null) {
            return;
        }
        String key = event.key != null ? event.key : event.bizKey;
        MonitorEvent started = key == null ? null : records.remove(key);
        long since = (started != null ? started : event).startTime;
        Log.i(TAG, "show " + event.type + " " + event.templateId + " " + (event.pageName != null ? event.pageName : event.scene) + " " + key
                + " after " + (SystemClock.elapsedRealtime() - since) + "ms " + extra);
    }

    /** An expression of a template failed to evaluate. */
    public void reportExprError(String templateId, String biz, String expression, String message) {
        Log.e(TAG, bizName + " " + biz + " " + templateId + " expression error in " + expression + ": " + message);
    }

    /** The JavaScript of a template failed. */
    public void reportJsError(String templateId, String biz, Throwable error) {
        Log.e(TAG, bizName + " " + biz + " " + templateId + " js error", error);
    }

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

/*
 * Keeps a process-wide millisecond correction for the device clock and refreshes it from public
 * NTP pools. currentTime adds timeOffset to System.currentTimeMillis(). syncTime first restores
 * the saved offset and then, if no sync is pending, starts a background task that tries the hosts
 * in order with NtpClient and saves the first success together with the corrected sync time.
 * refreshIfExpired calls syncTime once the saved sync time is 12 hours old, and syncCallback
 * serves as the pending-task marker that onResult clears.
 */
package com.sankuai.waimai.platform.utils.time;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.utils.BlockUtils.TaskCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SntpTime {
    /**
     * Tried in this order; the first host that answers ends the loop.
     */
    public static final String[] ntpHosts = {"cn.pool.ntp.org", "hk.pool.ntp.org", "tw.pool.ntp.org", "jp.pool.ntp.org", "pool.ntp.org"};
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null while a sync task is pending; checked in syncTime and reset by clearCallback.
     */
    private static volatile TaskCallback<Object[]> syncCallback;
    /**
     * Written by the background task, by syncTime's reload and by TaskManageReceiver; 0 means the
     * device clock is used as is.
     */
    public static long timeOffset;

    public static long currentTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "44a39d995f2e2574548adbb108671f50", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "44a39d995f2e2574548adbb108671f50")).longValue();
        }
        return System.currentTimeMillis() + timeOffset;
    }

    @SuppressLint({"ApplySharedPref"})
    public static void syncTime(final Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2caa9ec275d6da0cc1a4c4966a955a8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2caa9ec275d6da0cc1a4c4966a955a8f");
            return;
        }
        // Same store name and mode as in refreshIfExpired and TaskManageReceiver, so all three
        // read and write the same keys.
        final StorageHandle prefs = StorageHandle.getInstance(context, "waimai_sntp_time_status", 1);
        // Restoring the saved offset first lets currentTime return a corrected value right away,
        // before the network answers; it also replaces any in-memory value with the stored one.
        timeOffset = prefs.getLong("time_offset", 0L);
        // A second call while a task is pending only reloads the offset and starts nothing.
        if (syncCallback == null) {
            syncCallback = new TaskCallback<Object[]>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final Object[] doInBackground() {
                    return syncHosts();
                }

                @Override
                public final void onResult(Object[] result) {
                    Object[] objArr = {result};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cdcdeb5b308e2f413f0e2931e96bb9c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cdcdeb5b308e2f413f0e2931e96bb9c");
                        return;
                    }
                    if (result != null) {
                        LogUtils2.log("sntpclocktime", "host: " + (String) result[0] + " offset: " + (Long) result[1]);
                    } else {
                        LogUtils2.log("sntpclocktime", "all failed");
                    }
                    // Clearing the marker here, after the task ends with a result or null, lets
                    // the next syncTime start a fresh task.
                    SntpTime.clearCallback((TaskCallback) null);
                }

                // Tries each host in turn; returns {host, offset} for the first that answers, or null.
                private Object[] syncHosts() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "944242affa423e7480adb6d2d56943f3", 4611686018427387904L)) {
                        return (Object[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "944242affa423e7480adb6d2d56943f3");
                    }
                    for (String host : SntpTime.ntpHosts) {
                        LogUtils2.log("sntpclocktime", "syncing host: " + host + " ......");
                        NtpClient client = new NtpClient();
                        // Each host's receive waits up to 10000 ms, so if all five time out the
                        // task spends roughly 50 s before returning null.
                        if (client.syncWith(host, 10000)) {
                            // The new offset takes effect in memory before it is saved.
                            SntpTime.timeOffset = client.offset;
                            prefs.setLong("time_offset", SntpTime.timeOffset);
                            // Saved after the offset update, so the sync time is on the corrected
                            // clock that refreshIfExpired compares against.
                            prefs.setLong("last_sntp_sync_time", SntpTime.currentTime());
                            JSONObject successStatus = new JSONObject();
                            try {
                                successStatus.put("dim_status", 2);
                            } catch (JSONException e) {
                                LogUtils2.logException(e);
                            }
                            // result[0] is the host and result[1] the offset, matching the casts
                            // in onResult.
                            return new Object[]{host, Long.valueOf(SntpTime.timeOffset)};
                        }
                    }
                    JSONObject failureStatus = new JSONObject();
                    try {
                        failureStatus.put("dim_status", 1);
                    } catch (JSONException e2) {
                        LogUtils2.logException(e2);
                    }
                    // When every host fails, the earlier timeOffset, saved or zero, stays in
                    // place.
                    return null;
                }
            };
            BlockUtils.runTask(syncCallback, SntpTime.class.getSimpleName());
        }
    }

    /**
     * Ignores its argument and always returns null.
     */
    public static TaskCallback clearCallback(TaskCallback task) {
        syncCallback = null;
        return null;
    }

    public static void refreshIfExpired(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ec97ec14f4b78565153bd8564760a69d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ec97ec14f4b78565153bd8564760a69d");
            return;
        }
        // A missing key defaults to 0, so a device that has never synced counts as expired:
        // currentTime minus 0 far exceeds 43200000 ms.
        long lastSntpSyncTime = StorageHandle.getInstance(context, "waimai_sntp_time_status", 1).getLong("last_sntp_sync_time", 0L);
        // Resync at most every 12 hours
        if (currentTime() - lastSntpSyncTime >= 43200000L) {
            syncTime(context);
        }
    }
}

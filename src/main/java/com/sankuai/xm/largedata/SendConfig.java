/*
 * Holds the size limits, concurrency limits and retry timings for large-data sending, read from a
 * JSON object with a default for every key that is missing or not numeric.
 */
package com.sankuai.xm.largedata;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class SendConfig {

    public static ChangeQuickRedirect patchRedirect;
    int maxConcurrent;
    int maxConcurrentSlice;
    private int maxReceiverCount;
    private int maxDataSize;
    private int maxDataTotalSize;
    int sliceInfoSize;
    int sliceDataSize;
    int sliceAckInterval;
    int sliceTimerInterval;

    int sliceInfoSendInterval;
    int sliceInfoSendMaxRetry;

    int sliceDataSendInterval;
    int sliceDataSendMaxRetry;

    long sliceRecvTimeout;

    public SendConfig(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, patchRedirect, false, "f4a6f89b2588b4dc314e64679cd6d44c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject}, this, patchRedirect, false, "f4a6f89b2588b4dc314e64679cd6d44c");
            return;
        }
        // A null object is treated as empty, so every field takes its default.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        this.maxConcurrent = jsonObject.optInt("max_concurrent", 1);
        // 0, the default, means sendData() puts no limit on slices in flight.
        this.maxConcurrentSlice = jsonObject.optInt("max_concurrent_slice", 0);
        this.maxReceiverCount = jsonObject.optInt("max_receiver_count", 5);
        this.maxDataSize = jsonObject.optInt("max_data_size", 10 * 1024 * 1024);
        this.maxDataTotalSize = jsonObject.optInt("max_data_total_size", 10 * 1024 * 1024);

        // Both slice sizes are capped at 61440 bytes whatever the JSON says; the defaults are
        // 51200 and 40960 bytes.
        this.sliceInfoSize = Math.min(jsonObject.optInt("slice_info_size", 50 * 1024), 61440);
        this.sliceDataSize = Math.min(jsonObject.optInt("slice_data_size", 40 * 1024), 61440);
        this.sliceAckInterval = jsonObject.optInt("slice_ack_interval", 100);
        // Period in ms of each task's retry timer tick; the intervals below are the ms of silence
        // before a resend, and the max retries the resends allowed.
        this.sliceTimerInterval = jsonObject.optInt("slice_timer_interval", 500);

        this.sliceInfoSendInterval = jsonObject.optInt("slice_info_send_interval", 5 * 1000);
        this.sliceInfoSendMaxRetry = jsonObject.optInt("slice_info_send_max_retry", 2);
        this.sliceDataSendInterval = jsonObject.optInt("slice_data_send_interval", 5 * 1000);
        this.sliceDataSendMaxRetry = jsonObject.optInt("slice_data_send_max_retry", 2);
        // Read with optInt, so the value is limited to the int range before it is widened to long.
        this.sliceRecvTimeout = jsonObject.optInt("slice_recv_timeout", 15 * 1000);
    }
}

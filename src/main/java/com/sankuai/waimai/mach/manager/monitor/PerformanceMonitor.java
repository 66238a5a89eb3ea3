package com.sankuai.waimai.mach.manager.monitor;

import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.cache.CacheException;
import com.sankuai.waimai.mach.model.data.MachRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Records how each template load went: network and preset outcomes, misses and failures.
 */
public final class PerformanceMonitor {

    /**
     * Notes in the render's record when it reached the stage.
     */
    public static void recordStage(MachRecord record, String stage) {
        if (record != null) {
            record.data.put(stage, System.currentTimeMillis());
        }
    }

    /** The first data of a render's record: its bundle and whether its template was cached. */
    public static Map<String, Object> getRecordData(boolean cached, String bundleId) {
        Map<String, Object> data = new HashMap<>();
        data.put("bundle_id", bundleId);
        data.put("cached", cached);
        return data;
    }

    public final void recordLoad(String bizName, int networkStatus, int presetCode, long startTime) {
        MachLog.i("MachMonitor", "load " + bizName + " network " + networkStatus + " preset " + presetCode + " since " + startTime);
    }

    public final void reportMissing(String machId, String presetId) {
        MachLog.e("MachMonitor", "template missing " + machId + " preset " + presetId);
    }

    public final void reportFailure(String biz, String bizName, String machId, Map<String, Object> tags, Exception e, int duration) {
        MachLog.e("MachMonitor", "load failed " + bizName + " " + machId + " in " + duration + "ms: " + e);
    }

    public final void reportRenderSuccess(String biz, String machId, Map<String, Object> tags, int duration) {
        MachLog.i("MachMonitor", "rendered " + biz + " " + machId + " in " + duration + "ms");
    }

    public final void reportRenderFailure(String biz, String machId, Map<String, Object> tags, Throwable e, int duration) {
        MachLog.e("MachMonitor", "render failed " + biz + " " + machId + " in " + duration + "ms: " + e);
    }
}

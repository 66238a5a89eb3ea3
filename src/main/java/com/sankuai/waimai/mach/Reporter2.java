/*
 * Reporting sink with separate methods for error codes with messages, MachRecord data (plain or
 * under a service name), tracked and deferred events carrying data maps, and numeric metrics with
 * string tags.
 */
package com.sankuai.waimai.mach;

import android.support.annotation.NonNull;

import com.sankuai.waimai.mach.model.data.MachRecord;

import java.util.Map;

/**
 * 数据上报
 */
public interface Reporter2 {

    void reportError(int errorCode, @NonNull String errorMsg, int retryTime);

    void reportErrorMessage(int errorCode, String dataId, String errorMsg);


    /**
     * 常规数据报告
     */
    void reportData(MachRecord record);

    void reportNamedData(String serviceName, MachRecord record);

    /**
     * 事件埋点
     */
    void trackEvent(String eventType, String eventCode, String dataId, Map<String, Object> data);


    /**
     * Metrics 报告
     */
    void reportMetrics(Map<String, Number> metrics, Map<String, String> tags);


    void trackDeferredEvent(String customId, String eventType, String eventCode, Map<String, Object> eventData);
}

package com.sankuai.xm.extend;

import java.util.Map;

/**
 * Receives named events with their fields.
 */
public interface CrashReporter {
    void logEvent(String event, Map<String, Object> data);
}

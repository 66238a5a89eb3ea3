package com.sankuai.waimai.addrsdk.log;

import java.util.Map;

/**
 * Where the host app wants the address pages' events reported.
 */
public interface AddressLogDelegate {
    void logEvent(String label, String name, Map<String, Object> values);

    void logKeyValue(String key, Object value);
}

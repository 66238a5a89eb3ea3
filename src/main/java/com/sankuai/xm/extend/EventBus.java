package com.sankuai.xm.extend;

/**
 * Answers remote config values by key.
 */
public interface EventBus {
    String getConfig(String key);
}

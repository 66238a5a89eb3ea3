package com.sankuai.waimai.platform.globalcart.poimix;

import java.util.HashMap;
import java.util.Map;

/**
 * Records, per page that found it (its tag), that a shop asked for under one id answered under
 * another (the global cart's own id table is GlobalCartManager.addNewPoiId).
 */
public final class GlobalCartPoiMix {
    public static final GlobalCartPoiMix INSTANCE = new GlobalCartPoiMix();

    private final Map<String, Map<Long, Long>> mappings = new HashMap<>();

    private GlobalCartPoiMix() {
    }

    public synchronized void addNewPoiId(String tag, long oldPoiId, long newPoiId) {
        if (oldPoiId == newPoiId) {
            return;
        }
        Map<Long, Long> ids = mappings.get(tag);
        if (ids == null) {
            ids = new HashMap<>();
            mappings.put(tag, ids);
        }
        ids.put(oldPoiId, newPoiId);
    }
}

package com.sankuai.waimai.store.poi.list.util;

import com.sankuai.waimai.store.manager.judas.JudasTracker;

import java.util.Map;

/**
 * Sends a store list page's event with the given values.
 */
public final class PoiListReportUtil {

    private PoiListReportUtil() {
    }

    public static void report(Object page, Map<String, Object> params) {
        JudasTracker.of(page).putAll(params).send();
    }
}

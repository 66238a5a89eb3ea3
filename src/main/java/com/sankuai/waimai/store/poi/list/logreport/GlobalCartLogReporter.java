package com.sankuai.waimai.store.poi.list.logreport;

import com.sankuai.waimai.store.base.statistic.PageExposeTracker;

/**
 * The statistics of the global cart button of a channel page.
 */
public final class GlobalCartLogReporter extends PageExposeTracker {

    public GlobalCartLogReporter(Object page, Object logInfo) {
        super(page, logInfo);
    }
}

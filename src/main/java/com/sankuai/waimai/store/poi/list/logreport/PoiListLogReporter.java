package com.sankuai.waimai.store.poi.list.logreport;

import com.sankuai.waimai.store.base.statistic.PageExposeTracker;

/**
 * The statistics of the rows of a channel list.
 */
public final class PoiListLogReporter extends PageExposeTracker {

    public PoiListLogReporter(Object page, Object logInfo) {
        super(page, logInfo);
    }
}

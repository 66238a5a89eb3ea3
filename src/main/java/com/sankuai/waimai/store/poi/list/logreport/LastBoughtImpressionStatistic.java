package com.sankuai.waimai.store.poi.list.logreport;

import com.sankuai.waimai.store.base.statistic.PageExposeTracker;

/**
 * The statistics of the stores last bought from, shown on a channel page.
 */
public final class LastBoughtImpressionStatistic extends PageExposeTracker {

    public LastBoughtImpressionStatistic(Object page, Object logInfo) {
        super(page, logInfo);
    }
}

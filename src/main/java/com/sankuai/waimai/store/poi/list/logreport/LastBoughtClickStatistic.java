package com.sankuai.waimai.store.poi.list.logreport;

import com.sankuai.waimai.store.base.statistic.PageExposeTracker;

/**
 * The statistics of taps on the stores last bought from.
 */
public final class LastBoughtClickStatistic extends PageExposeTracker {

    public LastBoughtClickStatistic(Object page, Object logInfo) {
        super(page, logInfo);
    }
}

package com.sankuai.xm.extend;

import com.sankuai.xm.monitor.cat.CatReport;

/**
 * Receives network quality reports.
 */
public interface DataReporter {
    void report(CatReport report);
}

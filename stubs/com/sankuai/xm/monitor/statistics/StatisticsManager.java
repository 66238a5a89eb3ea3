// Stand-in for the maker's chat SDK (not served): traffic totals, kept in memory.
package com.sankuai.xm.monitor.statistics;

import com.sankuai.xm.extend.Statistics2;

import java.util.concurrent.atomic.AtomicLong;

public final class StatisticsManager implements Statistics2 {
    public final AtomicLong sent = new AtomicLong();
    public final AtomicLong received = new AtomicLong();

    public static final class Holder {
        public static final StatisticsManager INSTANCE = new StatisticsManager();
    }

    @Override
    public final void logTrafficStatics(long sentBytes, long receivedBytes) {
        sent.addAndGet(sentBytes);
        received.addAndGet(receivedBytes);
    }
}

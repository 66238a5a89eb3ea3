package com.sankuai.xm.im.message.offline;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How long the offline pages took to be applied: the start of each page still running, by batch
 * uuid, and the total time and count of those done.
 */
public final class PullStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Map<String, Long> pendingStartTimes = new ConcurrentHashMap<>();
    public long totalCost;
    public int count;
}

package com.sankuai.waimai.trafficlimiter.limiter;

import com.sankuai.waimai.trafficlimiter.bean.TLConfig;
import com.sankuai.waimai.trafficlimiter.bean.TrafficRecord;
import com.sankuai.waimai.trafficlimiter.bean.URLGroup;
import com.sankuai.waimai.trafficlimiter.exception.TrafficLimitException;
import com.sankuai.waimai.trafficlimiter.listener.TrafficLimitListener;
import com.sankuai.waimai.trafficlimiter.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts requests per URL group in windows of the group's time unit; the first group (by
 * priority) that matches a URL decides. White-listed URLs and a config with limits off pass.
 */
public final class RequestLimiter implements Limiter {

    private volatile TLConfig config;
    private final Map<Integer, TrafficRecord> records = new ConcurrentHashMap<>();
    private final TrafficLimitListener listener;

    public RequestLimiter(TrafficLimitListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConfig(TLConfig config) {
        this.config = config;
        records.clear();
    }

    @Override
    public boolean isExceeded(String url) {
        TLConfig current = config;
        if (current == null || !current.enableLimit || url == null || current.mUrlGroups == null || current.inWhiteList(url)) {
            return false;
        }
        for (URLGroup group : current.mUrlGroups) {
            if (group.isInvalid() || !group.match(url)) {
                continue;
            }
            TrafficRecord record = records.get(group.getGroupId());
            if (record == null) {
                TrafficRecord created = new TrafficRecord(group.getGroupId());
                TrafficRecord existing = records.putIfAbsent(group.getGroupId(), created);
                record = existing != null ? existing : created;
            }
            int count;
            synchronized (record) {
                if (record.isTimeout(group.getTimeUnit())) {
                    record.reset();
                }
                count = record.increment();
            }
            boolean exceeded = count > group.getLimit();
            if (exceeded && current.enableTrack) {
                Logger.log("exceed limit of group " + group.getGroupId() + ": " + url);
            }
            if (exceeded) {
                listener.onLimit(current.version, group.getGroupId(), count, url);
            } else {
                listener.onPass(current.version, group.getGroupId(), url);
            }
            return exceeded;
        }
        return false;
    }

    @Override
    public void check(String url) throws TrafficLimitException {
        if (isExceeded(url)) {
            throw new TrafficLimitException();
        }
    }
}

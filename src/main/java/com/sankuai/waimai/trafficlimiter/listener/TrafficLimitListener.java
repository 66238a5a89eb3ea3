package com.sankuai.waimai.trafficlimiter.listener;

/**
 * Hears the limiter's decision on each request that falls in a URL group of the config.
 */
public interface TrafficLimitListener {

    void onLimit(int version, int groupId, int count, String url);

    void onPass(int version, int groupId, String url);
}

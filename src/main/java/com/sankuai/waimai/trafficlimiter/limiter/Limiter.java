package com.sankuai.waimai.trafficlimiter.limiter;

import com.sankuai.waimai.trafficlimiter.bean.TLConfig;
import com.sankuai.waimai.trafficlimiter.exception.TrafficLimitException;

/**
 * Decides whether a request to a URL goes over the configured traffic limits.
 */
public interface Limiter {

    void setConfig(TLConfig config);

    /** Counts the request and tells whether it goes over its group's limit. */
    boolean isExceeded(String url);

    /** Counts the request and throws when it goes over its group's limit. */
    void check(String url) throws TrafficLimitException;
}

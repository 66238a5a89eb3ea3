/*
 * Shared base for the interceptors: it captures the singleton's limiter at construction and gives
 * subclasses checkLimit, which delegates to Limiter.check and lets TrafficLimitException propagate
 * to abort the request.
 */
package com.sankuai.waimai.trafficlimiter.injection;

import com.sankuai.waimai.trafficlimiter.TrafficLimiter;
import com.sankuai.waimai.trafficlimiter.exception.TrafficLimitException;
import com.sankuai.waimai.trafficlimiter.limiter.Limiter;

public class BaseInjector {

    Limiter limiter;

    public BaseInjector() {
        limiter = TrafficLimiter.getInstance().limiter;
    }

    public final void checkLimit(String url) throws TrafficLimitException {
        limiter.check(url);
    }
}

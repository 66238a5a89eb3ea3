package com.sankuai.waimai.trafficlimiter;

import com.sankuai.waimai.trafficlimiter.limiter.RequestLimiter;
import com.sankuai.waimai.trafficlimiter.limiter.Limiter;

public class TrafficLimiter {

    private static volatile TrafficLimiter instance;

    public Limiter limiter;

    public TrafficLimiter() {
        limiter = new RequestLimiter();
    }

    public static TrafficLimiter getInstance() {
        // The second null check inside the lock stops two racing threads from both building an
        // instance; volatile publishes it fully constructed.
        if (instance == null) {
            synchronized (TrafficLimiter.class) {
                if (instance == null) {
                    instance = new TrafficLimiter();
                }
            }
        }
        return instance;
    }

}

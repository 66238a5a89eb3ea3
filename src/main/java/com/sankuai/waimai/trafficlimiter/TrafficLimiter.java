/*
 * Process-wide holder that builds one RequestLimiter wired to a TrafficLimitDispatcher and exposes
 * it to the interceptors through a lazily created singleton.
 */
package com.sankuai.waimai.trafficlimiter;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.trafficlimiter.limiter.RequestLimiter;
import com.sankuai.waimai.trafficlimiter.limiter.Limiter;
import com.sankuai.waimai.trafficlimiter.listener.TrafficLimitDispatcher;

public class TrafficLimiter {

    private static volatile TrafficLimiter instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable; injectors copy this reference when they are constructed, so replacing it
     * later does not reach interceptors already created.
     */
    public Limiter limiter;

    /** Hears each decision of the limiter (see TrafficLimitInit). */
    public final TrafficLimitDispatcher dispatcher = new TrafficLimitDispatcher();

    public TrafficLimiter() {
        limiter = new RequestLimiter(dispatcher);
    }

    /**
     * Double-checked locking: the volatile field publishes a fully built instance to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static TrafficLimiter getInstance() {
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

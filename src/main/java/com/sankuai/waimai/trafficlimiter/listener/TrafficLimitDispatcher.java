package com.sankuai.waimai.trafficlimiter.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each decision of the limiter on to every listener added.
 */
public final class TrafficLimitDispatcher implements TrafficLimitListener {

    private final List<TrafficLimitListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(TrafficLimitListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void onLimit(int version, int groupId, int count, String url) {
        for (TrafficLimitListener listener : listeners) {
            listener.onLimit(version, groupId, count, url);
        }
    }

    @Override
    public void onPass(int version, int groupId, String url) {
        for (TrafficLimitListener listener : listeners) {
            listener.onPass(version, groupId, url);
        }
    }
}

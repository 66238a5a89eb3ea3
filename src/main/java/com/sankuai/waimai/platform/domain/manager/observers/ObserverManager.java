package com.sankuai.waimai.platform.domain.manager.observers;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers of order and coupon events that pages register while they are shown.
 */
public final class ObserverManager {

    public interface Observer {
        void onEvent(String key, int state);
    }

    private static final ObserverManager INSTANCE = new ObserverManager();
    private final List<Observer> observers = new ArrayList<>();

    private ObserverManager() {
    }

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregister(Observer observer) {
        observers.remove(observer);
    }
}

package com.sankuai.waimai.foundation.core.lifecycle;

import android.app.Service;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's services report here when they are created and destroyed; the listeners that the
 * start registers are told.
 */
public final class ServiceLifecycleTracker {

    private static final List<ServiceLifecycleListener> sListeners = new CopyOnWriteArrayList<>();

    private ServiceLifecycleTracker() {
    }

    public static void addListener(ServiceLifecycleListener listener) {
        sListeners.add(listener);
    }

    public static void register(Service service) {
        for (ServiceLifecycleListener listener : sListeners) {
            listener.onServiceCreated(service);
        }
    }

    public static void unregister(Service service) {
        for (ServiceLifecycleListener listener : sListeners) {
            listener.onServiceDestroyed(service);
        }
    }
}

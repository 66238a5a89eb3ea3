package com.sankuai.meituan.location.collector.locator;

import android.location.Location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A location source of the collector: it is started and stopped, and tells its listeners each
 * fix it makes.
 */
public abstract class LocatorBase {
    private final CopyOnWriteArrayList<LocatorListener> listeners = new CopyOnWriteArrayList<>();

    public abstract boolean isAvailable();

    /** Starts locating; the result is the locator's kind of start. */
    public abstract int start();

    public abstract void stop();

    public void addListener(LocatorListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(LocatorListener listener) {
        listeners.remove(listener);
    }

    protected void notifyLocationChanged(Location location) {
        for (LocatorListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * Hears the fixes of a locator.
     */
    public interface LocatorListener {
        void onLocationChanged(Location location);
    }
}

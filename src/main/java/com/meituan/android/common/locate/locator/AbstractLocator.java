package com.meituan.android.common.locate.locator;

import android.location.Location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the locate SDK's locators: a locator is started and stopped, and hands each location it
 * finds (or a default one whose status tells the failure) to its listeners.
 */
public abstract class AbstractLocator {

    /** Hears the locations a locator hands on. */
    public interface LocatorListener {
        void onLocatorMsg(Location location);
    }

    private final List<LocatorListener> listeners = new CopyOnWriteArrayList<>();

    public abstract int onStart();

    public abstract void onStop();

    public void addListener(LocatorListener listener) {
        listeners.add(listener);
    }

    /** Instant strategy: each change asks for a new location, with no cap on the tries; off here. */
    protected boolean isIstantStrategy() {
        return false;
    }

    protected void notifyLocatorMsg(Location location) {
        for (LocatorListener listener : listeners) {
            listener.onLocatorMsg(location);
        }
    }
}

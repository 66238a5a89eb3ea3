package com.meituan.passport;

import java.util.LinkedHashMap;
import java.util.Map;

/** The pages registered for results, each with whether it is ready to show one. */
public final class ResultStore {
    private final Map<Object, ResultListener> listeners = new LinkedHashMap<>();

    public interface ResultListener {
        boolean isReadyToShow();
    }

    public void register(Object who, ResultListener listener) {
        listeners.put(who, listener);
    }

    public void unregister(Object who) {
        listeners.remove(who);
    }
}

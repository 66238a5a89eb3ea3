// Stand-in for React Native's EventDispatcher: hands each event to JavaScript's RCTEventEmitter
// and to the listeners added here.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactContext;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {

    /** Hears every event before it goes to JavaScript. */
    public interface EventDispatcherListener {
        void onEventDispatch(Event event);
    }

    private final ReactContext reactContext;
    private final CopyOnWriteArrayList<EventDispatcherListener> listeners = new CopyOnWriteArrayList<>();

    public EventDispatcher(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public void dispatchEvent(Event event) {
        for (EventDispatcherListener listener : listeners) {
            listener.onEventDispatch(event);
        }
        event.dispatch(reactContext.getJSModule(RCTEventEmitter.class));
        event.onDispose();
    }

    public void addListener(EventDispatcherListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventDispatcherListener listener) {
        listeners.remove(listener);
    }
}

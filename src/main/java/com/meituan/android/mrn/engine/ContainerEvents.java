package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The container's events to the page's script (its device event listeners), and the engine of the
 * page in front, which the page container sets when it comes to the front.
 */
public final class ContainerEvents {

    private static final ContainerEvents INSTANCE = new ContainerEvents();

    public volatile MRNEngine engine;

    private ContainerEvents() {
    }

    public static ContainerEvents getInstance() {
        return INSTANCE;
    }

    /** Sends the event to the script of the engine's page; nothing when it has no running context. */
    public static void sendEvent(MRNEngine engine, String eventName, WritableMap params) {
        if (engine != null && engine.reactInstanceManager != null) {
            sendEvent(engine.reactInstanceManager.getCurrentReactContext(), eventName, params);
        }
    }

    public static void sendEvent(ReactContext context, String eventName, WritableMap params) {
        if (context != null && context.hasActiveCatalystInstance()) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}

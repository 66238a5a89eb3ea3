// Stand-in for React Native's DeviceEventManagerModule: its RCTDeviceEventEmitter carries a native
// event to the script's listeners (the stand-in engine keeps the call, see CatalystInstanceImpl).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {

    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}

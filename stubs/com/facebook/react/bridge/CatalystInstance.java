// Stand-in for React Native's CatalystInstance: one running engine, with its native modules and
// the JavaScript modules that Java calls.
package com.facebook.react.bridge;

import java.util.Collection;

public interface CatalystInstance {

    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    NativeModule getNativeModule(String moduleName);

    <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface);

    Collection<NativeModule> getNativeModules();

    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    void callFunction(String module, String method, NativeArray arguments);

    void destroy();

    boolean isDestroyed();
}

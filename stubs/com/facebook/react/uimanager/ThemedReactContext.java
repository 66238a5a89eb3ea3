// Stand-in for React Native's ThemedReactContext: the context views are created in, over the
// activity's context and sharing the engine's ReactApplicationContext.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {

    private final ReactApplicationContext reactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        this.reactApplicationContext = reactApplicationContext;
        CatalystInstance instance = reactApplicationContext.getCatalystInstance();
        if (instance != null) {
            initializeWithInstance(instance);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    @Override
    public boolean hasCurrentActivity() {
        return reactApplicationContext.hasCurrentActivity();
    }

    @Override
    public void addLifecycleEventListener(com.facebook.react.bridge.LifecycleEventListener listener) {
        reactApplicationContext.addLifecycleEventListener(listener);
    }

    @Override
    public void removeLifecycleEventListener(com.facebook.react.bridge.LifecycleEventListener listener) {
        reactApplicationContext.removeLifecycleEventListener(listener);
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }
}

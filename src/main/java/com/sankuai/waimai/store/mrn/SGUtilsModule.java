package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The store's helpers for its React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGUtilsModule extends ReactContextBaseJavaModule {

    public SGUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGUtilsModule";
    }
}

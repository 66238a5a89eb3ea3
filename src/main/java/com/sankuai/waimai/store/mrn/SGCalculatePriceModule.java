package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The store's cart prices for its React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGCalculatePriceModule extends ReactContextBaseJavaModule {

    public SGCalculatePriceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGCalculatePriceModule";
    }
}

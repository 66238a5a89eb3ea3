package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The log-in for the store's React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGMRNLogin extends ReactContextBaseJavaModule {

    public SGMRNLogin(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGMRNLogin";
    }
}

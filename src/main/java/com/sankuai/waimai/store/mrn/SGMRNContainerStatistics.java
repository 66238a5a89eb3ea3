package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The store's React Native page statistics. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGMRNContainerStatistics extends ReactContextBaseJavaModule {

    public SGMRNContainerStatistics(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGMRNContainerStatistics";
    }
}

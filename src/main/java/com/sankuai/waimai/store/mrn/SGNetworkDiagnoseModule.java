package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The network diagnosis for the store's React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGNetworkDiagnoseModule extends ReactContextBaseJavaModule {

    public SGNetworkDiagnoseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGNetworkDiagnoseModule";
    }
}

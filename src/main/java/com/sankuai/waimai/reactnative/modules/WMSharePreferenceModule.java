package com.sankuai.waimai.reactnative.modules;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The app's preferences for React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class WMSharePreferenceModule extends ReactContextBaseJavaModule {

    public WMSharePreferenceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WMSharePreferenceModule";
    }
}

package com.sankuai.waimai.store.mrn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The store's member cards for its React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGMemberCardModule extends ReactContextBaseJavaModule {

    public SGMemberCardModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGMemberCardModule";
    }
}

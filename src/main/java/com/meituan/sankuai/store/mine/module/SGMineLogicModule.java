package com.meituan.sankuai.store.mine.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The store's "mine" page logic for its React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SGMineLogicModule extends ReactContextBaseJavaModule {

    public SGMineLogicModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SGMineLogicModule";
    }
}

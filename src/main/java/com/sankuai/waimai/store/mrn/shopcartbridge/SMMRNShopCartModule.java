package com.sankuai.waimai.store.mrn.shopcartbridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The store cart's bridge for its React Native pages. No file of the project calls a method of it yet: scripts find it by its name.
 */
public class SMMRNShopCartModule extends ReactContextBaseJavaModule {

    public SMMRNShopCartModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "SMMRNShopCartModule";
    }
}

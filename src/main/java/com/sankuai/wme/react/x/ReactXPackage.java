package com.sankuai.wme.react.x;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.waimai.reactnative.modules.WMLocalImageModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own React Native package, which ReactXBuilder gives every engine: the photo albums
 * module ("WMMRNAssetService").
 */
public class ReactXPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new WMLocalImageModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}

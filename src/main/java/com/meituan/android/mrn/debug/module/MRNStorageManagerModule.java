/*
 * Lets JavaScript ask where bundles are downloaded and unzipped: each method resolves the absolute
 * path of a directory taken from the shared MRNPathManager.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.engine.MRNPathManager;

public class MRNStorageManagerModule extends ReactContextBaseJavaModule {

    public static final String MODULE_NAME = "MRNStorageManagerModule";

    public MRNStorageManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getBundleDownloadDir(Promise promise){
        try {
            // If either call fails, including a null directory turning getAbsolutePath into a
            // NullPointerException, the promise is rejected before the stack trace is printed.
            promise.resolve(MRNPathManager.getInstance().getBundleDownloadDir().getAbsolutePath());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void getBundleUnZipDir(Promise promise){
        try {
            promise.resolve(MRNPathManager.getInstance().getBundleUnZipDir().getAbsolutePath());
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }


    @Override
    public String getName() {
        return MODULE_NAME;
    }
}

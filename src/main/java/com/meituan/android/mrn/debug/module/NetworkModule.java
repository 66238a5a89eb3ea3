/*
 * Exposes a React Native method, reachable from JavaScript as MRNNetworkModule, that downloads a
 * URL into a local file and reports the outcome through a Promise. The promise settles only after
 * HttpDownloader.downloadFile returns or throws.
 */
package com.meituan.android.mrn.debug.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.utils.HttpDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * 网络下载到本地文件
 */

public class NetworkModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNNetworkModule";

    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // When PatchProxy reports support for this call through changeQuickRedirect, it handles
        // the call in accessDispatch and the rest of the body is skipped; the same guard opens
        // every method below.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "7955ccfa1f6f14a13198c0177f3e436d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "7955ccfa1f6f14a13198c0177f3e436d");
            return;
        }
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void downloadFile(String url, String path, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{url, path, promise}, this, changeQuickRedirect, false, "12b7a017221ff2612d8062a7248b4878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, path, promise}, this, changeQuickRedirect, false, "12b7a017221ff2612d8062a7248b4878");
            return;
        }

        // A null or empty url or path rejects with code FAIL before any download is tried, so no
        // File is built from an empty path.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            promise.reject("FAIL", "empty argument");
        } else {
            try {
                // The true flag is passed to HttpDownloader as is. resolve(true) is reached only
                // when downloadFile returns normally; any exception it throws becomes a rejection
                // carrying that exception.
                HttpDownloader.downloadFile(url, new File(path), true);
                promise.resolve(true);
            } catch (Exception e) {
                promise.reject(e);
                e.printStackTrace();
            }
        }
    }
}

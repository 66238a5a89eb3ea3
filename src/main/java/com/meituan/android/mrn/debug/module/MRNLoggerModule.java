/*
 * Lets JavaScript fetch native error log output tagged ReactNativeJNI through getJNIErrorLog. The
 * read is handed to the LogUtils singleton, and the promise is resolved from its callback rather
 * than from this method's own flow.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.utils.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNLoggerModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNLoggerModule";
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false, "4502dae10bb1b1c4028e7995bf2ce3cb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false, "4502dae10bb1b1c4028e7995bf2ce3cb");
            return;
        }
    }

    /**
     * 读取 ReactNativeJNI 的错误日志并回调到js
     */
    @ReactMethod
    public void getJNIErrorLog(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false, "776744b8bd73b7c803d03f87d770b86d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false, "776744b8bd73b7c803d03f87d770b86d");
            return;
        }
        try {
            // The promise resolves in onLog with the text LogUtils hands over. Only exceptions
            // thrown while readLogs is being called reach the catch below and reject it.
            LogUtils.getInstance().readLogs("ReactNativeJNI", "E", new LogUtils.LogCallback() {
                // Redirect slot for this anonymous callback class, separate from the module's own
                // slot.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLog(String crashLog) {
                    if (PatchProxy.isSupport(new Object[]{crashLog}, this, changeQuickRedirect, false, "1d3c6a8da11727033f16fedd7f838578", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{crashLog}, this, changeQuickRedirect, false, "1d3c6a8da11727033f16fedd7f838578");
                    } else {
                        promise.resolve(crashLog);
                    }

                }
            });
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

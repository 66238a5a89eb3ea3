// Stand-in for the React Native container's page-router module ("MRNPageRouter"): a script's page
// calls go to the page router the app installs (setPageRouter); with none installed, a call that
// waits for an answer is refused.
package com.meituan.android.mrn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class MRNPageRouter extends ReactContextBaseJavaModule {

    private volatile IPageRouter pageRouter;

    public MRNPageRouter(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MRNPageRouter";
    }

    public ReactApplicationContext getReactContext() {
        return getReactApplicationContext();
    }

    public void setPageRouter(IPageRouter pageRouter) {
        this.pageRouter = pageRouter;
    }

    @ReactMethod
    public void openPage(String url, ReadableMap params, ReadableMap extra) {
        if (pageRouter != null) {
            pageRouter.openPage(url, params, extra);
        }
    }

    @ReactMethod
    public void openPageWithCallback(String url, ReadableMap params, ReadableMap extra, Promise promise) {
        if (pageRouter != null) {
            pageRouter.openPageWithCallback(url, params, extra, promise);
        } else {
            promise.reject("-1", "no page router");
        }
    }

    @ReactMethod
    public void openUrl(String url) {
        if (pageRouter != null) {
            pageRouter.openUrl(url);
        }
    }

    @ReactMethod
    public void openPageWithQuery(String url, String query) {
        if (pageRouter != null) {
            pageRouter.openPageWithQuery(url, query);
        }
    }

    @ReactMethod
    public void openPageForResult(String url, String query, int requestCode) {
        if (pageRouter != null) {
            pageRouter.openPageForResult(url, query, requestCode);
        }
    }

    @ReactMethod
    public void goBack() {
        if (pageRouter != null) {
            pageRouter.goBack();
        }
    }

    @ReactMethod
    public void popToPage(String url) {
        if (pageRouter != null) {
            pageRouter.popToPage(url);
        }
    }

    @ReactMethod
    public void openPageSimple(String url) {
        if (pageRouter != null) {
            pageRouter.openPageSimple(url);
        }
    }
}

// Stand-in for the React Native container's page router: what the MRNPageRouter module hands a
// script's page calls to, once the app has installed its own router.
package com.meituan.android.mrn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

public interface IPageRouter {

    void openPage(String url, ReadableMap params, ReadableMap extra);

    void openPageWithCallback(String url, ReadableMap params, ReadableMap extra, Promise promise);

    void openUrl(String url);

    void openPageWithQuery(String url, String query);

    void openPageForResult(String url, String query, int requestCode);

    void goBack();

    void popToPage(String url);

    void openPageSimple(String url);
}

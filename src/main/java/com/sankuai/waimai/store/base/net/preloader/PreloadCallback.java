/*
 * Receives location outcomes from the locator, and the loaded menu or its error from the
 * preloader.
 */
package com.sankuai.waimai.store.base.net.preloader;

import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

public interface PreloadCallback {
    void onLocationChanged();

    void onLocationUnavailable();

    void onDataLoaded(RestMenuResponse data, SCApiException e);
}

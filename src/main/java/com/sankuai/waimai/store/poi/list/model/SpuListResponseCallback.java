package com.sankuai.waimai.store.poi.list.model;

import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

/**
 * The answer of a goods page asked by id: the loader is free again, and its callback hears the
 * goods, or the failure.
 */
public class SpuListResponseCallback extends ApiCallback2<PoiVerticalityDataResponse> {
    private final PoiVerticalityLoader loader;
    private final PoiVerticalityLoader.Callback2 callback;

    public SpuListResponseCallback(PoiVerticalityLoader loader, PoiVerticalityLoader.Callback2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PoiVerticalityDataResponse response) {
        loader.loading = false;
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(SCApiException exception) {
        loader.loading = false;
        if (exception.isNetworkError()) {
            callback.onNetworkError();
        } else {
            callback.onError(exception.errorMsg);
        }
    }
}

/*
 * Adapts a network ApiCallback2 to a PoiVerticalityLoader.Callback2 and clears the loader's
 * loading flag on success, failure and finish, so the loader accepts its next fetch. On success
 * the response goes through boldingListToPoiVerticality before it is forwarded. A failure is split
 * into network errors and other errors, which carry the server message. Each override checks the
 * patch hook, then calls its superclass method, and only then does its own work.
 */
package com.sankuai.waimai.store.poi.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

public final class PoiVerticalityCallback extends ApiCallback2 {
    public static ChangeQuickRedirect redirector;
    public final PoiVerticalityLoader.Callback2 callback;
    public final PoiVerticalityLoader loader;

    public PoiVerticalityCallback(PoiVerticalityLoader loader, PoiVerticalityLoader.Callback2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onFailure(SCApiException sCApiException) {
        Object[] objArr = {sCApiException};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onFailure(sCApiException);
        this.loader.loading = false;
        // Network failures go to onNetworkError and any other failure passes only errorMsg to
        // onError; this callback never calls onFallback.
        if (sCApiException.isNetworkError()) {
            this.callback.onNetworkError();
            return;
        }
        this.callback.onError(sCApiException.errorMsg);
    }

    @Override
    public final void onFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onFinish();
        this.loader.loading = false;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast runs before the patch check, so a response of another type throws
        // ClassCastException even when a patch would have handled the call.
        PoiVerticalityDataResponse poiVerticalityDataResponse = (PoiVerticalityDataResponse) response;
        Object[] objArr = {poiVerticalityDataResponse};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onSuccess(poiVerticalityDataResponse);
        this.loader.loading = false;
        // Runs boldingListToPoiVerticality on the response before the same object is handed to the
        // callback.
        poiVerticalityDataResponse.boldingListToPoiVerticality();
        this.callback.onSuccess(poiVerticalityDataResponse);
    }
}

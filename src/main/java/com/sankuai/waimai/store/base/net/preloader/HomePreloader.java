/*
 * Sends one home menu request for the device's current location and passes its outcome to a
 * PreloadCallback. startPreload records the location it used and sets state to 1. The request
 * callback then hands either the response or the exception to onDataLoaded, and onFinish sets
 * state to 2. cancel stops the request through the shared tag; clear also forgets the location, so
 * the owner's same-location check will ask for a fresh load. isLoading is true from startPreload
 * until onFinish or clear.
 */
package com.sankuai.waimai.store.base.net.preloader;

import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.AppHelper;

import javax.annotation.Nonnull;

public final class HomePreloader {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * The same tag goes to SGApiClient.getInstance and RequestManager.cancel; cancel() depends on them
     * matching.
     */
    private static final String cacheKey = "c";
    @Nonnull
    private PreloadCallback callback;
    /**
     * Location the last request was made for; PreloadManager reads it directly to decide whether a
     * reload is needed.
     */
    Location location;
    /**
     * Set to -1 by the constructor and clear, 1 by startPreload and 2 by onFinish; volatile so a
     * write made in the request callback is seen by isLoading on another thread.
     */
    private volatile int state;

    public HomePreloader(@Nonnull PreloadCallback preloadCallback) {
        if (PatchProxy.isSupport(new Object[]{preloadCallback}, this, patchRedirect, false, "5d3e4f1255c0da58d1a5ae5049672e35", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{preloadCallback}, this, patchRedirect, false, "5d3e4f1255c0da58d1a5ae5049672e35");
            return;
        }
        this.state = -1;
        this.callback = preloadCallback;
    }

    public final void startPreload() {
        // When PatchProxy.isSupport reports a replacement, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; the other methods that open
        // with this check behave the same way.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c14e9afd2b75ce1567ccf636dbb81954", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c14e9afd2b75ce1567ccf636dbb81954");
            return;
        }
        this.location = LocateHelper.getLocation();
        // Without a location fix nothing is requested and state is left as it was, so isLoading
        // keeps its previous answer and no callback fires.
        if (this.location == null) {
            return;
        }
        this.state = 1;
        AppHelper.reportStep("homepage_data_load_start");
        SGApiClient.getInstance(cacheKey).requestHomeMenu(new ApiCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccess(Object response) {
                RestMenuResponse restMenuResponse = (RestMenuResponse) response;
                if (PatchProxy.isSupport(new Object[]{restMenuResponse}, this, patchRedirect, false, "5f62f01bf20817eaade7cf6a65904e1f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{restMenuResponse}, this, patchRedirect, false, "5f62f01bf20817eaade7cf6a65904e1f");
                    return;
                }
                AppHelper.reportStep("homepage_data_load_success");
                // A success passes the response with a null exception.
                HomePreloader.this.callback.onDataLoaded(restMenuResponse, null);
            }

            @Override
            public final void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fc9cea65df6517f26338095e217c1f24", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fc9cea65df6517f26338095e217c1f24");
                }
            }

            @Override
            public final void onError(SCApiException exception) {
                if (PatchProxy.isSupport(new Object[]{exception}, this, patchRedirect, false, "22784322196ca908c37c2b80276e9cb7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{exception}, this, patchRedirect, false, "22784322196ca908c37c2b80276e9cb7");
                } else {
                    // An error passes a null response with the exception, the reverse of
                    // onSuccess.
                    HomePreloader.this.callback.onDataLoaded(null, exception);
                }
            }

            @Override
            public final void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "146db826d08cdb1c200221ae8d4e48a6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "146db826d08cdb1c200221ae8d4e48a6");
                } else {
                    // isLoading turns false here, not in onSuccess or onError.
                    HomePreloader.this.state = 2;
                }
            }
        });
    }

    public final void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "efc4ff4fd05fc88023b6751bf62208ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "efc4ff4fd05fc88023b6751bf62208ad");
            return;
        }
        RequestManager.cancel(cacheKey);
        AppHelper.noOp();
    }

    /**
     * Cancels the request and forgets it, so the next preload starts afresh.
     */
    public final void clear() {
        // Cancels first, then resets state to -1 and drops the location. With location null the
        // owner's same-location test fails, so the next location change starts a new request.
        cancel();
        this.state = -1;
        this.location = null;
    }

    public final boolean isLoading() {
        return this.state == 1;
    }
}

/*
 * Requests sky-fall data for a business key through LegacyNetBridge and hands the outcome to a
 * LoadCallback: the response on success and null on failure. A loading flag allows one request in
 * flight per loader. loadSkyFall sets the flag before sending, and only the request's onFinish
 * clears it.
 */
package com.sankuai.waimai.store.skyfall.core.model;

import android.support.annotation.MainThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.skyfall.core.model.entity.SkyFallResponse;

public final class SkyFallLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    boolean loading;

    public SkyFallLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6211d2e67f45ff4f8bb94ebf03769ecf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6211d2e67f45ff4f8bb94ebf03769ecf");
            return;
        }
        loading = false;
    }

    @MainThread
    public final void loadSkyFall(String biz, String requestParam, LoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{biz, requestParam, callback}, this, changeQuickRedirect, false, "430d7d29a1133c6e77484029ce4e4470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{biz, requestParam, callback}, this, changeQuickRedirect, false, "430d7d29a1133c6e77484029ce4e4470");
            return;
        }
        // A call made while a request is pending returns without sending anything and never calls
        // its callback, so the caller cannot tell that it was dropped.
        if (loading) {
            return;
        }
        loading = true;
        // sgFrom(biz) picks the bridge, and requestParam is passed through as given.
        LegacyNetBridge.sgFrom(biz).requestSkyFall(requestParam, new ApiCallback<SkyFallResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5b6164f450165d80087479982cea63ec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5b6164f450165d80087479982cea63ec");
                    return;
                }
            }

            @Override
            public void onSuccess(SkyFallResponse data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "d71f3adce9b7daa72d6762fb53fe0ef9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "d71f3adce9b7daa72d6762fb53fe0ef9");
                    return;
                }
                // callback may be null; the result is then discarded, but loading is still cleared
                // in onFinish.
                if (callback != null) {
                    callback.onResult(data);
                }
            }

            @Override
            public void onFailure(SCApiException error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "4e72237269e0bcf8ceb5ede4cc6701ea", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4e72237269e0bcf8ceb5ede4cc6701ea");
                    return;
                }
                if (callback != null) {
                    // Failure is reported as a null response and the exception is dropped, so
                    // onResult must treat null as failure.
                    callback.onResult(null);
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9288833b5a9e2b3d025ec8f709c7dbe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9288833b5a9e2b3d025ec8f709c7dbe");
                    return;
                }
                // Clearing the flag here, not in onSuccess or onFailure, lets loadSkyFall send
                // again whatever the outcome.
                loading = false;
            }
        });
    }

    /**
     * Gets the response, or null when the request failed.
     */
    public interface LoadCallback {
        void onResult(SkyFallResponse response);
    }
}

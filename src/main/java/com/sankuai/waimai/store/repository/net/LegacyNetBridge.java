/*
 * Deprecated static bridge that hands out the two API clients for a domain key and cancels
 * requests through RequestManager. Each method first asks PatchProxy whether a runtime patch
 * replaces it. If one does, the patch's result is used and the default body is skipped.
 */
package com.sankuai.waimai.store.repository.net;

import android.support.annotation.MainThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.RequestManager;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.base.net.wm.WmStoreApi;

@Deprecated
public final class LegacyNetBridge {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns the WmStoreApi instance for the given domain key; marked for main-thread use.
     */
    @Deprecated
    @MainThread
    public static WmStoreApi wmFrom(Object domain) {
        // A registered patch supplies the client instead of the WmStoreApi lookup below.
        if (PatchProxy.isSupport(new Object[]{domain}, null, patchRedirect, true, "e08a0cb9aff1688d62f37c3d81641ce2", 4611686018427387904L)) {
            return (WmStoreApi) PatchProxy.accessDispatch(new Object[]{domain}, null, patchRedirect, true, "e08a0cb9aff1688d62f37c3d81641ce2");
        }
        // The domain key is passed on unchanged to WmStoreApi.
        return WmStoreApi.getInstance(domain);
    }

    @Deprecated
    @MainThread
    public static SGApiClient sgFrom(Object domain) {
        if (PatchProxy.isSupport(new Object[]{domain}, null, patchRedirect, true, "34075a8bf585bdf3380bee38f8551845", 4611686018427387904L)) {
            return (SGApiClient) PatchProxy.accessDispatch(new Object[]{domain}, null, patchRedirect, true, "34075a8bf585bdf3380bee38f8551845");
        }
        // Same pattern as wmFrom, but the key goes to SGApiClient.
        return SGApiClient.getInstance(domain);
    }

    /**
     * Ends the requests of this owner. Unlike the two factories, it has no thread annotation.
     */
    @Deprecated
    public static void handle(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, null, patchRedirect, true, "84e3927146bc05e727844259d8907f28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, null, patchRedirect, true, "84e3927146bc05e727844259d8907f28");
            // This early return is needed; without it the cancel below would still run after the
            // patch had handled the call.
            return;
        }
        // The argument is passed straight to RequestManager.cancel as the key whose requests are
        // cancelled.
        RequestManager.cancel(result);
    }
}

/*
 * Coordinates the home page preload as a process-wide singleton. It owns a PreloadLocator and a
 * HomePreloader, which both report back to it through PreloadCallback, and one PreloadState that
 * collects their result. A location change starts a new request unless the last one was for the
 * same spot. Finished data is stored in the state, and the optional PreloadListener is told unless
 * the locator's state is 1. getPreloadState hands out that same state object and marks it status
 * 3.
 */
package com.sankuai.waimai.store.base.net.preloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.PreloadListener;
import com.sankuai.waimai.store.base.net.entity.PreloadState;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.util.LocationUtils2;

public final class PreloadManager implements PreloadCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile PreloadManager instance;
    public PreloadLocator locator;
    public HomePreloader preloader;
    public PreloadState preloadState;
    public PreloadListener preloadListener;

    public PreloadManager() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dd1511c7aaa54b59b143c51e32ec2956", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dd1511c7aaa54b59b143c51e32ec2956");
            return;
        }
        this.preloadListener = null;
        this.locator = new PreloadLocator(this);
        this.preloader = new HomePreloader(this);
        this.preloadState = new PreloadState(12);
    }

    public static PreloadManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "19890bde81a69b78ca396402dfcdb4ae", 4611686018427387904L)) {
            return (PreloadManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "19890bde81a69b78ca396402dfcdb4ae");
        }
        // The unsynchronised test skips the lock once the instance exists; the second test inside
        // the lock stops two racing threads from each creating a manager.
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onLocationUnavailable() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0c942b4fd5f5648f0d5fa1e683208fce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0c942b4fd5f5648f0d5fa1e683208fce");
        } else if (!this.preloader.isLoading()) {
            notifyListener();
        }
    }

    @Override
    public final void onLocationChanged() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "578c7e44808168b85b42bfc375758abd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "578c7e44808168b85b42bfc375758abd");
            return;
        }
        HomePreloader homePreloader = this.preloader;
        // reload unless the preloaded data was fetched for the current location
        boolean needReload = true;
        if (PatchProxy.isSupport(new Object[0], homePreloader, HomePreloader.patchRedirect, false, "58fbd63b838d57426d14c11115f173de", 4611686018427387904L)) {
            needReload = ((Boolean) PatchProxy.accessDispatch(new Object[0], homePreloader, HomePreloader.patchRedirect, false, "58fbd63b838d57426d14c11115f173de")).booleanValue();
        } else if (homePreloader.location != null && LocationUtils2.isSameLocation(LocateHelper.getLocation(), homePreloader.location)) {
            needReload = false;
        }
        if (needReload) {
            // reset clears any earlier result, and cancel stops the old request by its tag, before
            // startPreload issues the new one.
            this.preloadState.reset();
            this.preloader.cancel();
            this.preloader.startPreload();
        } else if (!this.preloader.isLoading()) {
            notifyListener();
        }
    }

    @Override
    public final void onDataLoaded(RestMenuResponse restMenuResponse, SCApiException exception) {
        if (PatchProxy.isSupport(new Object[]{restMenuResponse, exception}, this, patchRedirect, false, "6f767176303b5592977663da094eb177", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{restMenuResponse, exception}, this, patchRedirect, false, "6f767176303b5592977663da094eb177");
            return;
        }
        // Both fields are overwritten together, so after an error menuResponse is null and after a
        // success apiException is null.
        this.preloadState.menuResponse = restMenuResponse;
        this.preloadState.apiException = exception;
        boolean locating = false;
        // While the locator's state is 1 the data is only stored and the listener is not called.
        if (this.locator.locateState == 1) {
            locating = true;
        }
        if (!locating) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c4db083d3bee85d932fdbdd3581dd8c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c4db083d3bee85d932fdbdd3581dd8c2");
            return;
        }
        // Status 2 is written even when no listener is registered, so a later reader can still see
        // that the preload finished.
        this.preloadState.status = 2;
        if (this.preloadListener != null) {
            this.preloadListener.onPreloadFinished();
        }
    }

    public final PreloadState getPreloadState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "68951640b55ce7aad74919045c5da3c9", 4611686018427387904L)) {
            return (PreloadState) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "68951640b55ce7aad74919045c5da3c9");
        }
        // Each call returns the same shared PreloadState, not a copy, after setting its status to
        // 3; a later reset or notify changes what the caller holds.
        this.preloadState.status = 3;
        return this.preloadState;
    }
}

/*
 * Preloads a page of the list from HomePageApi.getFoodReunionPoilist before anyone asks for it,
 * then hands the result, or an end-of-request signal, to whoever subscribes. run() sends the
 * request when the page experiment enables preloading and switches the state to loading; a
 * subscriber class writes the outcome back through the static accessors and sets the state to
 * idle. subscribe() picks by state: loading waits up to three seconds, idle delivers the cached
 * response after 200 ms, and any other value ends at once. Each delivery ends with reset(), so one
 * preload serves one listener.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.ListPageState;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

public final class FoodReunionLoader implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by the success path when the response passes its checks; cleared by reset() and by
     * checkCacheExpiry once five minutes pass.
     */
    private boolean hasValidData;
    private String logTag;
    /**
     * Wall-clock milliseconds of the last accepted response; zero until one arrives.
     */
    private long lastLoadTime;
    private ListPageState requestParams;
    /**
     * Response kept from the last accepted request until reset(); may still be null when
     * deliverCached sends it.
     */
    private BaseResponse<FoodReunionResponse> cachedResponse;
    private FoodReunionPresenter dataSource;
    /**
     * Single listener: subscribe replaces any earlier one and reset() clears it, so callbacks
     * arriving after a delivery find null and skip notification.
     */
    private FoodReunionDataCallback listener;
    /**
     * Decided once in the constructor; when false, run() returns without sending anything.
     */
    private boolean preloadEnabled;
    /**
     * Starts at 0, which is neither STATE_IDLE nor STATE_LOADING, so a subscribe before any run()
     * takes the immediate onRequestEnd branch.
     */
    private int state;

    /**
     * Static accessors let the subscriber classes read and write private fields; each setter
     * returns the value it stored.
     */
    public static int setState(FoodReunionLoader loader, int state) {
        loader.state = state;
        return state;
    }

    public static long setLastLoadTime(FoodReunionLoader loader, long time) {
        loader.lastLoadTime = time;
        return time;
    }

    public static FoodReunionPresenter getDataSource(FoodReunionLoader loader) {
        return loader.dataSource;
    }

    public static BaseResponse setCachedResponse(FoodReunionLoader loader, BaseResponse response) {
        loader.cachedResponse = response;
        return response;
    }

    public static boolean setHasValidData(FoodReunionLoader loader, boolean valid) {
        loader.hasValidData = true;
        return true;
    }

    public static FoodReunionDataCallback getListener(FoodReunionLoader loader) {
        return loader.listener;
    }

    public static int getIdleState() {
        return STATE_IDLE;
    }

    public static int getState(FoodReunionLoader loader) {
        return loader.state;
    }

    public static ListPageState getRequestParams(FoodReunionLoader loader) {
        return loader.requestParams;
    }

    public static BaseResponse getCachedResponse(FoodReunionLoader loader) {
        return loader.cachedResponse;
    }

    private static int STATE_IDLE = 2;
    private static int STATE_LOADING = 1;

    /**
     * If a PatchProxy redirect takes over at either check, the constructor returns before the
     * strategy lookup, and preloadEnabled keeps its default false.
     */
    public FoodReunionLoader(ListPageState requestParams, FoodReunionPresenter dataSource) {
        Object[] objArr = {requestParams, dataSource};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "44268c5c229fb10d5b33e8263ecb38b6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "44268c5c229fb10d5b33e8263ecb38b6");
            return;
        }
        this.logTag = "FoodReunionFragment";
        this.requestParams = requestParams;
        this.dataSource = dataSource;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "cc2acdd28ffe2f8b9c5329dc6d60336e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "cc2acdd28ffe2f8b9c5329dc6d60336e");
            return;
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = PageAbTest.patchRedirect;
        ABStrategy strategy;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "a5595ed0d7a28e250a439bab6b779042", 4611686018427387904L)) {
            strategy = (ABStrategy) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "a5595ed0d7a28e250a439bab6b779042");
        } else {
            strategy = PageAbTest.getStrategy("wm_page_feed_preload_data", null);
        }
        // preloading is only enabled for experiment group "A"
        this.preloadEnabled = strategy != null && "A".equals(strategy.expName);
    }

    /**
     * Does not look at the current state, so calling run() while a request is pending sends a
     * second one whose subscriber also writes to this loader.
     */
    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08eb7c050876427c3b914b8f88f59c73", 4611686018427387904L)) {
            if (!this.preloadEnabled) {
                return;
            }
            // Both branches send the same request and differ only in the subscriber:
            // FoodReunionLoader$2 defers to loadProducts, FoodReunionLoader$1 maps through
            // processResponse.
            if (PageAbTest.isMachPreloadOptEnabled()) {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "a7a10f381ec9226d855f99f7bc4c1bf7", 4611686018427387904L)) {
                    // Loading is set before the request goes out, so isReady() and subscribe() see
                    // it pending at once.
                    this.state = STATE_LOADING;
                    String listId = this.requestParams.getListId();
                    // Passes the page index as a string, the session, the params' listId field,
                    // the getListId() value also captured for the subscriber, and an empty string.
                    RetrofitHelper.request(RetrofitHelper.create(HomePageApi.class).getFoodReunionPoilist(String.valueOf(this.requestParams.pageIndex), this.requestParams.session, this.requestParams.listId, listId, ""), new FoodReunionLoader$2(this, listId), this.logTag);
                    return;
                }
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "a7a10f381ec9226d855f99f7bc4c1bf7");
                return;
            }
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            if (!PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "1c4e1536a5e9b9d9b648ab04308b683f", 4611686018427387904L)) {
                this.state = STATE_LOADING;
                String listId = this.requestParams.getListId();
                RetrofitHelper.request(RetrofitHelper.create(HomePageApi.class).getFoodReunionPoilist(String.valueOf(this.requestParams.pageIndex), this.requestParams.session, this.requestParams.listId, listId, ""), new FoodReunionLoader$1(this, listId), this.logTag);
                return;
            }
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "1c4e1536a5e9b9d9b648ab04308b683f");
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08eb7c050876427c3b914b8f88f59c73");
    }

    /**
     * Expiry runs first, so stale data stops counting: a load at 1,000,000 ms is still ready at
     * 1,299,999 ms and not at 1,300,000 ms. A pending request counts as ready regardless.
     */
    public final boolean isReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2115da6e8a0e24e8143751f216b5259c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2115da6e8a0e24e8143751f216b5259c")).booleanValue();
        }
        checkCacheExpiry();
        return this.hasValidData || this.state == STATE_LOADING;
    }

    // loaded data stays valid for five minutes
    private void checkCacheExpiry() {
        boolean stillValid = true;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bb2b931e330e64b6ed42f3c2251f971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bb2b931e330e64b6ed42f3c2251f971");
            return;
        }
        if (!this.hasValidData) {
            return;
        }
        // 300000 ms is five minutes and the test is >=, so exactly five minutes counts as expired;
        // only the flag changes, and cachedResponse stays until reset().
        if (System.currentTimeMillis() - this.lastLoadTime >= 300000) {
            stillValid = false;
        }
        this.hasValidData = stillValid;
    }

    /**
     * Must run on a thread with a Looper, because both delayed branches build a Handler with the
     * no-argument constructor, which binds to the current thread's Looper.
     */
    public final void subscribe(FoodReunionDataCallback dataCallback) {
        Object[] objArr = {dataCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93ea0b907eee2c5d46bed876f290ea6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93ea0b907eee2c5d46bed876f290ea6d");
            return;
        }
        this.listener = dataCallback;
        // Loading: the subscriber class delivers if it finishes first; otherwise the timeout ends
        // the wait.
        if (this.state == STATE_LOADING) {
            notifyTimeout();
        } else if (this.state == STATE_IDLE) {
            deliverCached();
        } else {
            // Any other state, in practice the initial 0 before run(), means nothing was
            // requested.
            dataCallback.onRequestEnd();
        }
    }

    // stops waiting for a pending request after three seconds
    private void notifyTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fbaa3169d7c32d098a3e53a79025bf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fbaa3169d7c32d098a3e53a79025bf7");
        } else {
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "8d33a63403aa5b7f48c8bc03b29fd6bc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "8d33a63403aa5b7f48c8bc03b29fd6bc");
                        return;
                    }
                    // The idle check skips this when the response already arrived, and the
                    // listener check skips it after a delivery cleared the listener; the reset
                    // here makes any later response be dropped.
                    if (FoodReunionLoader.getState(FoodReunionLoader.this) != FoodReunionLoader.getIdleState() && FoodReunionLoader.getListener(FoodReunionLoader.this) != null) {
                        FoodReunionLoader.getListener(FoodReunionLoader.this).onRequestEnd();
                        FoodReunionLoader.this.reset();
                    }
                }
            }, 3000L);
        }
    }

    private void deliverCached() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c892ee5ec341cd177a1c32216320a778", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c892ee5ec341cd177a1c32216320a778");
        } else {
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "35c1f44d680688d5d89d0ec56e9db504", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "35c1f44d680688d5d89d0ec56e9db504");
                        return;
                    }
                    // The listener is read when the delay ends, so a listener set by a later
                    // subscribe receives the data, and a cleared one means nothing is sent.
                    if (FoodReunionLoader.getListener(FoodReunionLoader.this) == null) {
                        return;
                    }
                    // Sends cachedResponse as it stands when the delay ends; hasValidData is not
                    // consulted, so data older than five minutes still goes out.
                    FoodReunionLoader.getListener(FoodReunionLoader.this).onDataLoaded(FoodReunionLoader.getCachedResponse(FoodReunionLoader.this));
                    FoodReunionLoader.this.reset();
                }
            }, 200L);
        }
    }

    /**
     * Returns the loader to idle with no listener, cache or valid flag, keeping lastLoadTime and
     * requestParams; because the state turns idle, an onNext or loadProducts callback still in
     * flight drops its response.
     */
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d2a01b4e75d769b8790d558bedc18476", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d2a01b4e75d769b8790d558bedc18476");
            return;
        }
        this.hasValidData = false;
        this.cachedResponse = null;
        this.listener = null;
        this.state = STATE_IDLE;
    }
}

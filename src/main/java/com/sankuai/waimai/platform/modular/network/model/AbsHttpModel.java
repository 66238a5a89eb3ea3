/*
 * Turns requests into network loads, and optionally cache loads, and publishes each outcome as a
 * Resource loading, success or error state. sendRequest drops null and repeated-page requests,
 * records currentRequest, prepares the cache and pushes the request into requestSubject. The
 * subscription made in the constructor hands each request to startRequest, which emits into
 * responseSubject; consumers read it through getResponseObservable. prePageIndex, cache and
 * subscriptions are shared by every request of one instance. On ON_DESTROY the cache is cleared,
 * all subscriptions end and the model leaves the lifecycle, so later requests reach no handler.
 */
package com.sankuai.waimai.platform.modular.network.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.modular.logiclayer.model.ModelItem;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.rxsupport.ApiSubscriber;
import com.sankuai.waimai.platform.capacity.network.rxsupport.ResponseTransformer;
import com.sankuai.waimai.platform.modular.network.cache.Cache;
import com.sankuai.waimai.platform.modular.network.cache.MemoryCache;
import com.sankuai.waimai.platform.modular.network.cache.Selector;
import com.sankuai.waimai.platform.modular.network.error.ApiException;
import com.sankuai.waimai.platform.modular.network.rxsupport.RxLifecycleAware;
import com.sankuai.waimai.platform.modular.network.wrapper.Resource;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class AbsHttpModel<Request extends BaseRequest, Response extends BaseResponse> implements LifecycleObserver, ModelItem {
    /**
     * Static redirect slot shared by all instances; each PatchProxy guard in this class passes it
     * to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect quickRedirect;
    protected Context context;
    /**
     * 当前请求参数
     */
    protected Request currentRequest;
    /**
     * Null unless isCacheEnabled returned true while the constructor ran; every cache path is
     * reached only through isCacheEnabled checks.
     */
    private Cache<Response> cache;
    /**
     * Last page index accepted by isDuplicatePage, starting at 0 and set to -1 when that page's
     * network load fails. A non-reset PageableRequest for
     * page 0 is therefore dropped until some other page has been accepted.
     */
    private int prePageIndex;
    /**
     * Carries accepted, prepared requests from sendRequest to the constructor's subscriber; a
     * PublishSubject has no replay, so only requests sent after construction are handled.
     */
    private PublishSubject<Request> requestSubject;
    /**
     * Receives the Resource states of every request; being a PublishSubject it does not replay, so
     * a consumer that subscribes after an emission never sees it.
     */
    private PublishSubject<Resource<Response>> responseSubject;
    /**
     * Holds the request-subject subscription plus one subscription per started load; they pile up
     * per request until onStateChange unsubscribes them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Owner whose lifecycle both removes this observer on destroy and bounds every response stream
     * through RxLifecycleAware.
     */
    private LifecycleOwner lifecycleRegistry;


    public AbsHttpModel(Context context, LifecycleOwner lifecycleRegistry) {
        // When PatchProxy.isSupport reports a redirect, accessDispatch runs in place of this body
        // and the method returns at once; many methods below open with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, lifecycleRegistry}, this, quickRedirect, false, "d5c52034e47fc6588df0a3560a074266", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, lifecycleRegistry}, this, quickRedirect, false, "d5c52034e47fc6588df0a3560a074266");
            return;
        }
        requestSubject = PublishSubject.create();
        responseSubject = PublishSubject.create();
        this.context = context;
        this.lifecycleRegistry = lifecycleRegistry;
        // Registration lets onStateChange run on ON_DESTROY; it happens before isCacheEnabled and
        // createCache, and overrides of those two run before subclass fields are assigned, so they
        // must not rely on them.
        lifecycleRegistry.getLifecycle().addObserver(this);
        if (isCacheEnabled()) {
            this.cache = createCache();
        }
        subscriptions = new CompositeSubscription();
        // No scheduler is set, so startRequest runs synchronously on whichever thread calls
        // sendRequest.
        subscriptions.add(requestSubject
                .subscribe(new Action1<Request>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void call(Request request) {
                        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "a78724137511b1270660f8a3b9378d2a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "a78724137511b1270660f8a3b9378d2a");
                            return;
                        }
                        startRequest(AbsHttpModel.this, request, context);
                    }
                }));
    }

    /**
     * Called only from the constructor and only when isCacheEnabled is true; a cache that also
     * implements Selector gets positioned on each page index by updateCachePageIndex.
     */
    public Cache<Response> createCache() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1f5c15bf2c0890537d81026c28ecbb77", 4611686018427387904L)) {
            return (Cache<Response>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1f5c15bf2c0890537d81026c28ecbb77");
        }
        return new MemoryCache<Response>(context);
    }

    /**
     * Default false turns off every cache step: no cache is created, refresh never clears,
     * startRequest takes the network-only branch and fetchData saves nothing.
     */
    public boolean isCacheEnabled() {
        return false;
    }

    private boolean isLoadMore(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "c738910c2f998cdb4555d9d8d023d062", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "c738910c2f998cdb4555d9d8d023d062");
        }

        // True only for a PageableRequest whose isLoadMore is set; any other request type counts
        // as a first load.
        return (request instanceof PageableRequest) && ((PageableRequest) request).isLoadMore();
    }

    private Observable<Response> fetchData(final Request request, final Context context) {
        if (PatchProxy.isSupport(new Object[]{request, context}, this, quickRedirect, false, "b68c18079589bcb380e3b3aa58bec202", 4611686018427387904L)) {
            return (Observable<Response>) PatchProxy.accessDispatch(new Object[]{request, context}, this, quickRedirect, false, "b68c18079589bcb380e3b3aa58bec202");
        }

        // ResponseTransformer turns the Observable of BaseResponse wrappers from loadFromNetwork
        // into one of Response; the doOnNext side effects below run before any subscriber sees the
        // item.
        return loadFromNetwork(request).compose(ResponseTransformer.<Response>create(context))
                .doOnNext(new Action1<Response>() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void call(Response response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, "14cdae1dc50be5f2c7aa84d17ec2a9e3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, "14cdae1dc50be5f2c7aa84d17ec2a9e3");
                            return;
                        }
                        // Example: a PageableRequest with pageIndex 2 and isLoadMore true gives a
                        // PagedResponse tagged with page 2 and loadMore true, and the request's
                        // loadedPageIndex becomes 2.
                        if (response instanceof PagedResponse
                                && request instanceof PageableRequest) {
                            PagedResponse pagedResponse = (PagedResponse) response;
                            pagedResponse.setLoadMore(((PageableRequest) request).isLoadMore());
                            pagedResponse.setPageIndex(((PageableRequest) request).pageIndex);
                            ((PageableRequest) request).loadedPageIndex = ((PageableRequest) request).pageIndex;
                        }
                        // The key comes from getCacheKey alone, not from the request;
                        // updateCachePageIndex has already set the Selector position for caches
                        // that implement it.
                        if (isCacheEnabled() && response != null) {
                            LogUtils2.d("AbsHttpModel", "Response from Network.");
                            cache.save(getCacheKey(), response);
                        }
                    }
                });
    }

    /**
     * ModelItem entry point; an argument that is not a BaseRequest fails the cast with
     * ClassCastException before sendRequest runs.
     */
    @Override
    public final void setRequest(Object request) {
        sendRequest((Request) request);
    }

    public final void sendRequest(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "e6ee91ca2be666539b9699f5ae6f8f8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "e6ee91ca2be666539b9699f5ae6f8f8f");
            return;
        }
        // Rejected requests are dropped silently: currentRequest keeps its old value and nothing
        // is emitted, not even a loading state.
        if (!isDuplicatePage(request)) {
            this.currentRequest = request;
            // prepareRequest runs before onNext so that a refresh clears the cache and the
            // Selector position is set before startRequest reads the cache.
            requestSubject.onNext(prepareRequest(request));
        }

    }

    /**
     * Subclasses build the actual call here; its errors end up in the ApiSubscriber onFailure of
     * startRequest and are emitted as Resource.error.
     */
    public abstract Observable<BaseResponse<Response>> loadFromNetwork(Request request);

    /**
     * 发起请求的准备工作
     */
    private Request prepareRequest(Request request) {
        // Mutates only cache state and returns the same request object unchanged.
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "821c946a197a8f7a9820872b35d2da3c", 4611686018427387904L)) {
            return (Request) PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "821c946a197a8f7a9820872b35d2da3c");
        }

        if (isCacheEnabled()) {
            // A refresh first load empties the cache here, and startRequest then also skips the
            // cache read because refresh is true.
            handleRefresh(request);
        }
        if (request instanceof PageableRequest) {
            updateCachePageIndex((PageableRequest) request);
        }

        return request;
    }

    /**
     * 过滤page值的重复请求
     */
    private boolean isDuplicatePage(Request request) {
        // Example: with prePageIndex 1, a request for page 2 is accepted and prePageIndex becomes
        // 2; a second page-2 request is then dropped. Requests that are not PageableRequest are
        // never dropped unless null.
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "e8fffe1666b3b110d36b446b20a71be0", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "e8fffe1666b3b110d36b446b20a71be0");
        }
        if (request == null) {
            return true;
        }
        if (request instanceof PageableRequest) {

            if (((PageableRequest) request).resetPage) {
                // Reset requests pass whatever their pageIndex is, and prePageIndex drops to 0
                // rather than to that pageIndex.
                prePageIndex = 0;
                return false;
            }
            int currentPageIndex = ((PageableRequest) request).pageIndex;
            LogUtils2.d("AbsHttpModel", "currentPageIndex=" + currentPageIndex + ",mPrePageIndex=" + prePageIndex);
            if (currentPageIndex == prePageIndex) {
                return true;
            }
            prePageIndex = currentPageIndex;
        }
        return false;
    }

    private void updateCachePageIndex(PageableRequest pageableRequest) {
        if (PatchProxy.isSupport(new Object[]{pageableRequest}, this, quickRedirect, false, "bf032667a2be92b48065d9c042a37a0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageableRequest}, this, quickRedirect, false, "bf032667a2be92b48065d9c042a37a0e");
            return;
        }
        // Caches that do not implement Selector ignore the page index.
        if (cache instanceof Selector) {
            ((Selector) cache).setPosition(pageableRequest.pageIndex);
        }
    }

    private void handleRefresh(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "58b7af432bd59bdeb4c176ba15fac983", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "58b7af432bd59bdeb4c176ba15fac983");
            return;
        }
        // A load-more request keeps the cache even when refresh is set, so earlier pages stay
        // cached.
        if (request.refresh && !isLoadMore(request)) {
            clearCache();
        }
    }

    public final Observable<Resource<Response>> getResponseObservable() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "240fde03e19aac0f73589df8459ccc7c", 4611686018427387904L)) {
            return (Observable<Resource<Response>>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "240fde03e19aac0f73589df8459ccc7c");
        }
        // Each call builds a fresh stream over the same subject, ended by RxLifecycleAware
        // according to lifecycleRegistry.
        return responseSubject.asObservable().compose(RxLifecycleAware.<Resource<Response>>create(lifecycleRegistry));
    }


    /**
     * The class name is the key, so two instances of the same subclass report the same key.
     */
    @Override
    public final String getKey() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aa200ab80581d8f030bd8f99405d5fd9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aa200ab80581d8f030bd8f99405d5fd9");
        }
        return this.getClass().getName();
    }

    /**
     * @return cache的key，默认为null
     */
    public String getCacheKey() {
        // The returned value is passed unchanged to both cache.save and cache.load; overriding it
        // is how a subclass names its cache entry.
        return null;
    }

    private void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5535ef56eca92dedb9e9408721dabf9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5535ef56eca92dedb9e9408721dabf9d");
            return;
        }
        // cache is also checked for null because isCacheEnabled may be evaluated differently here
        // than it was in the constructor.
        if (isCacheEnabled() && cache != null) {
            cache.clearAll();
        }
    }

    /**
     * Order matters: the cache is cleared first, then every subscription including the
     * request-subject one ends, so any sendRequest after this starts no load; finally the observer
     * is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onStateChange() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ea17be1924aba16c12986cc4bcd45d78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ea17be1924aba16c12986cc4bcd45d78");
            return;
        }
        LogUtils2.d("AbsHttpModel", "ON_DESTROY");
        clearCache();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        lifecycleRegistry.getLifecycle().removeObserver(this);
    }

    /**
     * Static and given the model explicitly; chooses between a cache-first load and a network-only
     * load and turns the ApiSubscriber callbacks into Resource states on the model's
     * responseSubject.
     */
    public static void startRequest(final AbsHttpModel model, final BaseRequest request, final Context context) {
        if (PatchProxy.isSupport(new Object[]{request, context}, model, quickRedirect, false, "e389d5ab33b64554b945931ac5fb7f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request, context}, model, quickRedirect, false, "e389d5ab33b64554b945931ac5fb7f58");
            return;
        }
        // 非刷新、开启缓存且不是加载更多时，先读缓存再请求网络
        boolean useCache;
        // Each PatchProxy guard in this method replaces one step: this one supplies useCache, the
        // ones at the start of each branch can end startRequest before any subscription exists.
        if (PatchProxy.isSupport(new Object[]{request}, model, quickRedirect, false, "5db4c105f18f4c6d70bd7f5bf3c5e11a", 4611686018427387904L)) {
            useCache = (Boolean) PatchProxy.accessDispatch(new Object[]{request}, model, quickRedirect, false, "5db4c105f18f4c6d70bd7f5bf3c5e11a");
        } else {
            // Example: refresh false, cache enabled and not load-more gives true; any refresh
            // request or load-more request goes straight to the network.
            useCache = !request.refresh && model.isCacheEnabled() && !checkLoadMore(model, request);
        }
        if (useCache) {
            if (PatchProxy.isSupport(new Object[]{request, context}, model, quickRedirect, false, "be4714251a651344121d47a4e1d1123e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{request, context}, model, quickRedirect, false, "be4714251a651344121d47a4e1d1123e");
                return;
            }
            Observable cacheObservable;
            if (PatchProxy.isSupport(new Object[0], model, quickRedirect, false, "bbc917fd9347796f60c8ae8f46c82bf7", 4611686018427387904L)) {
                cacheObservable = (Observable) PatchProxy.accessDispatch(new Object[0], model, quickRedirect, false, "bbc917fd9347796f60c8ae8f46c82bf7");
            } else {
                // Cache hits only log here; the null check matches the filter below, which treats
                // a null emission as a miss.
                cacheObservable = model.cache.load(model.getCacheKey())
                        .doOnNext(new Action1<BaseResponse>() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void call(BaseResponse response) {
                                if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, "f2472e62071a690505c481b01b40080e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, "f2472e62071a690505c481b01b40080e");
                                    return;
                                }
                                if (response != null) {
                                    LogUtils2.d("AbsHttpModel", "Response from Cache.");
                                }
                            }
                        });
            }
            // concat subscribes to fetchData only after the cache stream completes; filter drops
            // nulls and take(1) stops after the first response, so a non-null cache hit means no
            // network call and no cache save, while a miss or null falls through to the network.
            Observable responseObservable = Observable.concat(cacheObservable, model.fetchData(request, context))
                    .filter(new Func1() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public Object call(Object o) {
                            BaseResponse response = (BaseResponse) o;
                            if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, "2ad71eafd448bbf9405b0d4db1381ebc", 4611686018427387904L)) {
                                return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, "2ad71eafd448bbf9405b0d4db1381ebc");
                            }
                            return response != null;
                        }
                    }).take(1).compose(RxLifecycleAware.<BaseResponse>create(model.lifecycleRegistry));
            // In this branch loading is always emitted first, even for the cache hit, followed by
            // exactly one success or one error.
            Subscription subscription = responseObservable.subscribe(new ApiSubscriber<BaseResponse>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b293b08886f0259bddb63c205470f465", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b293b08886f0259bddb63c205470f465");
                        return;
                    }
                    getResponseSubject(model).onNext(Resource.loading(null));
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, "2412b1a5825b580bf30e33d297839447", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, "2412b1a5825b580bf30e33d297839447");
                        return;
                    }
                    getResponseSubject(model).onNext(Resource.success(response));
                }

                @Override
                public void onFailure(ApiException e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "1c840e9200d6f07a08c5c0ad7896c00a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "1c840e9200d6f07a08c5c0ad7896c00a");
                        return;
                    }
                    getResponseSubject(model).onNext(Resource.error(e, null));
                }
            });
            // Kept so onStateChange can cancel a load still in flight.
            model.subscriptions.add(subscription);
        } else {
            if (PatchProxy.isSupport(new Object[]{request, context}, model, quickRedirect, false, "5710c1c512441c543ed2191e1a1b9763", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{request, context}, model, quickRedirect, false, "5710c1c512441c543ed2191e1a1b9763");
                return;
            }
            // Network-only path used for refresh, load-more and cache-disabled requests; fetchData
            // still tags paged responses and, when caching is on, saves the result.
            Observable responseObservable = model.fetchData(request, context)
                    .compose(RxLifecycleAware.<BaseResponse>create(model.lifecycleRegistry));
            Subscription subscription = responseObservable.subscribe(new ApiSubscriber<BaseResponse>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f55329615474701b586aab3263431690", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f55329615474701b586aab3263431690");
                        return;
                    }
                    // Load-more requests emit no loading state, so consumers receive only the
                    // success or error of the extra page.
                    if (!checkLoadMore(model, request)) {
                        getResponseSubject(model).onNext(Resource.loading(null));
                    }
                }

                @Override
                public void onSuccess(BaseResponse response) {
                    if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, "c7e13623abec8f1e88a44b082666972d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, "c7e13623abec8f1e88a44b082666972d");
                        return;
                    }
                    LogUtils2.d("ZipFunc2", "onSuccess::NetStatus.success");
                    getResponseSubject(model).onNext(Resource.success(response));
                }

                @Override
                public void onFailure(ApiException e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, quickRedirect, false, "e9e2c7c008134539705590999732483b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, quickRedirect, false, "e9e2c7c008134539705590999732483b");
                        return;
                    }
                    LogUtils2.d("ZipFunc2", "onSuccess::NetStatus.onFailure");
                    // Marks the error as coming from a paged request so consumers can tell a
                    // failed page from a failed whole load.
                    e.pageable = isPageable(model, request);
                    // Re-opens a failed page for retry: page 3 accepted and failing sets
                    // prePageIndex to -1, so the next request for page 3 passes isDuplicatePage.
                    // If another page was accepted meanwhile, prePageIndex is left alone.
                    if (request instanceof PageableRequest
                            && model.prePageIndex == ((PageableRequest) request).pageIndex) {
                        model.prePageIndex = -1;
                    }
                    getResponseSubject(model).onNext(Resource.error(e, null));
                }
            });
            model.subscriptions.add(subscription);
        }
    }

    /**
     * Returns the last request accepted by sendRequest, or null if none was; dropped duplicates
     * never replace it.
     */
    @Override
    public final Object getRequest() {
        return currentRequest;
    }

    public static boolean isPageable(AbsHttpModel model, BaseRequest request) {
        // The model argument is unused; the result depends only on the request type.
        return request instanceof PageableRequest;
    }

    /**
     * Null whenever isCacheEnabled was false during construction.
     */
    public static Cache getCache(AbsHttpModel model) {
        return model.cache;
    }

    /**
     * Static bridge to the private isLoadMore so the anonymous subscribers in startRequest can
     * call it.
     */
    public static boolean checkLoadMore(AbsHttpModel model, BaseRequest request) {
        return model.isLoadMore(request);
    }

    /**
     * Raw-typed access for the static startRequest; emitting here reaches every stream returned by
     * getResponseObservable.
     */
    public static PublishSubject getResponseSubject(AbsHttpModel model) {
        return model.responseSubject;
    }


}

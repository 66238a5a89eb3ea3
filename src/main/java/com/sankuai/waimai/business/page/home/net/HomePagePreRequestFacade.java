/*
 * Coordinates the home page's launch-time data loading. It locates the device, then sends the head
 * recommendation board request (id 101) and the first shop-list page (id 102), sends the dynamic
 * tab request (id 103) right away, and records location progress under id 1. Each request is
 * tracked in mMapRequest as a PendingResponse whose retryCount doubles as a status code. Each
 * status change is pushed to the ResponseCallback sets registered in mListeners for that id, and
 * pages can also poll getNetStatus and find. coldBootDatePreRequest runs at most once per
 * instance, and homePageDataPreRequest either takes over that run or cancels it and starts over. A
 * separate cached-location pre-request fetches the board early from saved coordinates, and the id
 * 101 request reuses that result when the fresh fix lies within prelocationOffsetAccuracy of them.
 */
package com.sankuai.waimai.business.page.home.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.page.common.log.PageLogConfig;
import com.sankuai.waimai.business.page.common.util.PageSP;
import com.sankuai.waimai.business.page.home.againstcheating.AntiCheatingReporter;
import com.sankuai.waimai.business.page.home.log.LocationToPageLog;
import com.sankuai.waimai.business.page.home.model.API;
import com.sankuai.waimai.business.page.home.model.HomePagePoiListResponse;
import com.sankuai.waimai.business.page.home.net.bean.LocationParam;
import com.sankuai.waimai.business.page.home.HomeDelegate;
import com.sankuai.waimai.business.page.home.net.bean.PoiListInParam;
import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.business.page.home.utils.HomePageTrace;
import com.sankuai.waimai.business.page.home.utils.NetworkTypeUtils;
import com.sankuai.waimai.foundation.location.model.LatLng2;
import com.sankuai.waimai.foundation.location.utils.GeoUtils;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback;
import com.sankuai.waimai.foundation.location.v2.callback.DeviceLocateCallback;
import com.sankuai.waimai.foundation.utils.ThreadUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber;
import com.sankuai.waimai.platform.domain.manager.location.LocationLoadManager;
import com.sankuai.waimai.platform.domain.manager.location.v2.LocateScene;
import com.sankuai.waimai.platform.domain.manager.metrics.MetricsSpeedMeterManager;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.net.main.IMainActivityLoadedPlatform;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.annotation.RouterProvider;
import com.sankuai.waimai.router.method.Func1;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Subscription;

/**
 * Serves as the platform's IMainActivityLoadedPlatform, answering through getMainActivityLoaded
 * whether the cold-start shop-list load has settled.
 */
public class HomePagePreRequestFacade implements IMainActivityLoadedPlatform {

    private static final String TAG = "HomePagePreRequestFacade";
    public static ChangeQuickRedirect changeQuickRedirect;
    // 主页加载结束
    private boolean mIsColdStartMainLoaded;
    // 是否取消了请求
    private boolean mCancelColdStartDataRequest;
    //冷启动是否预加载
    private boolean mIsColdStartPreLoadDoing;
    //是否已经发起请求
    private boolean mColdStartDataRequestDone;
    //是否已发起预加载
    private boolean mPreLoadLocationDoing;

    /**
     * Snapshot of mMapRequest taken by clearCacheData just before the live map is emptied; it
     * holds the previous round's entries keyed by request id.
     */
    private SparseArray<PendingResponse> mCacheMapRequest;

    /**
     * Live request state keyed by request id. An entry's retryCount is 1 while in flight, then
     * whatever updateModel writes: 2 on success and 3 on failure from the request callbacks, or
     * the LocationParam status for id 1. It becomes 4 after updateModelUsed and -1 for an id
     * dispatchLoadNet does not know.
     */
    private SparseArray<PendingResponse> mMapRequest;

    /**
     * Listeners per request id; the HashSet keeps one registration per callback instance, and
     * handleMessage walks the whole set on every status change.
     */
    private SparseArray<HashSet<ResponseCallback>> mListeners;
    //获取定位的位置信息
    private WmAddress mWmAddress;

    /**
     * Lazily created shared instance, filled by getInstance with double-checked locking on the
     * class object.
     */
    private static HomePagePreRequestFacade mInstance = null;

    /**
     * Fix that started the current data round, or the failed result (possibly null) stored when
     * locating fails; the id 101 request compares it with the cached-location coordinates.
     */
    private WMLocation launchLocation;

    /**
     * Handle of the in-flight board request, kept so cancelDataRequest can unsubscribe it;
     * mHomePoiListResponse and dynamicTabResponse below play the same role for ids 102 and 103.
     */
    private Subscription mHomeNewRecommendBoardResponse;

    private Subscription mHomePoiListResponse;

    private Subscription dynamicTabResponse;

    /**
     * elapsedRealtime when the cached-location board response arrived with no board request
     * waiting; 0 means none, and it is reported with code 15007 when a later board request takes
     * that result.
     */
    private long preDataSuccessTime;

    /**
     * elapsedRealtime when a board request found the cached-location request still running and
     * parked its callback; 0 means none, and it is reported with code 15008 when that response
     * arrives.
     */
    private long locationSuccessTime;

    @RouterProvider
    public static HomePagePreRequestFacade getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance.
        if (mInstance == null) {
            synchronized (HomePagePreRequestFacade.class) {
                if (mInstance == null) {
                    mInstance = new HomePagePreRequestFacade();
                }
            }
        }
        return mInstance;
    }

    public HomePagePreRequestFacade() {
        // The main activity starts out counted as loaded, so getMainActivityLoaded returns true
        // until a cold-start round sets it false through dataRequest.
        mIsColdStartMainLoaded = true;
        mCancelColdStartDataRequest = false;
        mIsColdStartPreLoadDoing = false;
        mColdStartDataRequestDone = false;
        mPreLoadLocationDoing = false;

        mCacheMapRequest = new SparseArray<>();
        mMapRequest = new SparseArray<>();
        mListeners = new SparseArray<>();

        preDataSuccessTime = 0;
        locationSuccessTime = 0;
        prelocationOffsetAccuracy = 0;
    }

    private void setColdStartMainLoaded(boolean mainLoaded) {
        mIsColdStartMainLoaded = mainLoaded;
    }

    private void loadNet(ArrayList<RequestIdHolder> list) {
        // Dispatches each holder in list order; each one may be posted to the startup looper or
        // run inline, and the network results arrive independently.
        for (final RequestIdHolder holder : list) {
            loadNet(holder);
        }
    }

    private void loadNet(RequestIdHolder holder) {
        // 取得 LocationManager2 初始化中的 looper
        Looper mainLooper = LocationLoadManager.mainLooper;
        // The post path is taken only when coldBootDatePreRequest has published a startup looper,
        // the request is not the location status (id 1), main-looper posting is enabled and
        // Handler.post accepts the task. post returns false once the looper is quitting, and in
        // every other case dispatch runs synchronously on the caller's thread.
        if (mainLooper != null && holder.requestId != 1 &&
                ThreadUtils.isMainLooperPostEnabled() && new Handler(mainLooper).post(() -> dispatchLoadNet(holder))) {
                // 在 LocationManager2 初始化的looper 中执行
        } else {
            dispatchLoadNet(holder);
        }
    }

    /**
     * Synchronized with updateModel, find, getNetStatus and clearCacheData, so status reads never
     * interleave with an entry being created or reset.
     */
    private synchronized void dispatchLoadNet(@NonNull RequestIdHolder holder) {
        // The entry is created only on first use, so a repeated dispatch for the same id reuses
        // its PendingResponse. Its old response stays there until updateModel overwrites it.
        if (mMapRequest.get(holder.requestId) == null) {
            mMapRequest.put(holder.requestId, new PendingResponse(holder.requestId));
        }
        // Every dispatch resets the status to 1, marking the request in flight before any callback
        // can report.
        mMapRequest.get(holder.requestId).retryCount = 1;
        switch (holder.requestId) {
            case 1:
                getLocationResponse(holder);
                break;
            case 101:
                getHomeNewRcmdboardResponse(holder);
                break;
            case 102:
                loadPoiList(holder);
                break;
            case 103:
                getDynamicTab(holder);
                break;
            default:
                // Unknown ids get status -1 and no request is sent.
                mMapRequest.get(holder.requestId).retryCount = -1;
                break;
        }
    }

    private void getHomeNewRcmdboardResponse(RequestIdHolder holder) {
        if (holder == null) {
            return;
        }

        // On success the callback saves the rank list id under the homepage channel block and
        // reports status 2 with the response; on failure it reports status 3 with null.
        HeadDataCallback<String> headDataCallback = new HeadDataCallback<String>() {
            @Override
            public void onSuccess(BaseResponse<String> response, String rankListID) {
                ListIDHelper.ProviderHolder.provider.saveListId("page",
                        BlockNames.homepageOptimizationChannelBlock, rankListID);
                updateModel(holder.requestId, 2, response);
            }

            @Override
            public void onFailure() {
                updateModel(holder.requestId, 3, null);
            }
        };
        // When the cached-location pre-request already holds a result for a matching position, or
        // is still running for one, the callback is served or parked there and no network call is
        // made here.
        if (checkCacheLocationPreRequestData(launchLocation, headDataCallback)) {
            return;
        }

        MachMonitor.getInstance().reset();
        // The list id is read once and captured, so the request and the later saveListId in
        // onSuccess use the same value.
        final String homepageRankListID = ListIDHelper.ProviderHolder.provider.getListId();
        HomePageTrace.log("home_head_load-->start");
        MetricsSpeedMeterManager.getInstance().recordStep("tag_takeout_homepage",
                "homepage_data_load_start");
        mHomeNewRecommendBoardResponse = RetrofitHelper.subscribe(RetrofitHelper.create(API.class)
                        .getHomeNewRcmdboard(NetworkTypeUtils.getNetworkType(), homepageRankListID, ""),
                new ResponseSubscriber<BaseResponse<String>>() {
                    @Override
                    public BaseResponse<String> map(BaseResponse<String> baseResponse) {
                        HomePageTrace.log("home_head_load<--complete_background");
                        return baseResponse;
                    }

                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        MetricsSpeedMeterManager.getInstance().recordStep(
                                "tag_takeout_homepage",
                                "homepage_data_load_success");
                        HomePageTrace.log("home_head_load<--complete_ui_thread");
                        headDataCallback.onSuccess(stringBaseResponse, homepageRankListID);
                    }

                    @Override
                    public void onCompleted() {
                        //首次请求完成后，已登录时同步购物车
                        if (!cartSynced) {
                            // The static flag flips before the login check, so a first completion
                            // while logged out never triggers a sync later in the process.
                            cartSynced = true;
                            if (UserManager.getInstance().isLogin()) {
                                GlobalCartManager.getInstance().sync();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The launch trace is cancelled before the failure status goes out to
                        // listeners.
                        cancelLunchMetricsReport();
                        headDataCallback.onFailure();
                    }
                }, null);
    }

    private void loadPoiList(RequestIdHolder requestIdHolder) {
        // Holders that are not PoiListInParam, including null, are ignored and leave the entry at
        // status 1 as set by dispatchLoadNet.
        if (requestIdHolder == null || !(requestIdHolder instanceof PoiListInParam)) {
            return;
        }
        final PoiListInParam param = (PoiListInParam) requestIdHolder;

        String channelListIdTemp;
        // Page 0 starts from the current list id, while later pages read the id saved for the
        // near-shop block. Every page of one list therefore shares the id stored by the page-0
        // response: page 0 takes id A and saves it on success, and page 1 then reads A back.
        if (param.getpageIndex() == 0) {
            channelListIdTemp = ListIDHelper.ProviderHolder.provider.getListId();
        } else {
            channelListIdTemp = ListIDHelper.ProviderHolder.provider.getListId("page",
                    BlockNames.homepageNearPoiListBlock);
        }
        final String channelListId = channelListIdTemp;
        mHomePoiListResponse = RetrofitHelper.subscribe(RetrofitHelper.create(HomePageApi.class)
                .getHomePagePoiList(param.getpageIndex(), param.getPageSize(), param.getSortType(),
                        param.getActivityCodes(), param.getSliderSelectData(), param.getLoadType(),
                        param.getRankTraceId(), param.getSessionID(), param.getUnionID(),
                        channelListId, param.getCategoryCode(), param.getSecondCategoryCode()),
                new ResponseSubscriber<BaseResponse<HomePagePoiListResponse>>() {
                    @Override
                    public BaseResponse<HomePagePoiListResponse> map(BaseResponse<HomePagePoiListResponse> response) {
                        // 数据预处理
                        if (response != null && response.data != null) {
                            response.data.prepareData();
                        }
                        return response;
                    }

                    @Override
                    public void onNext(BaseResponse<HomePagePoiListResponse> response) {
                        // Only page 0 saves its id, so later pages never replace the list's id.
                        if (param.getpageIndex() == 0) {
                            ListIDHelper.ProviderHolder.provider.saveListId("page",
                                    BlockNames.homepageNearPoiListBlock, channelListId);
                        }
                        updateModel(requestIdHolder.requestId, 2, response);
                        // Success and failure both mark the main activity loaded, so
                        // getMainActivityLoaded turns true once a shop-list request settles, even
                        // on error.
                        HomePagePreRequestFacade.getInstance().setColdStartMainLoaded(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateModel(requestIdHolder.requestId, 3, null);
                        HomePagePreRequestFacade.getInstance().setColdStartMainLoaded(true);
                    }
                }, null);
    }

    private void getDynamicTab(RequestIdHolder requestIdHolder) {
        // Null holders are ignored and leave id 103 at status 1.
        if (requestIdHolder == null) {
            return;
        }
        // Coordinates are sent as micro-degrees, with the cast truncating toward zero: a latitude
        // of 30.5 becomes "30500000" and -30.5 becomes "-30500000". With no current fix both
        // values stay "0".
        String lat = "0";
        String lng = "0";
        WMLocation wmLocation = LocationManager2.getInstance().getCurrentLocation();
        if (wmLocation != null) {
            lat = String.valueOf((long)(wmLocation.getLatitude() * 1E6));
            lng = String.valueOf((long)(wmLocation.getLongitude() * 1E6));
        }

        dynamicTabResponse = RetrofitHelper.subscribe(RetrofitHelper.create(HomePageApi.class)
                .getDynamicTabInfo(lat, lng), new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse tabInfoResponse) {
                updateModel(requestIdHolder.requestId, 2, tabInfoResponse);
            }

            @Override
            public void onError(Throwable e) {
                updateModel(requestIdHolder.requestId, 3, null);
            }
        }, null);
    }
    /**
     * 更新定位请求状态
     *
     * @param requestIdHolder 请求参数
     */
    private void getLocationResponse(RequestIdHolder requestIdHolder) {
        // Copies the status carried by LocationParam into the id 1 entry and notifies its
        // listeners. The shown callers pass 2 when an address arrives and 3 when locating fails;
        // other holder types are ignored, leaving the entry at 1.
        if (requestIdHolder != null && requestIdHolder instanceof LocationParam) {
            final LocationParam locationParam = (LocationParam) requestIdHolder;
            updateModel(requestIdHolder.requestId, locationParam.getStatus(), null);
        }
    }

    private synchronized void updateModel(int requestId, int retryCount, BaseResponse baseResponse) {
        // Does nothing when the entry is gone, so responses that arrive after cancelDataRequest
        // emptied mMapRequest are dropped and their listeners are not called.
        if (mMapRequest.get(requestId) != null) {
            mMapRequest.get(requestId).retryCount = retryCount;
            mMapRequest.get(requestId).response = baseResponse;
            // Listeners run while this method's lock is held, so a slow listener delays every
            // other status read and dispatch.
            handleMessage(requestId, retryCount, baseResponse);
        }
    }

    private void handleMessage(Integer requestId, Integer status, BaseResponse msg) {
        // Calls every callback registered for the id, in HashSet order, on whatever thread
        // delivered the update.
        if (mListeners.get(requestId) != null) {
            for (ResponseCallback listener : mListeners.get(requestId)) {
                listener.onResponse(requestId, status, msg);
            }
        }
    }

    private void dataRequest(WMLocation location, ArrayList<RequestIdHolder> requestIdHolders, boolean isMainLoaded) {
        // The fix is stored first so the id 101 request can compare it with the cached-location
        // coordinates.
        launchLocation = location;
        //主站加载状态
        HomePagePreRequestFacade.getInstance().setColdStartMainLoaded(isMainLoaded);
        //发起网络请求
        HomePagePreRequestFacade.getInstance().loadNet(requestIdHolders);
    }

    private void cancelDataRequest(int reportCode) {
        // The cancel flag is never cleared in the shown code, so after the first cancel the
        // cold-boot location and address callbacks always return early.
        mCancelColdStartDataRequest = true;
        // Drops any cached-location pre-request, reporting the given code if it was still running.
        resetCacheLocationData(reportCode);
        // 请求撤回
        if (mHomeNewRecommendBoardResponse != null) {
            mHomeNewRecommendBoardResponse.unsubscribe();
        }
        if (mHomePoiListResponse != null) {
            mHomePoiListResponse.unsubscribe();
        }
        if (dynamicTabResponse != null) {
            dynamicTabResponse.unsubscribe();
        }

        // 清除接口已发起的缓存
        clearCacheData();
        // 主页加载结束
        mIsColdStartPreLoadDoing = false;
        setColdStartMainLoaded(true);
    }

    private synchronized void clearCacheData() {
        // Replaces the snapshot with the current entries; keyAt yields ascending keys, so append
        // keeps the copy sorted. Emptying the live map afterwards makes getNetStatus return 0 for
        // every id until a new dispatch.
        mCacheMapRequest.clear();
        for (int i = 0; i < mMapRequest.size(); i++) {
            mCacheMapRequest.append(mMapRequest.keyAt(i), mMapRequest.valueAt(i));
        }
        mMapRequest.clear();
    }

    @Override
    public boolean getMainActivityLoaded() {
        // False only between a cold-start dataRequest and the settling of its shop-list request,
        // because cancelDataRequest also sets it back to true.
        return mIsColdStartMainLoaded;
    }

    /**
     * App启动-》预加载数据
     */
    public void coldBootDatePreRequest() {
        // The flag is never reset, so later calls on the same instance return immediately.
        if (mColdStartDataRequestDone) {
            return;
        }
        mColdStartDataRequestDone = true;
        // Stale statuses from an earlier round are moved out so they are not read as this round's.
        clearCacheData();
        mIsColdStartPreLoadDoing = true;
        HomePageTrace.log("location-->start");
        // 启动专用定位线程，供 LocationManager2 使用其 looper
        HandlerThread startupThread = null;
        // With the work-thread switch on, a max-priority HandlerThread is started and its looper
        // published through LocationLoadManager.mainLooper, which loadNet uses for posting
        // dispatches.
        if (PageSP.isWorkThreadEnabled()) {
            startupThread = new HandlerThread("wm_location_startup");
            startupThread.setPriority(Thread.MAX_PRIORITY);
            startupThread.start();
            LocationLoadManager.mainLooper = startupThread.getLooper();
        }
        // Copied into a final local because the anonymous location callback has to capture it.
        final HandlerThread capturedThread = startupThread;
        final long startTime = SystemClock.elapsedRealtime();
        LocationManager2.getInstance().locate(new DeviceLocateCallback() {
                                                  @Override
                                                  public void onLocation(WMLocation location) {
                                                      final Func1<Boolean, Void> locationPrerequestListener =
                                                              Router.getService(Func1.class, "cache_location_pre_request_key");
                                                      if (locationPrerequestListener != null) {
                                                          // The router service registered under this key is
                                                          // told false as soon as a fix arrives, before any
                                                          // other handling.
                                                          locationPrerequestListener.call(false);
                                                      }

                                                      // 定位回调后销毁启动定位线程
                                                      if (capturedThread != null) {
                                                          // Clearing the published looper before quitting
                                                          // makes later loadNet calls run inline, including
                                                          // the 101 and 102 requests built below, instead of
                                                          // posting to a looper that is shutting down.
                                                          // quitSafely still runs the tasks already due.
                                                          LocationLoadManager.mainLooper = null;
                                                          capturedThread.quitSafely();
                                                      }

                                                      // After cancelDataRequest, which
                                                      // homePageDataPreRequest calls, the cold-boot result
                                                      // is discarded and only the preload flag is cleared.
                                                      if (mCancelColdStartDataRequest) {
                                                          mIsColdStartPreLoadDoing = false;
                                                          return;
                                                      }

                                                      // Only result code 1200 takes the request path; a
                                                      // null location or any other code goes to failure
                                                      // handling.
                                                      if (location != null && location.getLocationResultCode().code == 1200) {
                                                          // Measured from just before the locate call to this
                                                          // callback and handed to
                                                          // CacheLocationPreRequestManager below.
                                                          long costTime = SystemClock.elapsedRealtime() - startTime;
                                                          if (location.isCache()) {
                                                              cancelLunchMetricsReport();
                                                          }
                                                          HomePageTrace.log("location<--complete");
                                                          // The preload flag stays set on this path, so the
                                                          // first homePageDataPreRequest afterward takes over
                                                          // these requests instead of locating again.
                                                          ArrayList<RequestIdHolder> requestIdHolderList = new ArrayList<>();
                                                          requestIdHolderList.add(new RequestIdHolder(101));
                                                          requestIdHolderList.add(poiListParam());
                                                          dataRequest(location, requestIdHolderList, false);
                                                          AntiCheatingReporter.report("location");
                                                          //保存location到本地
                                                          CacheLocationPreRequestManager.saveColdStartLocation(location);
                                                          //记录定位耗时
                                                          CacheLocationPreRequestManager.updateLongTimeLocation(costTime);
                                                      } else {
                                                          // Reports 15005 and drops any cached-location
                                                          // pre-request with code 15202. It also keeps the
                                                          // failed location for getWMLocation and publishes
                                                          // status 3 for id 1, which makes the address
                                                          // callback ignore later addresses.
                                                          CacheLocationPreRequestManager.catStateReport(15005);
                                                          resetCacheLocationData(15202);
                                                          cancelLunchMetricsReport();
                                                          HomePagePreRequestFacade.getInstance().setWMLocation(location);
                                                          HomePagePreRequestFacade.getInstance().loadNet(new LocationParam(3));
                                                          if (location == null) {
                                                              LogReporter.report(
                                                                      new PageLogConfig()
                                                                              .setPage("home_page_location")
                                                                              .setEvent("init_error_null")
                                                                              .setReport(true)
                                                                              .build());
                                                          } else {
                                                              LogReporter.report(
                                                                      new PageLogConfig()
                                                                              .setPage("home_page_location")
                                                                              .setEvent("init_error_" + location.getLocationResultCode().code)
                                                                              .setDescription(location.getLocationResultCode().message)
                                                                              .setReport(true)
                                                                              .build());
                                                          }
                                                          // Clearing the flag lets the next
                                                          // homePageDataPreRequest run its own locate instead
                                                          // of taking over this failed round.
                                                          mIsColdStartPreLoadDoing = false;
                                                      }
                                                  }
                                              }, new AddressCallback() {
                                                  @Override
                                                  public void onAddressChecked(WmAddress wmAddress) {
                                                      // After a cancel, addresses are ignored; otherwise
                                                      // each address is stored and published as status 2
                                                      // for id 1.
                                                      if (mCancelColdStartDataRequest) {
                                                          return;
                                                      }
                                                      //定位已失败时不再处理地址回调
                                                      PendingResponse pendingResponse = find(1);
                                                      if (pendingResponse != null && pendingResponse.retryCount == 3) {
                                                          return;
                                                      }
                                                      HomePagePreRequestFacade.getInstance().setWmAddress(wmAddress);
                                                      HomePagePreRequestFacade.getInstance().loadNet(new LocationParam(2));
                                                  }
                                              },
                true,
                LocateScene.APP_INIT.name()
        );
        // The tab request goes out at once, without waiting for the fix, and may be posted to the
        // startup looper while that looper is still published.
        loadNet(new RequestIdHolder(103));
    }

    /** The home page's side of the list; set while the home page is shown. */
    public HomeDelegate homeDelegate;

    /** The first page of the shop list, with the home's filter when a home page set one. */
    private PoiListInParam poiListParam() {
        // Without a delegate a default PoiListInParam is used. With one, its filterParams object
        // itself is passed, so the request reads whatever the home page put there.
        return homeDelegate == null ? new PoiListInParam() : homeDelegate.filterParams;
    }

    /**
     * 首页请求 -》预加载数据
     */
    public void homePageDataPreRequest() {
        // A running cold-boot preload is taken over instead of restarted: the flag is cleared and
        // the call returns, so only the next call locates again.
        if (mIsColdStartPreLoadDoing) {
            mIsColdStartPreLoadDoing = false;
            return;
        } else if (mPreLoadLocationDoing) {
            return;
        }
        // Otherwise every earlier request is cancelled with code 15200 before a fresh locate,
        // which also sets the cancel flag that silences the cold-boot callbacks.
        cancelDataRequest(15200);

        mPreLoadLocationDoing = true;
        MetricsSpeedMeterManager.getInstance().recordStep("tag_takeout_homepage",
                "homepage_location_start");
        LocationManager2.getInstance().locate(new DeviceLocateCallback() {
                  @Override
                  public void onLocation(WMLocation location) {
                      // Same 1200 test as at cold boot, but dataRequest gets true, so the loaded
                      // flag stays true, and the fix is not saved through
                      // CacheLocationPreRequestManager here.
                      if (location != null && location.getLocationResultCode().code == 1200) {
                          if (location.isCache()) {
                              cancelLunchMetricsReport();
                          }
                          MetricsSpeedMeterManager.getInstance().recordStep("tag_takeout_homepage",
                                  "homepage_location_success");
                          ArrayList<RequestIdHolder> requestIdHolderList = new ArrayList<>();
                          requestIdHolderList.add(new RequestIdHolder(101));
                          requestIdHolderList.add(poiListParam());
                          dataRequest(location, requestIdHolderList, true);
                          AntiCheatingReporter.report("location");
                      } else {
                          // Failure reports code 15201 for any running cached-location pre-request
                          // and publishes status 3 for id 1, as the cold-boot path does.
                          resetCacheLocationData(15201);
                          HomePagePreRequestFacade.getInstance().setWMLocation(location);
                          HomePagePreRequestFacade.getInstance().loadNet(new LocationParam(3));
                          if (location == null) {
                              LogReporter.report(
                                      new LocationToPageLog()
                                              .setPage("home_page_location")
                                              .setEvent("pre_error_null")
                                              .setReport(true)
                                              .build());
                          } else {
                              LogReporter.report(
                                      new LocationToPageLog()
                                              .setPage("home_page_location")
                                              .setEvent("pre_error_" + location.getLocationResultCode().code)
                                              .setDescription(location.getLocationResultCode().message)
                                              .setReport(true)
                                              .build());
                          }
                      }
                      // Cleared after either branch, so the guard is released once the callback
                      // arrives.
                      mPreLoadLocationDoing = false;
                  }
              }, new AddressCallback() {
                  @Override
                  public void onAddressChecked(WmAddress wmAddress) {
                      //定位已失败时不再处理地址回调
                      PendingResponse pendingResponse = find(1);
                      // Unlike the cold-boot version, this callback does not check the cancel
                      // flag, which stays set after cancelDataRequest.
                      if (pendingResponse == null || pendingResponse.retryCount != 3) {
                          HomePagePreRequestFacade.getInstance().setWmAddress(wmAddress);
                          HomePagePreRequestFacade.getInstance().loadNet(new LocationParam(2));
                      }
                  }
              },
                true,
                LocateScene.POI_FRAGMENT.toString(),
                false
        );
        // The tab is requested again alongside the new locate.
        loadNet(new RequestIdHolder(103));
    }

    public synchronized PendingResponse find(Integer requestId) {

        // Returns the stored entry itself, or null when the id was never dispatched in this round
        // or was cleared.
        return mMapRequest.get(requestId);
    }

    public WmAddress getWmAddress() {
        return mWmAddress;
    }

    private void setWmAddress(WmAddress wmAddress) {
        this.mWmAddress = wmAddress;
    }

    public WMLocation getWMLocation() {
        return launchLocation;
    }

    public void setWMLocation(WMLocation location) {
        this.launchLocation = location;
    }

    /**
     * 判断网络请求状态
    **/
    public synchronized int getNetStatus(Integer requestId) {
        // Returns 0 for an id with no entry, which separates "not started or cleared" from the 1
        // to 4 and -1 statuses.
        return mMapRequest.get(requestId) != null ? mMapRequest.get(requestId).retryCount : 0;
    }
    /**
     * 清空注册过的监听
    **/
    public void clearNetListener() {
        // Empties each listener set but keeps the per-id sets, so later registerNet calls add to
        // the existing sets.
        if (mListeners != null && mListeners.size() > 0) {
            for (int i=0;i < mListeners.size(); i++){
                HashSet<ResponseCallback> callbackSet = mListeners.valueAt(i);
                if (callbackSet != null && callbackSet.size() > 0) {
                    callbackSet.clear();
                }
            }
        }
    }

    public void registerNet(Integer requestId, ResponseCallback callback) {
        // A second registration of the same callback for an id is ignored; unlike the status
        // methods, this method is not synchronized.
        if (mListeners.get(requestId) == null) {
            HashSet<ResponseCallback> callbackSet = new HashSet<>();
            callbackSet.add(callback);
            mListeners.put(requestId, callbackSet);
        } else if (mListeners.get(requestId) != null && !mListeners.get(requestId).contains(callback)) {
            mListeners.get(requestId).add(callback);
        }
    }

    public void unRegisterNet(Integer requestId, ResponseCallback callback) {
        // Removing a callback that was never registered does nothing.
        if (mListeners.get(requestId) != null && mListeners.get(requestId).contains(callback)) {
            mListeners.get(requestId).remove(callback);
        }
    }

    public synchronized void updateModelUsed(int requestId) {
        // Sets status 4 so getNetStatus returns 4 for this id; ids without an entry are left
        // alone.
        if (mMapRequest.get(requestId) != null) {
            mMapRequest.get(requestId).retryCount = 4;
        }
    }

    /**
     * 加载首页顶部tab信息
     */
    public void loadHomeDynamicTab() {
        // Goes through loadNet, which resets id 103 to status 1 before the request is sent.
        loadNet(new RequestIdHolder(103));
    }

    /**
     * Process-wide flag for the one-time cart sync after the first board request completes.
     */
    private static boolean cartSynced = false;

    private void cancelLunchMetricsReport() {
        HomePageTrace.cancel();
    }
    /**
     *   缓存定位预请求完成时回调的监听
     */
    private HeadDataCallback headDataPreRequestListener;

    /**
     * Board result from the cached-location request that arrived before any board request asked
     * for it; checkCacheLocationPreRequestData hands it over and clears it.
     */
    private BaseResponse<String> mCacheLocationRecommendBoard;
    // 缓存定位接口的列表页ID
    private String mCacheLocationRankListID;

    /**
     * Non-null while the cached-location request is in flight; onNext nulls it first, so a set
     * value means no response yet.
     */
    private Subscription mCacheLocationNewRecommendBoardResponse;

    /**
     * Saved coordinates used by the pre-request. Every board request that reaches the comparison
     * nulls it, so at most one board request can reuse a given pre-request.
     */
    private WMLocation cachePoiWmLocation;

    /**
     * Match radius for checkLocation, set by cacheLocationDateRequest; the constructor starts it
     * at 0.
     */
    public int prelocationOffsetAccuracy;

    public void cacheLocationDateRequest(int offsetAccuracy) {
        // With no saved location it only reports 15002; otherwise it reports 15003 and requests
        // the board for the saved coordinates. It has to run before the id 101 request for that
        // request to find anything to compare.
        prelocationOffsetAccuracy = offsetAccuracy;
        cachePoiWmLocation = PageSP.getCachedLocation();
        if (cachePoiWmLocation == null) {
            CacheLocationPreRequestManager.catStateReport(15002);
            return;
        }

        CacheLocationPreRequestManager.catStateReport(15003);

        cacheLocationHomeNewRcmdboardResponse(cachePoiWmLocation);
    }

    private void cacheLocationHomeNewRcmdboardResponse(WMLocation location) {
        MachMonitor.getInstance().reset();
        // The list id is kept with the request, so a reused result is saved under the id it was
        // fetched with.
        mCacheLocationRankListID = ListIDHelper.ProviderHolder.provider.getListId();
        mCacheLocationNewRecommendBoardResponse = RetrofitHelper.subscribe(RetrofitHelper.create(API.class)
                        .getHomeNewRcmdboardWithLocation(NetworkTypeUtils.getNetworkType(), mCacheLocationRankListID, "",
                                String.valueOf((long)(location.getLatitude() * 1E6)), String.valueOf((long)(location.getLongitude() * 1E6))),
                new ResponseSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> stringBaseResponse) {
                        // Nulling the handle first marks the request finished, so the reset below
                        // neither unsubscribes nor reports.
                        mCacheLocationNewRecommendBoardResponse = null;
                        // If a board request already matched and is waiting, the result goes
                        // straight to it, with the wait time reported as 15008. Otherwise it is
                        // stored with its arrival time for the next matching board request.
                        if (headDataPreRequestListener != null) {
                            if (locationSuccessTime > 0) {
                                CacheLocationPreRequestManager.catStateReport(15008, locationSuccessTime);
                            }
                            headDataPreRequestListener.onSuccess(stringBaseResponse, mCacheLocationRankListID);
                            resetCacheLocationData(-1);
                        } else {
                            mCacheLocationRecommendBoard = stringBaseResponse;
                            preDataSuccessTime = SystemClock.elapsedRealtime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (headDataPreRequestListener != null) {
                            headDataPreRequestListener.onFailure();
                        }
                        // The handle is still set here, so this reset both unsubscribes and
                        // reports 15203, followed by 15009.
                        resetCacheLocationData(15203);
                        CacheLocationPreRequestManager.catStateReport(15009);
                    }
                }, null);
    }

    /**
     * Receives a board response together with the rank list id it was fetched under, or a failure
     * with no details.
     */
    public interface HeadDataCallback<T> {
        void onSuccess(BaseResponse<T> response, String rankListID);
        void onFailure();
    }

    /**
     * Returns true when the board request for wmLocation was served or parked here and no new
     * request should be sent. For example, with an accuracy of 500 and a fix 300 away, a stored
     * result is delivered at once, or the callback is parked for onNext if the request is still
     * running. At 800 away, the saved position is written back and false is returned.
     */
    private boolean checkCacheLocationPreRequestData(WMLocation wmLocation, HeadDataCallback headDataCallback) {
        // A callback parked by an earlier call is dropped first.
        headDataPreRequestListener = null;
        if (cachePoiWmLocation == null || wmLocation == null) {
            // A missing fresh fix resets with report 15204; a missing saved position resets
            // silently with -1.
            resetCacheLocationData(wmLocation == null ? 15204 : -1);
            return false;
        }
        if (checkLocation(cachePoiWmLocation.getLongitude(), cachePoiWmLocation.getLatitude(), wmLocation.getLongitude(), wmLocation.getLatitude())) {
            CacheLocationPreRequestManager.catStateReport(15004);
            // Cleared on a match so no later board request can match the same pre-request again.
            cachePoiWmLocation = null;
            if (mCacheLocationRecommendBoard != null) {
                if (preDataSuccessTime > 0) {
                    CacheLocationPreRequestManager.catStateReport(15007, preDataSuccessTime);
                }
                if (headDataCallback != null) {
                    headDataCallback.onSuccess(mCacheLocationRecommendBoard, mCacheLocationRankListID);
                    mCacheLocationRecommendBoard = null;
                    mCacheLocationRankListID = null;
                }
                cachePoiWmLocation = null;
                return true;
            } else if (mCacheLocationNewRecommendBoardResponse != null) {
                headDataPreRequestListener = headDataCallback;
                locationSuccessTime = SystemClock.elapsedRealtime();
                cachePoiWmLocation = null;
                return true;
            } else {
                // The position matched but the pre-request has neither a result nor a running
                // request, so state is cleared and a normal request goes out.
                resetCacheLocationData(-1);
            }
        } else {
            CacheLocationPreRequestManager.catStateReport(15006);
            // On a miss the saved position is written back through PageSP before the state is
            // cleared.
            PageSP.saveCachedLocation(cachePoiWmLocation);
            resetCacheLocationData(-1);
        }

        return false;
    }

    private void resetCacheLocationData(int failReason) {
        // The failReason is reported only when a request was still in flight and the reason is not
        // -1, so -1 means a silent reset.
        if (mCacheLocationNewRecommendBoardResponse != null) {
            mCacheLocationNewRecommendBoardResponse.unsubscribe();
            if (failReason != -1) {
                CacheLocationPreRequestManager.catStateReport(failReason);
            }
        }
        // Every cached-location field returns to its empty value, so the next board request finds
        // nothing to match until cacheLocationDateRequest runs again.
        mCacheLocationNewRecommendBoardResponse = null;
        mCacheLocationRecommendBoard = null;
        mCacheLocationRankListID = null;
        cachePoiWmLocation = null;
        headDataPreRequestListener = null;
        preDataSuccessTime = 0;
        locationSuccessTime = 0;
    }

    private boolean checkLocation(double lastLongitude, double lastLatitude, double newLongitude, double newLatitude) {
        // LatLng2 takes latitude first while this method takes longitude first, so the arguments
        // are swapped here.
        float distance = GeoUtils.calculateDistance(new LatLng2(lastLatitude, lastLongitude), new LatLng2(newLatitude, newLongitude));
        // The match is inclusive, and with the accuracy left at its starting value 0 only
        // identical positions hit.
        boolean hitCache = distance <= prelocationOffsetAccuracy;
        LogUtils2.debug(TAG, " distance : %f  prelocationOffsetAccuracy : %d  hitCache %b", distance, prelocationOffsetAccuracy, hitCache);
        return hitCache;
    }
}

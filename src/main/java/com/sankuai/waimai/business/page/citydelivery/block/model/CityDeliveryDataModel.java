/*
 * Loads the data for a city-delivery channel page, a channel-info (header) request plus a paged
 * POI list request, and hands each result to the CategoryRootPresenter, which updates its blocks
 * and view. onCreate builds the two HTTP models and keeps their response observables. refresh
 * cancels earlier subscribers, zips both observables into one CombinedResponse handler, then sends
 * both requests; that handler unsubscribes itself after its first success. Later list pages come
 * through loadPoiList or the PagingListener callback loadPage, and both use requestPoiList to keep
 * a single list subscriber attached. Request objects come from ShareDataManager, and every
 * subscription joins one CompositeSubscription that onDestroy2 cancels.
 */
package com.sankuai.waimai.business.page.citydelivery.block.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.citydelivery.block.floatheader.FloatHeaderProvider;
import com.sankuai.waimai.business.page.citydelivery.block.floatheader.FloatHeaderPresenter;
import com.sankuai.waimai.business.page.citydelivery.block.header.HeaderBlock;
import com.sankuai.waimai.business.page.citydelivery.block.header.HeaderPresenter;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.PoiListBlock;
import com.sankuai.waimai.business.page.citydelivery.block.root.CategoryRootPresenter;
import com.sankuai.waimai.business.page.citydelivery.block.root.ActionClickListener;
import com.sankuai.waimai.business.page.citydelivery.block.root.CityDeliveryLayer;
import com.sankuai.waimai.business.page.citydelivery.block.root.RetryClickListener;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.business.page.common.model.PageModel;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.foundation.utils.GsonHolder;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.modular.logiclayer.model.LogicModel;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarConfig;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarContainer;
import com.sankuai.waimai.modular.wrapper.actionbar.ActionBarWrapper;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockPresenter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockView;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.paging.PagingListener;
import com.sankuai.waimai.platform.modular.network.error.ApiException;
import com.sankuai.waimai.platform.modular.network.model.AbsHttpModel;
import com.sankuai.waimai.platform.modular.network.model.PageableRequest;
import com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber;
import com.sankuai.waimai.platform.modular.network.rxsupport.ResourceZipFunc;
import com.sankuai.waimai.platform.modular.network.wrapper.Resource;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterRepositoryType;
import com.sankuai.waimai.platform.widget.filterbar.implement.injection.FilterInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Logic layer for the page's root presenter. It also acts as the paging listener, so the
 * recycler's paging calls land in loadPage.
 */
public final class CityDeliveryDataModel extends LogicModel<CategoryRootPresenter> implements PagingListener {
    /**
     * Hook that PatchProxy checks at the top of every method of this class. When isSupport reports
     * a replacement, the method dispatches to it and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate from the block context and lifecycle. refresh sends the header request
     * through it.
     */
    private CityHeaderHttpModel headerModel;
    /**
     * Created in onCreate. It sends every list request, whether it is the first page of a refresh,
     * a tab or filter reload, or a later page.
     */
    private CityPoiListHttpModel poiListModel;
    /**
     * Taken once in onCreate and reused by every zip that refresh builds. Calling refresh before
     * onCreate would zip a null observable.
     */
    private Observable<Resource<ChannelInfoResponse>> headerObservable;
    /**
     * Response stream of poiListModel. Both the zip in refresh and the standalone subscriber in
     * requestPoiList subscribe to it.
     */
    private Observable<Resource<ChannelPoiListResponse>> poiListObservable;
    /**
     * Subscriber of the zipped header and list stream. refresh cancels and replaces it, and its
     * own onSuccess cancels it after the first combined result.
     */
    private Subscription headerSubscription;
    private Subscription pendingSubscription;
    /**
     * Standalone list subscriber. requestPoiList creates a new one only when this is null or
     * already unsubscribed, and refresh cancels it.
     */
    private Subscription poiListSubscription;
    /**
     * Collects the list and zip subscriptions so that onDestroy2 can cancel them all together.
     */
    protected CompositeSubscription compositeSubscription;

    @Override
    public final void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a65dada059d2cc6a59393534d64b104", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a65dada059d2cc6a59393534d64b104");
            return;
        }
        super.onCreate();
        // The container is created before any request can subscribe. requestPoiList and refresh
        // add to it without a null check.
        this.compositeSubscription = new CompositeSubscription();
        // Both HTTP models are bound to the block's lifecycle. Their observables are read right
        // after, so the models must exist before the fields below are set.
        this.headerModel = new CityHeaderHttpModel(getBlock().getContext(), getLifecycle());
        this.poiListModel = new CityPoiListHttpModel(getBlock().getContext(), getLifecycle());
        this.headerObservable = this.headerModel.getResponseObservable();
        this.poiListObservable = this.poiListModel.getResponseObservable();
    }

    @Override // com.sankuai.waimai.platform.modular.blockimpl.recycler.paging.PagingListener
    public final void loadPage(PageableRequest pageableRequest) {
        Object[] objArr = {pageableRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5842481bf09e8a68a2524a9bd780f3ec", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5842481bf09e8a68a2524a9bd780f3ec");
            return;
        }
        // Other PageableRequest types skip the seeding and go straight to attaching the
        // subscriber.
        if (pageableRequest instanceof PoiListRequest) {
            PoiListRequest poiListRequest = (PoiListRequest) pageableRequest;
            // The presenter looks up the saved page parameters by the key the request carries.
            // Only a first-page request copies them into pageInfo, so later pages keep the
            // pageInfo they already hold.
            String pageParams = getPresenter().getPageParams(poiListRequest.pageParamsKey);
            if (poiListRequest.isFirstPage()) {
                poiListRequest.pageInfo = pageParams;
            }
        }
        // Runs for every paging call. requestPoiList ignores the call when a live subscriber
        // already exists, so repeated pages never stack handlers.
        requestPoiList();
    }

    /**
     * Attaches one subscriber to the list stream. Without the liveness check, each loadPage or
     * loadPoiList call would add another handler, and each response would be processed once per
     * handler.
     */
    private void requestPoiList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4728eb2b1489eb00ba9519afe1f3b787", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4728eb2b1489eb00ba9519afe1f3b787");
        } else if (this.poiListSubscription == null || this.poiListSubscription.isUnsubscribed()) {
            // The new subscription is stored before it joins the composite, so the next call's
            // check sees it as live.
            this.poiListSubscription = this.poiListObservable.subscribe(new ResourceSubscriber<ChannelPoiListResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber
                public final void onLoading(boolean z) {
                    Object[] objArr2 = {(byte) 1};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "858f9f9a403c32c264d9b9d0a91fb9cb", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "858f9f9a403c32c264d9b9d0a91fb9cb");
                        return;
                    }
                    // A standalone list load always reports false to the presenter, while the
                    // combined refresh below reports true.
                    CityDeliveryDataModel.this.getPresenter().updateLoadingState(false);
                }

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber
                public final void onSuccess(ChannelPoiListResponse channelPoiListResponse) {
                    ChannelPoiListResponse channelPoiListResponse2 = channelPoiListResponse;
                    Object[] objArr2 = {channelPoiListResponse2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e39fe21bc4b27aa6f2cc3852bdac54c7", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e39fe21bc4b27aa6f2cc3852bdac54c7");
                        return;
                    }
                    // Success path for a list page. It snapshots the current tab's parameters,
                    // closes the loading dialog, and lets the presenter render the page.
                    final CategoryRootPresenter presenter = CityDeliveryDataModel.this.getPresenter();
                    Object[] objArr3 = {channelPoiListResponse2};
                    ChangeQuickRedirect changeQuickRedirect4 = CategoryRootPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, presenter, changeQuickRedirect4, false, "3bec2d9787f53defc52e56aea0eb09d4", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr3, presenter, changeQuickRedirect4, false, "3bec2d9787f53defc52e56aea0eb09d4");
                    } else {
                        // The entry for the selected tab index. If that index has no entry, the
                        // Gson round-trip below gets null and cachedParams becomes null.
                        PageModel cachedParams = presenter.pageParamsByIndex.get(presenter.categoryIndex);
                        Object[] objArr4 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect5 = PageModel.changeQuickRedirect;
                        // keeps a deep copy of the current tab's parameters
                        presenter.cachedParams = PatchProxy.isSupport(objArr4, cachedParams, changeQuickRedirect5, false, "e742fcb09139215c29507ad4b3308167", RobustBitConfig.DEFAULT_VALUE) ? (PageModel) PatchProxy.accessDispatch(objArr4, cachedParams, changeQuickRedirect5, false, "e742fcb09139215c29507ad4b3308167") : (PageModel) GsonHolder.getGson().fromJson(GsonHolder.getGson().toJson(cachedParams), PageModel.class);
                        CityDeliveryLayer view = presenter.getView();
                        Object[] objArr5 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect6 = CityDeliveryLayer.patchRedirect;
                        if (PatchProxy.isSupport(objArr5, view, changeQuickRedirect6, false, "3f92937a3cded15d9ade3046caf877a1", RobustBitConfig.DEFAULT_VALUE)) {
                            PatchProxy.accessDispatch(objArr5, view, changeQuickRedirect6, false, "3f92937a3cded15d9ade3046caf877a1");
                        } else {
                            // The dialog is dismissed before rendering, so a slow
                            // handlePoiListResponse does not keep it on screen.
                            view.dismissLoadingDialog();
                        }
                        // The response reaches the presenter only after cachedParams is updated,
                        // so whatever it renders matches the saved parameters.
                        presenter.handlePoiListResponse(channelPoiListResponse2);
                    }
                }

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber
                public final void onFailure(ApiException apiException) {
                    final ApiException apiException2 = apiException;
                    Object[] objArr2 = {apiException2};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0ac552ca00249e38d5c241c7e8a67fc4", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0ac552ca00249e38d5c241c7e8a67fc4");
                        return;
                    }
                    // Failure path for a list page. It logs the error code, closes the loading
                    // dialog, and picks one of two displays.
                    final CategoryRootPresenter presenter = CityDeliveryDataModel.this.getPresenter();
                    Object[] objArr3 = {apiException2};
                    ChangeQuickRedirect changeQuickRedirect4 = CategoryRootPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr3, presenter, changeQuickRedirect4, false, "4cf525ef8e01018aeec42c5ab91895ab", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr3, presenter, changeQuickRedirect4, false, "4cf525ef8e01018aeec42c5ab91895ab");
                        return;
                    }
                    LogUtils.e("BasePresenterLayer", "onRefreshPoiListFail::e=" + apiException2.code);
                    CityDeliveryLayer view = presenter.getView();
                    Object[] objArr4 = {apiException2};
                    ChangeQuickRedirect changeQuickRedirect5 = CityDeliveryLayer.patchRedirect;
                    if (PatchProxy.isSupport(objArr4, view, changeQuickRedirect5, false, "88951ec354502d15a398fd6f5caf6a67", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr4, view, changeQuickRedirect5, false, "88951ec354502d15a398fd6f5caf6a67");
                    } else {
                        view.dismissLoadingDialog();
                    }
                    // The full-page retry error is shown only when the code is the network code
                    // and the device really has no connection. For example, a network-coded error
                    // while Wi-Fi is up takes the message branch below.
                    if (apiException2.code == ApiException.CODE_NETWORK && !NetworkUtils.isNetworkAvailable(presenter.getBlock().getContext())) {
                        // no network: show the error page with a retry action
                        RecyclerBlockPresenter recyclerBlock = presenter.recyclerBlock;
                        // The retry listener is built around the presenter, so tapping retry
                        // reaches the presenter.
                        RetryClickListener retryListener = new RetryClickListener(presenter);
                        Object[] objArr5 = {retryListener};
                        ChangeQuickRedirect changeQuickRedirect6 = RecyclerBlockPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr5, recyclerBlock, changeQuickRedirect6, false, "8e68dbb8dfc7106aa85dfbf034620b67", RobustBitConfig.DEFAULT_VALUE)) {
                            PatchProxy.accessDispatch(objArr5, recyclerBlock, changeQuickRedirect6, false, "8e68dbb8dfc7106aa85dfbf034620b67");
                        } else {
                            RecyclerBlockView blockView = recyclerBlock.getBlockView();
                            Object[] objArr6 = {retryListener};
                            ChangeQuickRedirect changeQuickRedirect7 = RecyclerBlockView.changeQuickRedirect;
                            if (!PatchProxy.isSupport(objArr6, blockView, changeQuickRedirect7, false, "e20bf5c215eed2673307810b023fe54c", RobustBitConfig.DEFAULT_VALUE)) {
                                // Loading is switched off even when there is no empty view. In
                                // that case no error page is shown.
                                blockView.loadEnabled = false;
                                if (blockView.emptyView != null) {
                                    // The empty view is switched to its error mode before
                                    // showError fills in the icon, subtitle, title and retry
                                    // action.
                                    blockView.emptyView.setMode(1, 5);
                                    blockView.emptyView.showError(blockView.config.emptyIconRes, blockView.config.errorSubtitle, blockView.config.errorTitle, retryListener);
                                    // The load-more footer is hidden and taken out and the rows
                                    // cleared, so only the error view is left in the list.
                                    blockView.adapter.footerHeight = 2000;
                                    blockView.footer.hideView();
                                    blockView.adapter.removeFooterBlock(blockView.footer);
                                    blockView.adapter.clearItems();
                                }
                                return;
                            }
                            PatchProxy.accessDispatch(objArr6, blockView, changeQuickRedirect7, false, "e20bf5c215eed2673307810b023fe54c");
                        }
                    } else {
                        // The server message is preferred. A null or empty message falls back to
                        // the generic "try again later" string.
                        String message = apiException2.message;
                        if (TextUtils.isEmpty(apiException2.message)) {
                            message = presenter.getBlock().getContext().getString(R.string.takeout_loading_fail_try_afterwhile);
                        }
                        RecyclerBlockPresenter recyclerBlock = presenter.recyclerBlock;
                        Object[] objArr5 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect6 = RecyclerBlockPresenter.changeQuickRedirect;
                        // Whether the list is empty decides the display. An empty list gets the
                        // message inline, and a list with rows keeps them and shows a toast.
                        if (PatchProxy.isSupport(objArr5, recyclerBlock, changeQuickRedirect6, false, "469c5c4e2535078fa84cc2830ef128fd", RobustBitConfig.DEFAULT_VALUE) ? ((Boolean) PatchProxy.accessDispatch(objArr5, recyclerBlock, changeQuickRedirect6, false, "469c5c4e2535078fa84cc2830ef128fd")).booleanValue() : recyclerBlock.getBlockView().adapter.isEmpty()) {
                            RecyclerBlockPresenter recyclerBlock2 = presenter.recyclerBlock;
                            Object[] objArr6 = {message};
                            ChangeQuickRedirect changeQuickRedirect7 = RecyclerBlockPresenter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr6, recyclerBlock2, changeQuickRedirect7, false, "da90097dcb1850af265311e8b785da55", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr6, recyclerBlock2, changeQuickRedirect7, false, "da90097dcb1850af265311e8b785da55");
                            } else {
                                // Showing the message and resetting the footer together put the
                                // empty list in its message state.
                                recyclerBlock2.getBlockView().showEmptyMessage(message);
                            }
                            RecyclerBlockPresenter recyclerBlock3 = presenter.recyclerBlock;
                            Object[] objArr7 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect8 = RecyclerBlockPresenter.changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr7, recyclerBlock3, changeQuickRedirect8, false, "7e716808003f77669de03035b5f0f789", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr7, recyclerBlock3, changeQuickRedirect8, false, "7e716808003f77669de03035b5f0f789");
                            } else {
                                recyclerBlock3.getBlockView().resetFooter();
                            }
                        } else {
                            CityDeliveryLayer view2 = presenter.getView();
                            Object[] objArr6 = {message};
                            ChangeQuickRedirect changeQuickRedirect7 = CityDeliveryLayer.patchRedirect;
                            if (PatchProxy.isSupport(objArr6, view2, changeQuickRedirect7, false, "b1d36ad82b4a366b43820c6c8ce9421d", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr6, view2, changeQuickRedirect7, false, "b1d36ad82b4a366b43820c6c8ce9421d");
                            } else {
                                // The rows already shown stay visible, and only a toast reports
                                // the failure.
                                ToastUtils.showToast(view2.getBlock().getContext(), message);
                            }
                        }
                        // Both the inline and the toast case end by turning off load-more. The
                        // no-network branch above does the same, so no list failure leaves paging
                        // enabled.
                        RecyclerBlockPresenter recyclerBlock4 = presenter.recyclerBlock;
                        Object[] objArr8 = {(byte) 0};
                        ChangeQuickRedirect changeQuickRedirect9 = RecyclerBlockPresenter.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr8, recyclerBlock4, changeQuickRedirect9, false, "26291117b2980fbfabd66e8257332a9b", RobustBitConfig.DEFAULT_VALUE)) {
                            PatchProxy.accessDispatch(objArr8, recyclerBlock4, changeQuickRedirect9, false, "26291117b2980fbfabd66e8257332a9b");
                            return;
                        }
                        RecyclerBlockView blockView = recyclerBlock4.getBlockView();
                        Object[] objArr9 = {(byte) 0};
                        ChangeQuickRedirect changeQuickRedirect10 = RecyclerBlockView.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr9, blockView, changeQuickRedirect10, false, "a559a64b45cafd0b3d0a7e79753c568c", RobustBitConfig.DEFAULT_VALUE)) {
                            PatchProxy.accessDispatch(objArr9, blockView, changeQuickRedirect10, false, "a559a64b45cafd0b3d0a7e79753c568c");
                            return;
                        }
                        blockView.loadEnabled = false;
                    }
                }
            });
            // Registered so onDestroy2 can cancel it, in addition to the refresh-time unsubscribe.
            this.compositeSubscription.add(this.poiListSubscription);
        }
    }

    /**
     * Pair passed from the zip to its subscriber: the channel info and the first list page of one
     * refresh. It is an inner class, so each instance holds a reference to the owning model.
     */
    public final class CombinedResponse {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ChannelInfoResponse headerResponse;
        public ChannelPoiListResponse poiListResponse;

        public CombinedResponse(ChannelInfoResponse channelInfoResponse, ChannelPoiListResponse channelPoiListResponse) {
            Object[] objArr = {CityDeliveryDataModel.this, channelInfoResponse, channelPoiListResponse};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ee4397a7d79a1c8fe0999a6ff9e0dcc", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ee4397a7d79a1c8fe0999a6ff9e0dcc");
                return;
            }
            // The constructor only stores its two arguments. Whether either may be null depends on
            // what the zip function passes in.
            this.headerResponse = channelInfoResponse;
            this.poiListResponse = channelPoiListResponse;
        }
    }

    /**
     * Full reload of the page. Step one cancels the list, pending and zip subscribers. Step two
     * builds and subscribes the zip of header and list streams. Step three sends the header
     * request and a first-page list request built from pageModel.
     */
    public final void refresh(PageModel pageModel) {
        Object[] objArr = {pageModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86d6300db10835c39a9542e0ed5c6054", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86d6300db10835c39a9542e0ed5c6054");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e77088e1bab25bcdf555822a5af5dcdf", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e77088e1bab25bcdf555822a5af5dcdf");
        } else {
            // Old subscribers are cancelled first. A list subscriber still attached would
            // otherwise handle the refresh's list response next to the zip handler.
            if (this.poiListSubscription != null) {
                this.poiListSubscription.unsubscribe();
            }
            if (this.pendingSubscription != null) {
                this.pendingSubscription.unsubscribe();
            }
            if (this.headerSubscription != null) {
                this.headerSubscription.unsubscribe();
            }
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "38b099af5ae2f6da8ac0de5f2200e726", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "38b099af5ae2f6da8ac0de5f2200e726");
        } else {
            // a failed poi list request is turned into a dropped resource so the header can still be shown
            Observable zip = Observable.zip(this.headerObservable, this.poiListObservable.onErrorResumeNext(new Func1<Throwable, Observable<Resource<ChannelPoiListResponse>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Func1
                public final Observable<Resource<ChannelPoiListResponse>> call(Throwable th) {
                    Object[] objArr4 = {th};
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "9cbd557f49a7a5fc15f04a1ffd88088f", RobustBitConfig.DEFAULT_VALUE)) {
                        return (Observable) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "9cbd557f49a7a5fc15f04a1ffd88088f");
                    }
                    Object[] objArr5 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect6 = Resource.changeQuickRedirect;
                    // The replacement stream emits a single Resource with DROP status, null data
                    // and null error, in place of the error.
                    return Observable.just(PatchProxy.isSupport(objArr5, null, changeQuickRedirect6, true, "2f566c695e701e15a3a5c3e2ea51e0b9", RobustBitConfig.DEFAULT_VALUE) ? (Resource) PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect6, true, "2f566c695e701e15a3a5c3e2ea51e0b9") : new Resource(Resource.Status.DROP, null, null));
                }
            }), new ResourceZipFunc<ChannelInfoResponse, ChannelPoiListResponse, CombinedResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceZipFunc
                public final CombinedResponse combine(ChannelInfoResponse channelInfoResponse, ChannelPoiListResponse channelPoiListResponse) {
                    Object[] objArr4 = {channelInfoResponse, channelPoiListResponse};
                    ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "323e17a3261f43f394c44940c03cd731", RobustBitConfig.DEFAULT_VALUE)) {
                        return (CombinedResponse) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "323e17a3261f43f394c44940c03cd731");
                    }
                    return new CombinedResponse(channelInfoResponse, channelPoiListResponse);
                }
            });
            // The zip subscriber is attached before either request is sent at the end of this
            // method.
            this.headerSubscription = zip.subscribe(new ResourceSubscriber<CombinedResponse>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber
                public final void onLoading(boolean z) {
                    Object[] objArr4 = {(byte) 1};
                    ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "2fd750a3dab1579bf114b598d244dc30", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "2fd750a3dab1579bf114b598d244dc30");
                        return;
                    }
                    // The combined refresh reports true to the presenter, unlike the list-only
                    // loads.
                    CityDeliveryDataModel.this.getPresenter().updateLoadingState(true);
                }

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber
                public final void onSuccess(CombinedResponse combinedResponse) {
                    CombinedResponse combinedResponse2 = combinedResponse;
                    Object[] objArr4 = {combinedResponse2};
                    ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "f5fb708aaae45d72ac610f74cf6db0f0", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "f5fb708aaae45d72ac610f74cf6db0f0");
                        return;
                    }
                    // Success path for a refresh. It rebuilds the per-tab state from the
                    // categories, binds the header blocks, renders the first list page, and resets
                    // the action bar.
                    CategoryRootPresenter presenter = CityDeliveryDataModel.this.getPresenter();
                    Object[] objArr5 = {combinedResponse2};
                    ChangeQuickRedirect changeQuickRedirect6 = CategoryRootPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr5, presenter, changeQuickRedirect6, false, "9d48a2f22400517394348d5a9cc8f0d1", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr5, presenter, changeQuickRedirect6, false, "9d48a2f22400517394348d5a9cc8f0d1");
                    } else {
                        // Both responses are stored on the presenter even when channelInfo is
                        // null. In that case every other step here is skipped, and the subscriber
                        // still unsubscribes at the end.
                        presenter.channelInfo = combinedResponse2.headerResponse;
                        presenter.poiListResponse = combinedResponse2.poiListResponse;
                        if (presenter.channelInfo != null) {
                            // A non-empty category list gives one slot per category tab. For
                            // example, 3 categories give three MarginHolders, where tab 0 is
                            // marked loaded and tabs 1 and 2 are marked not loaded.
                            if (presenter.channelInfo.categories != null && presenter.channelInfo.categories.size() > 0) {
                                // one page model and filter repository per category tab
                                int size = presenter.channelInfo.categories.size();
                                presenter.subCategoryStates = new CityDeliveryLayer.MarginHolder[size];
                                for (int i = 0; i < size; i++) {
                                    presenter.subCategoryStates[i] = new CityDeliveryLayer.MarginHolder();
                                    if (i == 0) {
                                        // Tab 0 reuses the presenter's current parameters and
                                        // filter repository, because the list page from this
                                        // refresh already belongs to it.
                                        presenter.pageParamsByIndex.put(i, presenter.currentParams);
                                        presenter.filterRepositoryByIndex.put(i, presenter.filterRepository);
                                        // Like every other tab, this entry is keyed by i.
                                        presenter.loadedByIndex.put(i, Boolean.TRUE);
                                    } else {
                                        // Each other tab starts from a fresh PageModel built from
                                        // the entry parameters, so none inherits filters or
                                        // sorting changed on tab 0.
                                        PageModel tabPageModel = new PageModel(presenter.entryParams.categoryId,
                                                presenter.entryParams.sortType, presenter.entryParams.id, presenter.entryParams.name,
                                                presenter.entryParams.queryCode, presenter.entryParams.cityId,
                                                presenter.entryParams.filterTabs, presenter.entryParams.filterTab);
                                        presenter.pageParamsByIndex.put(i, tabPageModel);
                                        // Each other tab also gets its own WHOLE_CITY filter
                                        // repository, keyed by the presenter's class name.
                                        presenter.filterRepositoryByIndex.put(i,
                                                FilterInjector.createRepository(presenter.getBlock().getContext(),
                                                        FilterRepositoryType.WHOLE_CITY,
                                                        presenter.getClass().getCanonicalName()));
                                        presenter.loadedByIndex.put(i, Boolean.FALSE);
                                    }
                                }
                            } else {
                                // With no categories, only slot 0 exists, so the selected index is
                                // forced back to 0 to keep lookups by categoryIndex valid. The
                                // branch above leaves categoryIndex unchanged.
                                presenter.categoryIndex = 0;
                                presenter.pageParamsByIndex.put(0, presenter.currentParams);
                                presenter.filterRepositoryByIndex.put(0, presenter.filterRepository);
                                presenter.loadedByIndex.put(0, Boolean.TRUE);
                            }
                            // Each block lookup is null-checked, so a page layout without a given
                            // block simply skips its binding.
                            HeaderBlock headerBlock = presenter.findBlock(HeaderBlock.class);
                            if (headerBlock != null) {
                                ((HeaderPresenter) headerBlock.getPresenter()).bindModel(presenter.channelInfo);
                            }
                            FloatHeaderProvider floatHeaderBlock = presenter.findBlock(FloatHeaderProvider.class);
                            if (floatHeaderBlock != null) {
                                ((FloatHeaderPresenter) floatHeaderBlock.getPresenter()).bindModel(presenter.channelInfo);
                            }
                            PoiListBlock poiListBlock = presenter.findBlock(PoiListBlock.class);
                            if (poiListBlock != null) {
                                // recyclerBlock is assigned before the response is handled. The
                                // list failure path later reaches the recycler through this field.
                                presenter.recyclerBlock = poiListBlock.getRecyclerPresenter();
                                presenter.handlePoiListResponse(presenter.poiListResponse);
                            }
                            boolean categoriesEmpty = CollectionUtils.isEmpty(presenter.channelInfo.categories);
                            // The view is expanded only when at least one category exists. A null
                            // or empty category list collapses it.
                            presenter.getView().setExpanded(!categoriesEmpty);
                            CityDeliveryLayer view = presenter.getView();
                            String title = presenter.entryParams.title;
                            Object[] objArr6 = {title};
                            ChangeQuickRedirect changeQuickRedirect7 = CityDeliveryLayer.patchRedirect;
                            if (PatchProxy.isSupport(objArr6, view, changeQuickRedirect7, false, "545b860f06d99649f114f95fbcdd9f0d", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr6, view, changeQuickRedirect7, false, "545b860f06d99649f114f95fbcdd9f0d");
                            } else {
                                ActionBarWrapper actionBar = view.actionBar;
                                Object[] objArr7 = {title};
                                ChangeQuickRedirect changeQuickRedirect8 = ActionBarWrapper.redirect;
                                if (PatchProxy.isSupport(objArr7, actionBar, changeQuickRedirect8, false, "2780810f8a068ed7a24478a8a2ddffad", RobustBitConfig.DEFAULT_VALUE)) {
                                    PatchProxy.accessDispatch(objArr7, actionBar, changeQuickRedirect8, false, "2780810f8a068ed7a24478a8a2ddffad");
                                } else {
                                    ActionBarContainer container = (ActionBarContainer) actionBar.getWrapperView();
                                    Object[] objArr8 = {title};
                                    ChangeQuickRedirect changeQuickRedirect9 = ActionBarContainer.redirect;
                                    if (PatchProxy.isSupport(objArr8, container, changeQuickRedirect9, false, "2a23a7c98c9efdb7da8449b53051d38f", RobustBitConfig.DEFAULT_VALUE)) {
                                        PatchProxy.accessDispatch(objArr8, container, changeQuickRedirect9, false, "2a23a7c98c9efdb7da8449b53051d38f");
                                    } else {
                                        // The title from the entry parameters is set on the bar,
                                        // and the style step below then hides it.
                                        container.actionBar.setTitle(title);
                                    }
                                }
                            }
                            CityDeliveryLayer view2 = presenter.getView();
                            Object[] objArr9 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect10 = CityDeliveryLayer.patchRedirect;
                            if (PatchProxy.isSupport(objArr9, view2, changeQuickRedirect10, false, "580e23266ed8eabcaed74a43b4165c6b", RobustBitConfig.DEFAULT_VALUE)) {
                                PatchProxy.accessDispatch(objArr9, view2, changeQuickRedirect10, false, "580e23266ed8eabcaed74a43b4165c6b");
                            } else {
                                // The empty wrapper is switched back to its empty state, which
                                // clears any network-error action shown by an earlier failed
                                // refresh.
                                view2.emptyWrapper.showEmptyState();
                                ActionBarWrapper actionBar = view2.actionBar;
                                Object[] objArr10 = {(byte) 0};
                                ChangeQuickRedirect changeQuickRedirect11 = ActionBarWrapper.redirect;
                                if (PatchProxy.isSupport(objArr10, actionBar, changeQuickRedirect11, false, "559da1eca2fba2bc5d6563f6ce1a0901", RobustBitConfig.DEFAULT_VALUE)) {
                                    PatchProxy.accessDispatch(objArr10, actionBar, changeQuickRedirect11, false, "559da1eca2fba2bc5d6563f6ce1a0901");
                                } else {
                                    ActionBarContainer container = (ActionBarContainer) actionBar.getWrapperView();
                                    Object[] objArr11 = {(byte) 0};
                                    ChangeQuickRedirect changeQuickRedirect12 = ActionBarContainer.redirect;
                                    if (PatchProxy.isSupport(objArr11, container, changeQuickRedirect12, false, "86a538c726ed82b074fd5984f5fcfdf0", RobustBitConfig.DEFAULT_VALUE)) {
                                        PatchProxy.accessDispatch(objArr11, container, changeQuickRedirect12, false, "86a538c726ed82b074fd5984f5fcfdf0");
                                    } else {
                                        // The container style is reset and the title hidden,
                                        // leaving the bar with only the white back icon set next.
                                        container.resetStyle();
                                        container.actionBar.setTitleVisibility(false);
                                    }
                                }
                                ActionBarWrapper actionBar2 = view2.actionBar;
                                Object[] objArr12 = {R.drawable.wm_actionbar_ic_back_white};
                                ChangeQuickRedirect changeQuickRedirect13 = ActionBarWrapper.redirect;
                                if (PatchProxy.isSupport(objArr12, actionBar2, changeQuickRedirect13, false, "0af7d63a18f5013958413eb037d74ebc", RobustBitConfig.DEFAULT_VALUE)) {
                                    PatchProxy.accessDispatch(objArr12, actionBar2, changeQuickRedirect13, false, "0af7d63a18f5013958413eb037d74ebc");
                                } else {
                                    ActionBarContainer container = (ActionBarContainer) actionBar2.getWrapperView();
                                    Object[] objArr13 = {R.drawable.wm_actionbar_ic_back_white};
                                    ChangeQuickRedirect changeQuickRedirect14 = ActionBarContainer.redirect;
                                    if (PatchProxy.isSupport(objArr13, container, changeQuickRedirect14, false, "9785b68477dd4fc3d22185a2fb1b1467", RobustBitConfig.DEFAULT_VALUE)) {
                                        PatchProxy.accessDispatch(objArr13, container, changeQuickRedirect14, false, "9785b68477dd4fc3d22185a2fb1b1467");
                                    } else {
                                        container.actionBar.setBackIcon(R.drawable.wm_actionbar_ic_back_white);
                                    }
                                }
                                // Closing the loading dialog and restoring the filter state come
                                // last, after the header, list and action bar are in place.
                                view2.dismissLoadingDialog();
                                view2.restoreFilterState();
                            }
                        }
                    }
                    // Cancelling here stops later emissions of the two streams from reaching this
                    // handler. After the first combined result, list pages are handled by the
                    // subscriber that requestPoiList attaches.
                    if (CityDeliveryDataModel.this.headerSubscription != null) {
                        CityDeliveryDataModel.this.headerSubscription.unsubscribe();
                    }
                }

                @Override // com.sankuai.waimai.platform.modular.network.rxsupport.ResourceSubscriber
                public final void onFailure(ApiException apiException) {
                    ApiException apiException2 = apiException;
                    Object[] objArr4 = {apiException2};
                    ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "b8ce3636ff3a696090db72b5ce02a414", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "b8ce3636ff3a696090db72b5ce02a414");
                        return;
                    }
                    // Failure path for a refresh. It ends pull-to-refresh and shows a full-page
                    // network error with a reload action.
                    CategoryRootPresenter presenter = CityDeliveryDataModel.this.getPresenter();
                    Object[] objArr5 = {apiException2};
                    ChangeQuickRedirect changeQuickRedirect6 = CategoryRootPresenter.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr5, presenter, changeQuickRedirect6, false, "ac8023ba5b1693fd80b337caaa19bb89", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr5, presenter, changeQuickRedirect6, false, "ac8023ba5b1693fd80b337caaa19bb89");
                        return;
                    }
                    CityDeliveryLayer view = presenter.getView();
                    Object[] objArr6 = {apiException2.message};
                    ChangeQuickRedirect changeQuickRedirect7 = CityDeliveryLayer.patchRedirect;
                    if (PatchProxy.isSupport(objArr6, view, changeQuickRedirect7, false, "b75f778e7b9a16fd3cc08d664e01a843", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr6, view, changeQuickRedirect7, false, "b75f778e7b9a16fd3cc08d664e01a843");
                        return;
                    }
                    // Pull-to-refresh is stopped only if it is still running, so a refresh that
                    // started without the gesture leaves the control as it is.
                    if (view.pullToRefresh.isRefreshing()) {
                        view.pullToRefresh.stopRefreshing();
                    }
                    // The error page gets a plain action bar with the delivery title and the
                    // regular back icon, replacing the white icon a successful refresh sets.
                    ActionBarConfig.Builder builder = new ActionBarConfig.Builder();
                    builder.title = view.getString2(R.string.wm_page_delivery_title);
                    builder.backIcon = R.drawable.wm_actionbar_ic_back;
                    ActionBarConfig config = builder.build();
                    view.actionBar.applyConfig(config);
                    ActionBarWrapper actionBar = view.actionBar;
                    Object[] objArr7 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect8 = ActionBarWrapper.redirect;
                    if (PatchProxy.isSupport(objArr7, actionBar, changeQuickRedirect8, false, "22929bd4e7cd00ff3268cb2512fb8961", RobustBitConfig.DEFAULT_VALUE)) {
                        PatchProxy.accessDispatch(objArr7, actionBar, changeQuickRedirect8, false, "22929bd4e7cd00ff3268cb2512fb8961");
                    } else {
                        ((ActionBarContainer) actionBar.getWrapperView()).resetStyle();
                    }
                    // The reload action is built around the view, so tapping it goes back through
                    // the view's own handler.
                    view.emptyWrapper.showEmptyAction(R.drawable.wm_common_default_net_error_icon, view.getString2(R.string.wm_page_net_error_info),
                            view.getString2(R.string.wm_page_delivery_reload), new ActionClickListener(view));
                }
            });
            // Registered with the others so onDestroy2 can cancel it if the page closes before a
            // result arrives.
            this.compositeSubscription.add(this.headerSubscription);
        }
        HeaderRequest headerRequest;
        Object[] objArr4 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "4ba524579642f4ede1834e3abfb249e3", RobustBitConfig.DEFAULT_VALUE)) {
            headerRequest = (HeaderRequest) PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "4ba524579642f4ede1834e3abfb249e3");
        } else {
            // The header request object comes from ShareDataManager for this context. Its
            // categoryId is overwritten with the one held in the shared KingkongInfo, so every
            // refresh asks for the current category.
            headerRequest = ShareDataManager.getData(getBlock().getContext(), HeaderRequest.class);
            headerRequest.categoryId = ShareDataManager.getData(getBlock().getContext(), KingkongInfo.class).categoryId;
        }
        // Both requests go out only after the zip is subscribed. The list request is always a
        // reset first page.
        this.headerModel.sendRequest(headerRequest);
        this.poiListModel.sendRequest(buildPoiListRequest(pageModel, true, true));
    }

    /**
     * Same work as refresh with the same page model. It only adds its own PatchProxy hook.
     */
    public final void reload(PageModel pageModel) {
        Object[] objArr = {pageModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "072ca9fc7b953b85b5a2cb5663f3001e", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "072ca9fc7b953b85b5a2cb5663f3001e");
        } else {
            refresh(pageModel);
        }
    }

    @Override
    public final List<? extends AbsHttpModel> createItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bebc142e6e803e50f4f8ed99be7b278d", RobustBitConfig.DEFAULT_VALUE) ? (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bebc142e6e803e50f4f8ed99be7b278d") : new ArrayList(Arrays.asList(this.headerModel, this.poiListModel));
    }

    /**
     * Loads list data for pageModel without touching the header. z marks the request as a first
     * page, and reset is always true.
     */
    public final void loadPoiList(PageModel pageModel, boolean z) {
        Object[] objArr = {pageModel, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46007c1a2698bc0c10a1b8f53e2848d6", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46007c1a2698bc0c10a1b8f53e2848d6");
            return;
        }
        // The subscriber is attached first, because refresh's zip handler unsubscribes itself and
        // only the subscriber from requestPoiList handles these responses.
        requestPoiList();
        this.poiListModel.sendRequest(buildPoiListRequest(pageModel, z, true));
    }

    @Override
    public final void onDestroy2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb87e811640a85a5593818e2f9e18a70", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb87e811640a85a5593818e2f9e18a70");
            return;
        }
        super.onDestroy2();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "774024da31e5a0069ad08770ee994692", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "774024da31e5a0069ad08770ee994692");
            return;
        }
        if (this.compositeSubscription != null && this.compositeSubscription.isUnsubscribed()) {
            this.compositeSubscription.unsubscribe();
        }
        // While the container still holds subscriptions, unsubscribing it cancels every list and
        // zip subscriber added above, and clear empties it.
        if (this.compositeSubscription != null && this.compositeSubscription.hasSubscriptions()) {
            this.compositeSubscription.unsubscribe();
            this.compositeSubscription.clear();
        }
    }

    /**
     * Fills the request object from ShareDataManager with the city, paging, location, sort and
     * filter data for one list page. z becomes firstPage.
     */
    private PoiListRequest buildPoiListRequest(PageModel pageModel, boolean z, boolean reset) {
        Object[] objArr = {pageModel, new Byte(z ? (byte) 1 : (byte) 0), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a867d10ad431f50477bbc8e14c8372d3", RobustBitConfig.DEFAULT_VALUE)) {
            return (PoiListRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a867d10ad431f50477bbc8e14c8372d3");
        }
        // Only the fields set below are rewritten, so any other field keeps whatever the object
        // held from earlier use.
        PoiListRequest poiListRequest = ShareDataManager.getData(getBlock().getContext(), PoiListRequest.class);
        poiListRequest.setCityId(pageModel.cityId);
        poiListRequest.firstPage = z;
        // A new first page starts the list again (the http model drops a repeat of the page it last asked).
        poiListRequest.setReset(reset);
        // The sequence number starts at 0 on every request this method builds.
        poiListRequest.setSeqNo(0L);
        // The location's longitude and latitude go to the request. With no location, both keep
        // whatever value the shared request already holds.
        if (LocationUtils.getLocation() != null) {
            // Degrees are scaled by one million and cast to long, which cuts toward zero. For
            // example, a longitude of 116.3971285 gives 116397128, and a latitude of -33.8688
            // gives -33868800.
            poiListRequest.setLongitude((long) (LocationUtils.getLocation().getLongitude() * 1000000.0d));
            poiListRequest.setLatitude((long) (LocationUtils.getLocation().getLatitude() * 1000000.0d));
        }
        poiListRequest.setSupportPaging(true);
        // Every request built here starts at page 0 with 20 rows per page.
        poiListRequest.pageNo = 0;
        poiListRequest.pageSize = 20;
        // The id, sort type, name and query code all come from pageModel, so switching tabs or
        // sorting changes the request only through the PageModel passed in.
        poiListRequest.setId(pageModel.id);
        poiListRequest.sortType = pageModel.sortType;
        if (pageModel.sortType == 2) {
            poiListRequest.pageNo = 0;
        }
        poiListRequest.setName(pageModel.name);
        poiListRequest.setQueryCode(pageModel.queryCode);
        poiListRequest.subCategoryCode = pageModel.subCategoryCode;
        poiListRequest.loadType = pageModel.loadType;
        // The tab list and the selected tab are each converted by FilterTab into the request's
        // filter fields.
        poiListRequest.filters = FilterTab.parseFilters(pageModel.filterTabs);
        poiListRequest.filterTab = FilterTab.parseFilter(pageModel.filterTab);
        poiListRequest.sourceType = 0;
        poiListRequest.extra = "";
        // pageInfo is always cleared here. For a first page, loadPage later copies the saved page
        // parameters into it.
        poiListRequest.pageInfo = "";
        return poiListRequest;
    }
}

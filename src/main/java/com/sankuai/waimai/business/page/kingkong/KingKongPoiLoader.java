/*
 * Drives paged loads of a merchant list for the KingKong page and maps each outcome onto the
 * screen. A caller first passes a request and a load type to prepareRequest, then calls
 * requestPoiList. That call resets or keeps the page index, shows the loading UI that fits the
 * type, marks the loader busy and sends the channel list query with a PoiListSubscriber built from
 * the presenter. The result comes back through onDataLoaded or onLoadError, which share the
 * loading and dataReady flags so that only the first outcome of a request changes the views. Both
 * then clear the loading UI and, when the context is a BaseActivity, report the data-ready step to
 * its page monitor.
 */
package com.sankuai.waimai.business.page.kingkong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.abtest.AbTestHelper;
import com.sankuai.waimai.business.page.common.net.request.ChannelApi;
import com.sankuai.waimai.business.page.common.net.request.PoiListRequest;
import com.sankuai.waimai.business.page.common.second.PoiListFooter;
import com.sankuai.waimai.business.page.home.utils.BlockNames;
import com.sankuai.waimai.business.page.kingkong.controller.KingKongListController;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;
import com.sankuai.waimai.platform.mach.monitor.MonitorEvent;
import com.sankuai.waimai.platform.utils.listid.ListIDHelper;
import com.sankuai.waimai.platform.widget.dialog.DialogUtils2;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

/**
 * 金刚区商家列表数据加载器
 */
public final class KingKongPoiLoader {
    /**
     * Robust patch hook read by each method of this class: when PatchProxy reports support for a
     * method, the call goes to accessDispatch and the body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String channelName;
    public boolean emptyShown;
    /**
     * Set to true only by onLoadError, and cleared again each time a request is actually sent.
     */
    public boolean loadFailed;
    /**
     * Gates paging loads: while false, requestPoiList with load type 2 returns without sending
     * anything. Any other type resets it to false. The callbacks also read it to choose the footer
     * state.
     */
    public boolean loadMore;
    private KingkongPresenter dataManager;
    /**
     * Copied into the request before each send. It is reset to 0 for every load type except 2, so
     * only paging loads keep a nonzero index.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * True from the send until a callback clears it. While it is set, requestPoiList and
     * prepareRequest do nothing, so at most one request runs at a time.
     */
    boolean loading;
    KingKongActivity activity;
    /**
     * Cleared before each send and set by the first outcome callback, so later callbacks for the
     * same request return early.
     */
    private boolean dataReady;
    private Dialog loadingDialog;
    /**
     * Set through prepareRequest. It selects the loading UI in requestPoiList: 0 shows full-screen
     * loading, 3 and 4 show a dialog, 2 shows footer text and 1 shows nothing. It also selects how
     * a network error is shown in onLoadError.
     */
    int loadType;
    Context context;
    private KingKongListController controller;
    private EmptyLayout emptyLayout;
    private EmptyLayout listEmptyLayout;
    private PoiListFooter secondFooter;
    /**
     * Assigned only in prepareRequest. requestPoiList and onLoadError dereference it, so
     * prepareRequest must run before the first load.
     */
    private PoiListRequest request;

    public KingKongPoiLoader(KingKongActivity activity, KingKongListController controller,
                             KingkongPresenter kingkongPresenter, EmptyLayout emptyLayout,
                             EmptyLayout listEmptyLayout, PoiListFooter secondFooter) {
        Object[] objArr = {activity, controller, kingkongPresenter, emptyLayout, listEmptyLayout, secondFooter};
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "5c48a0450821de8e0bc5872d8a0e229f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "5c48a0450821de8e0bc5872d8a0e229f");
            return;
        }
        // Defaults are the first page, 20 items per page and no outcome yet.
        this.pageIndex = 0;
        this.pageSize = 20;
        this.emptyShown = false;
        this.loadFailed = false;
        this.dataReady = false;
        // context and activity hold the same object. context is used for the Activity cast, string
        // lookup and the BaseActivity check.
        this.context = activity;
        this.controller = controller;
        this.activity = activity;
        this.dataManager = kingkongPresenter;
        this.emptyLayout = emptyLayout;
        this.listEmptyLayout = listEmptyLayout;
        this.secondFooter = secondFooter;
    }

    public final void requestPoiList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2341e57940dff3b52ea7eadeca60519", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2341e57940dff3b52ea7eadeca60519");
        } else if (this.loading) {
        } else {
            // A paging load (type 2) keeps pageIndex and proceeds only when loadMore is set. Every
            // other type starts over at page 0 and clears loadMore.
            if (this.loadType == 2) {
                if (!this.loadMore) {
                    return;
                }
            } else {
                this.pageIndex = 0;
                this.loadMore = false;
            }
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f372a961e4767dd689c3cc1300c83ec2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f372a961e4767dd689c3cc1300c83ec2");
            } else {
                // Clearing dataReady here lets the callbacks of this new request take effect.
                this.listEmptyLayout.hide();
                this.dataReady = false;
                if (this.loadType == 0) {
                    this.emptyLayout.showLoading(R.string.wm_page_poiList_progressbar_loading);
                } else if (this.loadType == 4 || this.loadType == 3) {
                    // The dialog receives half of the activity's header offset as its third
                    // argument; for example, an offset of 200 passes 100.
                    Activity activity = (Activity) this.context;
                    KingKongActivity kingKongActivity = this.activity;
                    Object[] objArr3 = new Object[0];
                    this.loadingDialog = DialogUtils2.showLoading(activity, 0, (PatchProxy.isSupport(objArr3, kingKongActivity, KingKongActivity.changeQuickRedirect, false, "59df70e1169070324ab542b31db782eb", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr3, kingKongActivity, KingKongActivity.changeQuickRedirect, false, "59df70e1169070324ab542b31db782eb")).intValue() : kingKongActivity.getHeaderOffset()) / 2);
                    // Type 3 also pads the header, and clearLoadingState removes that padding for
                    // the same type.
                    if (this.loadType == 3) {
                        this.controller.updateHeaderPadding(true);
                    }
                } else if (this.loadType == 2) {
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect3, false, "e191b1c7261ddf90541e8cd42f9c2d80", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect3, false, "e191b1c7261ddf90541e8cd42f9c2d80");
                    } else {
                        // A paging load keeps the list visible and only switches the footer to its
                        // loading text.
                        this.listEmptyLayout.hide();
                        PoiListFooter poiListFooter = this.secondFooter;
                        Object[] objArr5 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = PoiListFooter.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr5, poiListFooter, changeQuickRedirect4, false, "25860e9f61d1cf74349e78d94212c8cf", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr5, poiListFooter, changeQuickRedirect4, false, "25860e9f61d1cf74349e78d94212c8cf");
                        } else {
                            poiListFooter.showView();
                            poiListFooter.footerInfoView.setVisibility(View.VISIBLE);
                            poiListFooter.footerInfoView.setText(R.string.wm_page_poiList_footer_loading);
                        }
                    }
                }
            }
            // The loader is marked busy before sending so that a second call during the request is
            // ignored. loadFailed is reset so an earlier failure does not carry over.
            this.loading = true;
            this.loadFailed = false;
            // Paging values are written into the shared request object. For example, type 2 with
            // pageIndex 3 sends page 3 with 20 items.
            this.request.pageIndex = this.pageIndex;
            this.request.pageSize = this.pageSize;
            final KingkongPresenter kingkongPresenter = this.dataManager;
            PoiListRequest poiListRequest = this.request;
            int i = this.loadType;
            Object[] objArr6 = {poiListRequest, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect4 = KingkongPresenter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, kingkongPresenter, changeQuickRedirect4, false, "04149d9f240a3913ee17ead669265c79", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, kingkongPresenter, changeQuickRedirect4, false, "04149d9f240a3913ee17ead669265c79");
                return;
            }
            kingkongPresenter.pageIndex = i;
            if (poiListRequest != null) {
                String listId;
                // Page 0 gets a freshly generated list id. Later pages get a page list id keyed by
                // "page" and the today-list block name joined with the category type, for example
                // the block name followed by "_5" for category 5.
                if (poiListRequest.pageIndex == 0L) {
                    listId = ListIDHelper.Holder.INSTANCE.generateListId();
                } else {
                    listId = ListIDHelper.Holder.INSTANCE.generatePageListId("page", BlockNames.kingkongTodayPoiListBlock + "_" + poiListRequest.categoryType);
                }
                // The monitor key joins the presenter's kingkong code and type with an underscore,
                // for example code 12 and type 3 give "12_3". It is recorded as a monitor event
                // before the request is sent.
                String str = kingkongPresenter.kingkongInfo.code + "_" + kingkongPresenter.kingkongInfo.type;
                MachMonitor machMonitor = MachMonitor.getInstance();
                Object[] objArr7 = {str};
                ChangeQuickRedirect changeQuickRedirect5 = MachMonitor.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr7, machMonitor, changeQuickRedirect5, false, "1baf7c946fdfcf52439736eba5ac4f3a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, machMonitor, changeQuickRedirect5, false, "1baf7c946fdfcf52439736eba5ac4f3a");
                } else {
                    MonitorEvent.Builder builder = new MonitorEvent.Builder();
                    builder.type = "ad_type_4";
                    builder.key = str;
                    machMonitor.addEvent(builder.build());
                }
                // Sends the request's location, paging, sort, category and filter fields together
                // with the adapter's rank trace id, the list id, the statistics session and union
                // id, and the AB strategy. PoiListSubscriber gets the same request, list id and
                // load type, and the presenter's channel id is passed to RetrofitHelper with the
                // call.
                RetrofitHelper.request(RetrofitHelper.getService(ChannelApi.class).getChannelPoiList(poiListRequest.latitude, poiListRequest.longitude, poiListRequest.pageIndex, poiListRequest.pageSize, poiListRequest.sortType, poiListRequest.categoryType, 0L, poiListRequest.secondCategoryId, poiListRequest.categoryCode, poiListRequest.filterCode, poiListRequest.filterList, poiListRequest.loadType, poiListRequest.refresh, "", this.controller.poiAdapter.rankTraceId, listId, Statistics.getSession(), Statistics.getUnionId(), AbTestHelper.getStrategy()), new PoiListSubscriber(kingkongPresenter, poiListRequest, listId, i), kingkongPresenter.channelId);
            }
        }
    }

    /**
     * 数据加载完成时调用。
     */
    public final void onDataLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c57dd61d4804db30fae11508f6355e14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c57dd61d4804db30fae11508f6355e14");
            return;
        }
        // loading is cleared before the dataReady check, so even a late success after an earlier
        // outcome does not leave the loader locked.
        this.loading = false;
        // Only the first outcome after a send updates the views.
        if (this.dataReady) {
            return;
        }
        this.dataReady = true;
        clearLoadingState();
        // When no further page is expected, the footer switches to its no-more state. Otherwise it
        // stays hidden by clearLoadingState.
        if (!this.loadMore) {
            showFooterIdle();
        }
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).getPageMonitor().recordStep("activity_data_ready").report();
        }
    }

    public final void onLoadError(boolean isNetworkError, String errorMessage) {
        Object[] objArr = {isNetworkError ? (byte) 1 : 0, errorMessage};
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee0102619f728676ac8b63c4ad7eb203", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee0102619f728676ac8b63c4ad7eb203");
            return;
        }
        // A failure that arrives after the request was already handled is ignored. Unlike
        // onDataLoaded, this leaves the loading flag as it was.
        if (this.dataReady) {
            return;
        }
        this.dataReady = true;
        this.loading = false;
        // emptyShown is reset and loadFailed is set before any error view is chosen.
        this.emptyShown = false;
        this.loadFailed = true;
        clearLoadingState();
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = this.context.getString(R.string.wm_loading_fail_try_afterwhile);
        }
        // Network errors are shown by type: 0 and 1 use the activity's error info, 3 uses the
        // list's net-error view, and 4 does the same only when the list has no data and also shows
        // a retry toast. Type 2 only shows the toast.
        if (isNetworkError) {
            if (this.loadType == 0 || this.loadType == 1) {
                this.activity.showErrorInfo(R.string.wm_page_net_error_info);
            } else if (this.loadType == 3) {
                this.listEmptyLayout.showNetError();
            } else if (this.loadType == 4) {
                if (!this.controller.hasData()) {
                    this.listEmptyLayout.showNetError();
                }
                ToastUtils.show(this.activity, R.string.wm_page_network_error_retry);
            } else if (this.loadType == 2) {
                ToastUtils.show(this.activity, R.string.wm_page_network_error_retry);
            }
        } else if (this.loadType == 2) {
            if (this.loadMore) {
                showPartialFooter();
            } else {
                showFooterIdle();
            }
        } else if (!TextUtils.isEmpty(this.request.filterCode) || (this.request.filterList != null && !this.request.filterList.isEmpty())) {
            this.controller.clearAdapter();
            this.controller.adjustFilledHeight();
            showNoMatchFilterState();
        } else {
            showEmptyState();
        }
        // The data-ready step is reported on failure as well, so the page monitor closes the step
        // either way.
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).getPageMonitor().recordStep("activity_data_ready").report();
        }
    }

    /**
     * 做一些数据请求前准备工作
     *
     * @param request  PoiListRequest
     * @param loadType 请求类型
     */
    public final void prepareRequest(PoiListRequest request, int loadType) {
        Object[] objArr = {request, Integer.valueOf(loadType)};
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85066dab57af25e59e1421f3c614499d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85066dab57af25e59e1421f3c614499d");
        } else if (this.loading) {
        } else {
            // While a load is running, this is ignored, so its request and type are not swapped
            // before its callbacks read them.
            this.request = request;
            this.loadType = loadType;
        }
    }

    /**
     * 清除正在加载状态
     */
    void clearLoadingState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbaacc65f37b94a83aa69af88c696a8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbaacc65f37b94a83aa69af88c696a8a");
            return;
        }
        // Undoes any loading UI that requestPoiList may have shown, regardless of type: the
        // refresh indicator, both empty layouts, the dialog, the type 3 header padding and the
        // footer.
        this.controller.stopRefreshing();
        this.emptyLayout.hide();
        this.listEmptyLayout.hide();
        DialogUtils2.dismiss(this.loadingDialog);
        if (this.loadType == 3) {
            this.controller.updateHeaderPadding(false);
        }
        this.secondFooter.hide();
    }

    private void showPartialFooter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3a911c3106dfe41f1757b4d9d445d5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3a911c3106dfe41f1757b4d9d445d5b");
            return;
        }
        // Used after a failed paging load that still expects pages, so the footer offers to load
        // more.
        this.listEmptyLayout.hide();
        this.secondFooter.showLoadMore();
    }

    void showFooterIdle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8caa1aa6ebe60d855da68fd0c73b77a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8caa1aa6ebe60d855da68fd0c73b77a0");
            return;
        }
        // Hides the list's empty view and shows the footer's no-more state. It runs after a
        // success with loadMore false, and after a failed paging load with loadMore false.
        this.listEmptyLayout.hide();
        this.secondFooter.showNoMore();
    }

    /**
     * 显示 空异常状态展示
     */
    public final void showEmptyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5cdcbc0dc90a70fd25c7c7f9c8d5b336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5cdcbc0dc90a70fd25c7c7f9c8d5b336");
            return;
        }
        // Shows the no-merchant message with no action button. The footer is hidden so it does not
        // appear under the empty view.
        this.listEmptyLayout.setEmptyContent(EmptyLayout.TYPE_EMPTY, R.string.wm_page_poiList_refreshEmpty_noPoi_message, 0, 0, null);
        this.listEmptyLayout.showEmpty();
        this.secondFooter.hide();
    }

    /**
     * 显示筛选无结果异常展示
     */
    private void showNoMatchFilterState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KingKongPoiLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f5786b24813982d4c0cea96aa7831fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f5786b24813982d4c0cea96aa7831fa");
            return;
        }
        // Shows the no-match message with a reset-filter button whose click goes through the
        // activity's filter bar controller.
        this.listEmptyLayout.setEmptyContent(EmptyLayout.TYPE_EMPTY, R.string.wm_page_poiList_no_match_filter_poi, 0, R.string.takeout_widget_filter_bar_reset_filter_condition, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "95dc5312a898cc9f143db1d13e63d5ec", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "95dc5312a898cc9f143db1d13e63d5ec");
                    return;
                }
                // The listener reads the activity from the enclosing loader at click time rather
                // than capturing it.
                KingKongActivity kingKongActivity = KingKongPoiLoader.this.activity;
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = KingKongActivity.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, kingKongActivity, changeQuickRedirect3, false, "b826c4c29b78a7f715a7bb54df32e0fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, kingKongActivity, changeQuickRedirect3, false, "b826c4c29b78a7f715a7bb54df32e0fd");
                    return;
                }
                // 重置筛选条件后重新请求
                kingKongActivity.filterBarController.resetFilterCondition();
                kingKongActivity.filterBarController.requestRefresh();
            }
        });
        this.listEmptyLayout.showEmpty();
        this.secondFooter.hide();
    }
}

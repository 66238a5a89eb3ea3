/*
 * Runs the category poi list: requestPoiList builds a request from the current location and the
 * activity's kingkongInfo and gives it to poiRequester with a load mode, and onDataLoaded feeds a
 * response into poiAdapter, appending for mode 2 and replacing otherwise. The adapter's completion
 * callback then calls scrollAfterLoad, which positions the list for the mode, pads the footer,
 * sets loadState to 3 and records the load time. Listeners built in the constructor keep the title
 * bar, filter bar, sticky category area, floating widgets and to-top button in step with the list,
 * and start the next page when scrolling stops at the end. trackPoiExpose and trackPoiClick report
 * poi views and clicks together with ad charge logging, and the helper classes in this package
 * share the controller's public fields.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.config.PageConfig2;
import com.sankuai.waimai.business.page.common.model.FilterTab;
import com.sankuai.waimai.business.page.common.net.request.PoiListRequest;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.business.page.common.second.FilterHolder;
import com.sankuai.waimai.business.page.common.second.PoiListFooter;
import com.sankuai.waimai.business.page.common.view.list.ListScrollDirectionListener;
import com.sankuai.waimai.business.page.common.view.listfloat.CartFloatView;
import com.sankuai.waimai.business.page.common.view.listfloat.GlobalCartTipController;
import com.sankuai.waimai.business.page.home.view.listfloat.FloatingIcon;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.KingKongHelper;
import com.sankuai.waimai.business.page.kingkong.KingKongPoiLoader;
import com.sankuai.waimai.business.page.kingkong.KingKongTracker;
import com.sankuai.waimai.business.page.kingkong.KingkongPresenter;
import com.sankuai.waimai.business.page.kingkong.adapter.KingKongPoiListAdapter;
import com.sankuai.waimai.business.page.kingkong.expose.ExposeTracker;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.core.service.user.LoginListener;
import com.sankuai.waimai.foundation.location.LocationHelper;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.log.judas.StatisticsListView;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.log.node.NodeEvent;
import com.sankuai.waimai.platform.capacity.ad.AdReporter;
import com.sankuai.waimai.platform.capacity.ad.MtwmadLogger;
import com.sankuai.waimai.platform.capacity.imageloader.image.ImageLoader;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;
import com.sankuai.waimai.platform.widget.filterbar.presenter.DefaultFilterBarPresenter;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;
import com.sankuai.waimai.platform.widget.pullrefresh.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

public final class KingKongListController implements LoginListener {
    /**
     * Robust patch hook: when a patch installed here supports a method, PatchProxy.isSupport
     * returns true and accessDispatch runs the patch instead of the body that follows. Most
     * methods and listeners in this package start with this check, and some repeat another class's
     * check inline before doing that class's work.
     */
    public static ChangeQuickRedirect changeRedirect;
    public KingkongPresenter dataManager;
    public KingKongActivity activity;
    public KingKongPoiListAdapter poiAdapter;
    public KingKongPoiLoader poiRequester;
    public PullToRefreshView pullRefreshView;
    public StatisticsListView listView;
    /**
     * Updated from every onScroll and reset to 0 when a load replaces the list.
     */
    public int firstVisibleIndex;
    /**
     * Time of the last completed load from SntpClock, written in scrollAfterLoad.
     */
    public long lastLoadTime;
    /**
     * Footer whose view height setContainerHeight writes, so adjustFilledHeight can pad a short
     * list.
     */
    public PoiListFooter containerController;
    /**
     * Lower bound for the footer height in adjustFilledHeight.
     */
    public int bottomPadding;
    /**
     * Null by default; when set, exposure after a replacing load goes through its immediate
     * REFRESH event instead of the list view's own clear-and-report cycle.
     */
    public ExposeTracker exposeTracker;
    public View headerView;
    public FilterHolder secondaryInfoProvider;
    public ChannelPoiListResponse.ShopMallShowInfo shopMallInfo;
    public CartFloatView listFloatController;
    public FloatingIcon homeFloatController;
    public GlobalCartTipController stickyController;
    public boolean needsRefresh;
    public EmptyLayout emptyViewController;
    public EmptyLayout listEmptyLayout;
    /**
     * Receives every scroll state change and scroll event the list listener gets, before the
     * activity does.
     */
    ImageLoader imageScrollListener;
    public RelativeLayout toTopLayout;
    public FrameLayout topFrameLayout;
    public String categoryId;
    public View stickyView;
    public View headerItemView;
    /**
     * 1 at construction, 0 when requestPoiList is called with refresh, 2 when RefreshListener
     * starts a pull refresh and 3 after scrollAfterLoad finishes; requestPoiList sends the current
     * value as the request's loadType.
     */
    public int loadState;
    /**
     * Used negated as the top offset when mode 0 scrolls back to position 0.
     */
    public int scrollOffset;
    /**
     * 58.5 dp in pixels, fixed in the constructor; getCollapsedStickyTop and adjustFilledHeight
     * both subtract it.
     */
    private int filterBarHeight;
    /**
     * Cached visible height of pullRefreshView; 0 means not measured yet, and getListHeight
     * measures again on each call until it gets a positive value.
     */
    private int listHeight;
    /**
     * Highest lastVisibleEnd recorded when scrolling stops while no page is being appended.
     */
    int maxExposedIndex;
    /**
     * One past the last visible list position from the latest onScroll, e.g. first 12 with 8
     * visible gives 20; compared with the adapter count for paging and with 40 for the to-top
     * button.
     */
    int lastVisibleEnd;
    public Runnable loadMoreRunnable;

    /**
     * Fallback coordinates; each requestPoiList overwrites both with LocationHelper's position
     * when one is available, and otherwise keeps the last values.
     */
    private double latitude;
    private double longitude;
    /**
     * Set by ListTouchListener while a finger moves on the list; only then are scroll deltas
     * forwarded to activity.onHeaderScrolled.
     */
    boolean isTouching;
    /**
     * Single map handed out by getReusableParamMap and cleared on each call.
     */
    private Map<String, String> paramMap;
    /**
     * True between RefreshListener starting a pull refresh and stopRefreshing.
     */
    boolean isRefreshing;
    public boolean isPaginating;
    /**
     * Bound to the main looper, so runnables posted by scrollAfterLoad run on the UI thread after
     * its current work.
     */
    public Handler mainHandler;
    /**
     * Posted for load mode 4 to bring the list back under the header or the sticky category area.
     */
    private Runnable restoreScrollRunnable;
    /**
     * Posted for load mode 3 when the category area has scrolled above the header bottom.
     */
    private Runnable scrollToHeaderRunnable;

    public boolean enabled;
    public View.OnClickListener toTopClickListener;
    public KingKongPoiListAdapter.DislikeListener itemClickCallback;
    public ListScrollDirectionListener scrollListener;

    public KingKongListController(KingKongActivity kingKongActivity, String kingKongCategory, FilterHolder filterHolder,
            EmptyLayout emptyLayout) {
        if (PatchProxy.isSupport(
                new Object[]{kingKongActivity, kingKongCategory, filterHolder, emptyLayout},
                this,
                changeRedirect,
                false,
                "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(
                    new Object[]{kingKongActivity, kingKongCategory, filterHolder, emptyLayout},
                    this,
                    changeRedirect,
                    false,
                    "");
            return;
        }
        // listView, poiAdapter, poiRequester, pullRefreshView, containerController, toTopLayout,
        // headerView and headerItemView are not set here; the listeners and load methods below use
        // most of them without null checks, so they must be assigned before the list is used.
        this.isPaginating = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.enabled = true;
        this.exposeTracker = null;

        this.latitude = 40.032609;
        this.longitude = 116.417441;

        this.loadState = 1;

        this.scrollOffset = 0;
        this.listHeight = 0;

        this.isRefreshing = false;

        this.isTouching = false;
        this.paramMap = new HashMap<>();

        this.restoreScrollRunnable = new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(
                        new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                    return;
                }
                // Runs after a mode 4 load; a finishing activity is left alone.
                if (ActivityUtils2.isFinishing(activity)) {
                    return;
                }
                // While the category area is not stuck to the top, the title bar is made
                // invisible, which keeps its layout space, and the list is scrolled by the gap
                // computed below.
                if (activity.categoryController != null && !activity.categoryController.isStickyAtTop()) {
                    if (!(activity.titleBar == null)) {
                        activity.titleBar.setVisibility(View.INVISIBLE);
                    }
                    int headerScrollY = getHeaderScrollY();
                    int headerOffset = 0;
                    int categoryOverflow = 0;
                    if (activity.headerController != null) {
                        headerOffset = activity.headerController.filterBarLayout != null
                                ? activity.headerController.filterBarLayout.getTop()
                                : 0;
                        FrameLayout frameLayout = activity.headerController.categoryLayout;
                        if (frameLayout != null && frameLayout.getVisibility() == View.VISIBLE) {
                            // Extra height of a visible category layout beyond the 58.5 dp filter
                            // bar height; a hidden layout adds nothing.
                            categoryOverflow = frameLayout.getMeasuredHeight() - DisplayUtils.dp2px(activity, 58.5f);
                        }
                    }
                    // Gap to scroll: filter bar top minus header scroll minus 1 minus that
                    // overflow. Top 900, scroll 300 and overflow 40 give 559; 0.5 dp is added and
                    // the list smooth-scrolls by that over 100 ms. A gap of 0 or less scrolls
                    // nothing.
                    int i = ((headerOffset - headerScrollY) - 1) - categoryOverflow;
                    if (i > 0) {
                        i += DisplayUtils.dp2px(activity, 0.5f);
                        scrollListBy(i, 100);
                    }
                    // The sticky category area is scheduled to show whether or not a scroll
                    // happened.
                    activity.categoryController.showStickyAfterDelay(DisplayUtils.dp2px(activity, 58.5f));
                    return;
                }
                // Stuck, or with no category controller: the first adapter row, past the header
                // views, is placed just under the collapsed sticky area when the float bar shows,
                // or under the full header otherwise.
                listView.setSelectionFromTop(listView.getHeaderViewsCount(),
                        isFloatBarVisible() ? getCollapsedStickyTop() : activity.headerController.getHeaderHeight());
            }
        };

        // Same positioning as the last step of restoreScrollRunnable, without the finishing check.
        this.scrollToHeaderRunnable = new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(
                        new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                } else {
                    listView.setSelectionFromTop(
                            listView.getHeaderViewsCount(),
                            isFloatBarVisible() ? getCollapsedStickyTop() : activity.headerController.getHeaderHeight());
                }
            }
        };

        // Shared by the global cart button and the to-top button, told apart by view id; other ids
        // are ignored.
        this.toTopClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeRedirect, false, "",
                        4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeRedirect, false, "");
                    return;
                }

                if (view.getId() == R.id.layout_global_cart) {
                    JudasLogger.click("").put("", 0).send();
                    GlobalCartManager.toGlobalCartActivity(activity);
                } else if (view.getId() == R.id.layout_to_top_img_poiList) {
                    KingKongListController controller = KingKongListController.this;
                    if (PatchProxy.isSupport(new Object[0], controller, KingKongListController.changeRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], controller, KingKongListController.changeRedirect, false, "");
                        return;
                    }
                    // Setting the adapter again before selecting 0 jumps straight to the top; the
                    // button stays hidden until onScroll sees lastVisibleEnd reach 40 again.
                    listView.setAdapter(poiAdapter);
                    listView.setSelection(0);
                    toTopLayout.setVisibility(View.INVISIBLE);
                }
            }
        };

        // On a dislike callback at list position i: opens the poi unless its
        // getIsDislikeReasonShow value is 1 or it is an ad, closes every open dislike view, then
        // tracks a click only for a non-ad, non-Mach poi at its data position.
        this.itemClickCallback = new KingKongPoiListAdapter.DislikeListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onDislike(int i) {
                if (PatchProxy.isSupport(
                        new Object[]{i}, this, changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{i}, this, changeRedirect, false, "");
                    return;
                }

                if (poiAdapter != null && !poiAdapter.isEmpty()) {
                    Poi poi = (Poi) poiAdapter.getWithBounds(i);
                    if (poi != null && poi.getIsDislikeReasonShow() != 1 && !poiAdapter.isAdPosition(i)) {
                        PageConfig2.getInstance().openPoi(activity, poi, null);
                    }

                    // Runs whether or not the poi was null or opened, before the ad and Mach
                    // checks end the method.
                    poiAdapter.dislikeAll();
                    if (poiAdapter.isAdPosition(i) || poiAdapter.isMachItem(i)) {
                        return;
                    }

                    if (poi == null) {
                        return;
                    }

                    KingKongListController controller = KingKongListController.this;
                    final int toDataPosition = poiAdapter.toDataPosition(i);
                    if (PatchProxy.isSupport(new Object[]{toDataPosition, poi}, controller,
                            KingKongListController.changeRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{toDataPosition, poi}, controller,
                                KingKongListController.changeRedirect, false, "");
                        return;
                    }
                    controller.trackPoiClick(toDataPosition, poi, null);
                }
            }
        };

        this.loadMoreRunnable = new Runnable() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(
                        new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                } else {
                    requestPoiList(false, 4);
                }
            }
        };

        // Keeps the header, title bar, filter bar, sticky category area and floating widgets in
        // step with the list, and starts paging and exposure checks when scrolling stops.
        this.scrollListener = new ListScrollDirectionListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onScrolledUp(int i) {
                if (PatchProxy.isSupport(
                        new Object[]{i}, this, changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{i}, this, changeRedirect, false, "");
                    return;
                }

                // Upward deltas reach the header negated, and only during a finger drag; a delta
                // of 0 stops right after this.
                if (isTouching) {
                    activity.onHeaderScrolled(-i);
                }

                if (i == 0) {
                    return;
                }

                // A positive header offset with the title bar showing hides the filter bar and
                // passes 1 to the category controller; otherwise the filter bar comes back when
                // the title bar is hidden and the category area is stuck, and the real offset is
                // passed on.
                int k = activity.getHeaderOffset();
                if (k > 0) {
                    if (activity.titleBar.isShown()) {
                        if (!(activity.categoryController == null)) {
                            activity.categoryController.onScrollOffsetChanged(1);
                        }
                        activity.setFilterVisible(false);
                        if (!(activity.categoryController == null)) {
                            activity.categoryController.onScrollOffsetChanged(1);
                        }
                    }
                } else {
                    if (!activity.titleBar.isShown() && activity.categoryController != null
                            && activity.categoryController.isStickyAtTop()) {
                        activity.setFilterVisible(true);
                    }
                    if (!(activity.categoryController == null)) {
                        activity.categoryController.onScrollOffsetChanged(k);
                    }
                }
            }

            @Override
            public final void onScrolledDown(int i) {
                if (PatchProxy.isSupport(
                        new Object[]{i}, this, changeRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{i}, this, changeRedirect, false, "");
                    return;
                }

                if (isTouching) {
                    activity.onHeaderScrolled(i);
                }

                if (i == 0) {
                    return;
                }
                // While the default filter bar presenter is expanding, downward scrolls leave
                // every bar untouched; any other presenter type counts as not expanding.
                boolean expanding = false;
                KingKongActivity kingKongActivity = activity;
                if (PatchProxy.isSupport(new Object[0], kingKongActivity, KingKongActivity.changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    expanding = (Boolean) PatchProxy.accessDispatch(new Object[0], kingKongActivity,
                            KingKongActivity.changeQuickRedirect, false, "");
                } else if (kingKongActivity.filterBarController.presenter instanceof DefaultFilterBarPresenter) {
                    expanding = kingKongActivity.filterBarController.presenter.expanding;
                }
                if (expanding) {
                    return;
                }
                // Within this method the filter bar is only ever shown, and only once the header
                // offset is 0 or less, the title bar hidden and the category area stuck.
                int headerOffset = activity.getHeaderOffset();
                if (headerOffset <= 0 && !activity.titleBar.isShown() && activity.categoryController != null) {
                    if (activity.categoryController.isStickyAtTop()) {
                        activity.setFilterVisible(true);
                    }
                }
                if (activity.titleBar.isShown() && activity.categoryController != null) {
                    activity.categoryController.onScrollOffsetChanged(headerOffset);
                }
            }

            @Override
            public final void onScrollStateChanged(AbsListView absListView, int i) {
                if (PatchProxy.isSupport(
                        new Object[]{absListView, Integer.valueOf(i)},
                        this,
                        changeRedirect,
                        false,
                        "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(
                            new Object[]{absListView, Integer.valueOf(i)},
                            this,
                            changeRedirect,
                            false,
                            "");
                    return;
                }

                imageScrollListener.onScrollStateChanged(absListView, i);
                if (activity instanceof AbsListView.OnScrollListener) {
                    ((AbsListView.OnScrollListener) activity)
                            .onScrollStateChanged(absListView, i);
                }
                // Idle (state 0) with the last visible position at or past the adapter count
                // appends the next page in mode 2, e.g. lastVisibleEnd 20 with 20 items; touch
                // scroll (1) and fling (2) never page here.
                if (i == 0 && lastVisibleEnd >= poiAdapter.getCount()) {
                    requestPoiList(false, 2);
                }

                if (i == 0) {
                    // High-water mark: stopping at lastVisibleEnd 14 after a maximum of 10 raises
                    // it to 14; a lower value or an append in progress leaves it unchanged.
                    if (maxExposedIndex < lastVisibleEnd && !isPaginating) {
                        maxExposedIndex = lastVisibleEnd;
                    }

                    KingkongHeaderController kingkongHeaderController =
                            activity.headerController;
                    if (kingkongHeaderController != null) {
                        kingkongHeaderController.refreshBannerExposure();
                        kingkongHeaderController.updateBannerClipRect();
                    }

                    if (absListView == null) {
                        return;
                    }

                    // Each visible child's nested product row, found under either id, rechecks its
                    // own exposure; children without one are skipped.
                    for (int index = 0; index < absListView.getChildCount(); ++index) {
                        View childAt = absListView.getChildAt(index);
                        if (childAt != null) {
                            View findViewById = childAt.findViewById(R.id.products_scroll_layout);
                            if (findViewById == null) {
                                findViewById =
                                        childAt.findViewById(R.id.viewstub_products_scroll_layout_temp_b_bottom);
                            }
                            if (findViewById instanceof StatisticsRecyclerView) {
                                ((StatisticsRecyclerView) findViewById).checkExposure();
                            }
                        }
                    }
                }
                if (i == 1) {
                    KingKongCategoryController.clickPending = true;
                }
                // Touch scroll (state 1) also sets the category controller's clickPending flag,
                // shows the list tip, tells the sticky tip scrolling started and collapses the
                // floating icon; idle reverses the last three, and fling changes none of them.
                if (i == 1) {
                    listFloatController.showTip();
                    stickyController.onScrollStarted();
                    homeFloatController.collapse();
                } else if (i == 0) {
                    listFloatController.hideTip();
                    stickyController.onScrollStopped();
                    homeFloatController.expand();
                }

                // Every state change closes any open dislike view.
                poiAdapter.dislikeAll();
            }

            @Override
            public final void onScroll(
                    AbsListView absListView,
                    int firstVisibleIndex,
                    int visibleItemCount,
                    int totalItemCount) {
                if (PatchProxy.isSupport(
                        new Object[]{
                                absListView,
                                Integer.valueOf(firstVisibleIndex),
                                Integer.valueOf(visibleItemCount),
                                Integer.valueOf(totalItemCount)
                        },
                        this,
                        changeRedirect,
                        false,
                        "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(
                            new Object[]{
                                    absListView,
                                    Integer.valueOf(firstVisibleIndex),
                                    Integer.valueOf(visibleItemCount),
                                    Integer.valueOf(totalItemCount)
                            },
                            this,
                            changeRedirect,
                            false,
                            "");
                    return;
                }

                super.onScroll(absListView, firstVisibleIndex, visibleItemCount, totalItemCount);

                // Dislike views outside the visible range are closed on each scroll.
                poiAdapter.dislikeOutsideRange(firstVisibleIndex, visibleItemCount);

                KingKongListController.this.firstVisibleIndex = firstVisibleIndex;

                imageScrollListener.onScroll(
                        absListView, firstVisibleIndex, visibleItemCount, totalItemCount);

                if (activity instanceof AbsListView.OnScrollListener) {
                    ((AbsListView.OnScrollListener) activity)
                            .onScroll(absListView, firstVisibleIndex, visibleItemCount, totalItemCount);
                }

                // To-top button: first 35 with 6 visible gives 41, so it shows; 30 with 6 gives
                // 36, so it hides; exactly 40 shows it.
                lastVisibleEnd = firstVisibleIndex + visibleItemCount;
                KingKongListController controller = KingKongListController.this;
                if (PatchProxy.isSupport(new Object[0], controller, KingKongListController.changeRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], controller, KingKongListController.changeRedirect, false, "");
                } else if (controller.lastVisibleEnd < 40) {
                    controller.toTopLayout.setVisibility(View.INVISIBLE);
                } else {
                    controller.toTopLayout.setVisibility(View.VISIBLE);
                }

                int headerOffset = activity.getHeaderOffset();
                KingKongActivity kingKongActivity = activity;
                // A negative header offset turns on the filter bar shadow, when kingkongInfo
                // enables it, and makes the filter bar visible; an offset of 0 or more turns both
                // off.
                boolean filterFloating = headerOffset < 0;
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(filterFloating ? (byte) 1 : (byte) 0)},
                        kingKongActivity, KingKongActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(filterFloating ? (byte) 1 : (byte) 0)},
                            kingKongActivity, KingKongActivity.changeQuickRedirect, false, "");
                } else if (kingKongActivity.kingkongInfo.filterShadowEnabled) {
                    FilterBarViewController filterBarController = kingKongActivity.filterBarController;
                    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(filterFloating ? (byte) 1 : (byte) 0)},
                            filterBarController, FilterBarViewController.changeRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(filterFloating ? (byte) 1 : (byte) 0)},
                                filterBarController, FilterBarViewController.changeRedirect, false, "");
                    } else {
                        filterBarController.presenter.enableShadow(filterFloating);
                    }
                }
                activity.setFilterVisible(headerOffset < 0);

                // The header controller gets the header scroll and the offset for its banner on
                // every scroll.
                int headerScrollY = getHeaderScrollY();
                KingkongHeaderController kingkongHeaderController =
                        activity.headerController;
                if (kingkongHeaderController != null) {
                    kingkongHeaderController.onScrolled(headerScrollY);
                    kingkongHeaderController.updateBannerVisibility(headerOffset);
                }
            }
        };

        // The listeners above read activity and imageScrollListener only when invoked, so
        // assigning them at the end of the constructor is enough.
        this.activity = kingKongActivity;
        this.categoryId = kingKongCategory;
        this.imageScrollListener = new ImageLoader(this.activity);
        this.secondaryInfoProvider = filterHolder;
        this.emptyViewController = emptyLayout;
        filterBarHeight = DisplayUtils.dp2px(kingKongActivity, 58.5f);
    }

    public int getCollapsedStickyTop() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        // Top for the first row when the sticky area is collapsed: header height minus the filter
        // bar, e.g. 600 - 175 = 425 px.
        return activity.headerController.getHeaderHeight() - filterBarHeight;
    }

    /**
     * Called from trackPoiClick; logs an ad show for an ad poi and skips null and non-ad pois.
     */
    private void reportAdShow(Poi poi) {
        if (PatchProxy.isSupport(
                new Object[]{poi}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeRedirect, false, "");
        } else if (poi != null && poi.isAd()) {
            String adShowNewCode = "";
            // Template 0 picks one code and templates 2 and 4 another; any other template keeps
            // the initial value.
            if (poi.getTemplateType() == 0) {
                adShowNewCode = "";
            } else if (poi.getTemplateType() == 2 || poi.getTemplateType() == 4) {
                adShowNewCode = "";
            }
            // The shared map gets the activity's adExtra and is appended to the poi's raw charge
            // info.
            Map<String, String> paramMap = getReusableParamMap();
            paramMap.put("", activity.kingkongInfo.adExtra);
            MtwmadLogger.getInstance().log(adShowNewCode, AdReporter.appendParams(poi.chargeInfo, paramMap));
        }
    }

    /**
     * Exposure-side ad logging for an ad poi: charge entries first, then per-product entries for
     * templates 2 and 4.
     */
    private void reportAdAndProducts(Poi poi, boolean rawChargeInfo) {
        if (PatchProxy.isSupport(
                new Object[]{poi, Byte.valueOf(rawChargeInfo ? (byte) 1 : (byte) 0)},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi, Byte.valueOf(rawChargeInfo ? (byte) 1 : (byte) 0)},
                    this, changeRedirect, false, "");
        } else if (poi != null && poi.isAd()) {
            String adShowNewCode = "";
            if (poi.getTemplateType() == 0) {
                adShowNewCode = "";
            } else if (poi.getTemplateType() == 2 || poi.getTemplateType() == 4) {
                adShowNewCode = "";
            }
            Map<String, String> paramMap = getReusableParamMap();
            paramMap.put("", activity.kingkongInfo.adExtra);
            ABStrategy adLbcpcStrategy = PageAbTest.getAdLbcpcStrategy();
            // Without rawChargeInfo an extra type 5 entry is logged first, labelled with the
            // category string and built from getClickChargeInfo; ExposeListener always takes this
            // path.
            if (!rawChargeInfo) {
                MtwmadLogger.getInstance()
                        .log(
                                adShowNewCode,
                                activity.getString(R.string.wm_page_cpc_p_category),
                                poi,
                                AdReporter.appendParams(MtwmadLogger.getInstance().getClickChargeInfo(poi.chargeInfo, adLbcpcStrategy), paramMap),
                                5);
            }
            // The show entry uses the poi's charge info as is when rawChargeInfo is true, or the
            // strategy-processed value from getChargeInfo otherwise.
            String chargeInfo = rawChargeInfo ? poi.chargeInfo : MtwmadLogger.getInstance().getChargeInfo(poi.chargeInfo, adLbcpcStrategy);
            MtwmadLogger.getInstance().log(adShowNewCode, AdReporter.appendParams(chargeInfo, paramMap), null, 5);
            // Product entries are skipped when isExperimentGroupCToL is true and for pois with no
            // products.
            if (!ControllerFactory.isExperimentGroupCToL() && !CollectionUtils2.isEmpty(poi.products)) {
                if (poi.getTemplateType() == 2 || poi.getTemplateType() == 4) {
                    // At most the first three products are reported.
                    for (int i = 0; i < (poi.products.size() > 3 ? 3 : poi.products.size()); i++) {
                        Product product = poi.products.get(i);
                        if (product != null) {
                            // Each product starts from a freshly cleared map with spu id, index,
                            // style experiment and sku id; a null product is skipped but keeps its
                            // index, so products a, null, c log indices 0 and 2.
                            Map<String, String> productParams = getReusableParamMap();
                            productParams.put("", String.valueOf(product.spuId));
                            productParams.put("", String.valueOf(i));
                            productParams.put("", PageAbTest.getListNewStyleExp());
                            productParams.put("", String.valueOf(product.skuId));
                            MtwmadLogger.getInstance()
                                    .log("", AdReporter.appendParams(poi.chargeInfo, productParams), null, 8);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears and returns the one shared map, so a map obtained earlier is emptied too; a caller
     * must be finished with it before asking again.
     */
    private Map<String, String> getReusableParamMap() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        this.paramMap.clear();
        return this.paramMap;
    }

    public final void updateHeaderPadding(boolean withStatusBar) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(withStatusBar ? (byte) 1 : (byte) 0)},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(withStatusBar ? (byte) 1 : (byte) 0)},
                    this, changeRedirect, false, "");
        } else {
            // Passes the status bar height, or 0 when withStatusBar is false, as headerView's
            // padding value; onDataLoaded always passes false.
            TextViewUtils.updatePadding(
                    headerView,
                    Integer.MIN_VALUE,
                    withStatusBar ? DisplayUtils.getStatusBarHeight(activity) : 0);
        }
    }

    public final void clearAdapter() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else {
            poiAdapter.clear();
        }
    }

    public boolean matchesId(FilterHolder.FilterInfo filterInfo, long updateTime) {
        if (PatchProxy.isSupport(
                new Object[]{filterInfo, new Long(updateTime)},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{filterInfo, new Long(updateTime)},
                    this,
                    changeRedirect,
                    false,
                    "");
        }
        // True only for a non-null filterInfo whose updateTime equals the given one; 5 against 6
        // gives false.
        if (filterInfo == null || filterInfo.updateTime != updateTime) {
            return false;
        }
        return true;
    }

    public final void stopRefreshing() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else if (this.isRefreshing) {
            this.pullRefreshView.stopRefresh();
            this.isRefreshing = false;
        }
    }

    // Positions the list for the given load mode once the adapter holds the new data.
    public static void scrollAfterLoad(final KingKongListController kingKongListController,
            final ChannelPoiListResponse channelPoiListResponse, final int i) {
        if (PatchProxy.isSupport(
                new Object[]{channelPoiListResponse, Integer.valueOf(i)},
                kingKongListController,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{channelPoiListResponse, Integer.valueOf(i)},
                    kingKongListController,
                    changeRedirect,
                    false,
                    "");
            return;
        }

        // A null response leaves scroll position, footer, loadState and load time untouched.
        if (channelPoiListResponse != null) {
            // Mode 1 jumps to row 0, mode 0 smooth-scrolls to row 0 over 100 ms, mode 4 posts
            // restoreScrollRunnable and mode 3 may post scrollToHeaderRunnable; mode 2 and any
            // other value do not move the list.
            if (i == 1) {
                kingKongListController.listView.setSelection(0);
            } else {
                if (i == 0) {
                    kingKongListController.listView.smoothScrollToPositionFromTop(
                            0,
                            -kingKongListController.scrollOffset,
                            100);
                } else if (i == 4) {
                    // Posting with no delay defers the runnable until the main thread finishes its
                    // current work.
                    kingKongListController.mainHandler.postDelayed(kingKongListController.restoreScrollRunnable, 0L);
                } else if (i == 3) {
                    KingkongHeaderController headerController = kingKongListController.activity.headerController;
                    int categoryTop;
                    if (PatchProxy.isSupport(new Object[0], headerController, KingkongHeaderController.changeQuickRedirect,
                            false, "", 4611686018427387904L)) {
                        categoryTop = (Integer) PatchProxy.accessDispatch(new Object[0], headerController,
                                KingkongHeaderController.changeQuickRedirect, false, "");
                    } else {
                        // Screen y of the category layout, compared with the header bottom below.
                        int[] iArr = new int[2];
                        headerController.categoryLayout.getLocationOnScreen(iArr);
                        categoryTop = iArr[1];
                    }
                    if (categoryTop < kingKongListController.activity.headerController.getHeaderBottom()) {
                        kingKongListController.mainHandler.postDelayed(kingKongListController.scrollToHeaderRunnable, 0L);
                    }
                }
            }

            // Runs for every mode once the response is non-null: pad the footer, set loadState 3,
            // stamp the time, then notify poiRequester.
            kingKongListController.adjustFilledHeight();

            kingKongListController.loadState = 3;
            kingKongListController.lastLoadTime = SntpClock.currentTimeMillis();
            kingKongListController.poiRequester.onDataLoaded();

            // Without an exposeTracker, the list view's own exposure report follows 200 ms later.
            if (kingKongListController.exposeTracker == null && kingKongListController.listView != null) {
                kingKongListController.listView.postDelayed(new ListRefreshRunnable(kingKongListController), 200L);
            }
        }
    }

    /**
     * Builds a request from the current location and kingkongInfo and hands it to poiRequester
     * with load mode i; refresh sets loadState to 0 first and is sent as 1 or 0.
     */
    public final void requestPoiList(boolean refresh, int i) {
        if (PatchProxy.isSupport(
                new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0), Integer.valueOf(i)},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{Byte.valueOf(refresh ? (byte) 1 : (byte) 0), Integer.valueOf(i)},
                    this,
                    changeRedirect,
                    false,
                    "");
            return;
        }

        double[] latLng = LocationHelper.getLatLng();
        if (latLng != null) {
            this.latitude = latLng[0];
            this.longitude = latLng[1];
        }
        // Degrees become integer millionths, truncated by the cast: 31.2 gives 31200000.
        long lat = (long) (this.latitude * 1000000.0d);
        long lng = (long) (this.longitude * 1000000.0d);
        // Only append requests (mode 2) carry the loader's channel name.
        String pageChannel = i == 2 ? this.poiRequester.channelName : "";

        if (refresh) {
            this.loadState = 0;
        }

        PoiListRequest.PoiRequestBuilder pageId = new PoiListRequest.PoiRequestBuilder()
                .latitude(lat)
                .longitude(lng)
                .sourceType(activity.kingkongInfo.sourceType)
                .categoryType(activity.kingkongInfo.categoryType)
                .offset(0L)
                .secondCategoryId(activity.kingkongInfo.secondCategoryId)
                .categoryCode(activity.kingkongInfo.categoryCode);

        pageId.sortParam = FilterTab.toSortParam(activity.kingkongInfo.sortType);
        pageId.filterParam = FilterTab.toFilterParam(activity.kingkongInfo.filterCodes);
        pageId.loadType = loadState;
        pageId.refresh = refresh ? 1 : 0;
        pageId.extra = "";
        pageId.channelName = pageChannel;

        PoiListRequest request = pageId.build();

        this.poiRequester.prepareRequest(request, i);
        this.poiRequester.requestPoiList();
    }

    public final boolean hasMoreData() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        return this.poiRequester.emptyShown;
    }

    public final boolean hasData() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        return this.poiAdapter.notEmpty();
    }

    public final void scrollListBy(int difference, int duration) {
        if (PatchProxy.isSupport(
                new Object[]{Integer.valueOf(difference), Integer.valueOf(100)},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{Integer.valueOf(difference), Integer.valueOf(100)},
                    this,
                    changeRedirect,
                    false,
                    "");
        } else {
            this.listView.smoothScrollBy(difference, 100);
        }
    }

    /**
     * Pads the footer so a short list still fills the visible height; with 5 or more adapter items
     * the footer just gets bottomPadding.
     */
    public final void adjustFilledHeight() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
            return;
        }

        if (poiAdapter.getCount() < 5) {
            // The adapter is notified first so the views measured below come from current data.
            poiAdapter.notifyDataSetChanged();

            int headerViewsCount = listView.getHeaderViewsCount();
            int itemsHeight = 0;
            // Starts at the list's header view count and sums adapter views up to the adapter
            // count.
            for (int count = poiAdapter.getCount(); headerViewsCount < count; headerViewsCount++) {
                View view = poiAdapter.getView(
                                headerViewsCount, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, giving each row its natural height.
                view.measure(0, 0);
                itemsHeight += view.getMeasuredHeight();
            }

            listHeight = getListHeight();
            int headerHeight = activity.titleBar.getHeight();
            int bottomBarHeight = activity.getBottomBar().getHeight();
            // The category layout counts only for its height beyond the filter bar.
            int headerItemHeight =
                    activity.headerController.categoryLayout.getHeight() - filterBarHeight;
            int totalItemsHeight =
                    itemsHeight + headerHeight + bottomBarHeight + headerItemHeight;

            // List 1800, rows 600, title 150, bottom bar 120 and category 300 - 175 = 125 make
            // 995; with bottomPadding 100, 1095 fits, so the footer becomes 1800 - 995 = 805. If
            // it does not fit, the footer falls back to bottomPadding.
            if (bottomPadding + totalItemsHeight <= listHeight) {
                setContainerHeight(listHeight - totalItemsHeight);
            } else {
                setContainerHeight(bottomPadding);
            }
        } else {
            setContainerHeight(bottomPadding);
        }
    }

    /**
     * Writes the footer view's layout height; a missing view or missing layout params leave it as
     * is.
     */
    private void setContainerHeight(int i) {
        if (PatchProxy.isSupport(
                new Object[]{i}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeRedirect, false, "");
            return;
        }

        if (containerController.getView() != null && containerController.getView().getLayoutParams() != null) {
            containerController.getView().getLayoutParams().height = i;
        }
    }

    private int getListHeight() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else if (listHeight > 0) {
            return listHeight;
        } else {
            Rect rect = new Rect();
            pullRefreshView.getLocalVisibleRect(rect);
            listHeight = rect.height();
            return listHeight;
        }
    }

    public final int getHeaderScrollY() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        }
        // Once the first visible position is past 0 the header item counts as fully scrolled and
        // its whole height is returned; otherwise the scrolled part is measured.
        return listView.getFirstVisiblePosition() > 0
                ? headerItemView.getHeight()
                : TextViewUtils.getScrolledHeight(listView, headerItemView);
    }

    public final void setListVisibility(int visibility) {
        if (PatchProxy.isSupport(
                new Object[]{visibility}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeRedirect, false, "");
        } else if (this.listView != null) {
            this.listView.setVisibility(visibility);
        }
    }

    /**
     * Applies a loader response for load mode i: mode 2 appends, every other mode replaces, and
     * both call scrollAfterLoad from the adapter's completion callback.
     */
    public final void onDataLoaded(BaseResponse<ChannelPoiListResponse> baseResponse, final int i) {
        if (PatchProxy.isSupport(
                new Object[]{baseResponse, Integer.valueOf(i)},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{baseResponse, Integer.valueOf(i)},
                    this,
                    changeRedirect,
                    false,
                    "");
            return;
        }

        // A null response or null data changes nothing.
        if (baseResponse != null && baseResponse.data != null) {
            final ChannelPoiListResponse channelPoiListResponse = baseResponse.data;
            // Any response with data stores the shop mall info, resets the activity state, drops
            // the status bar padding, hides the empty view and shows the list before the data is
            // applied.
            this.shopMallInfo = channelPoiListResponse.shopMallShowInfo;
            this.activity.resetState();
            updateHeaderPadding(false);
            this.emptyViewController.hide();
            setListVisibility(View.VISIBLE);
            // Appending keeps exposure records and the trace id, and passes the search keyword
            // cards along with the pois.
            if (i == 2) {
                this.poiAdapter.appendData(
                        channelPoiListResponse.poiList,
                        channelPoiListResponse.searchKeywordCards,
                        new KingKongPoiListAdapter.ResultCallback() {
                            public static ChangeQuickRedirect changeRedirect;

                            @Override
                            public final void onDone() {
                                if (PatchProxy.isSupport(
                                        new Object[0],
                                        this,
                                        changeRedirect,
                                        false,
                                        "",
                                        4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                                    return;
                                }
                                scrollAfterLoad(KingKongListController.this, channelPoiListResponse, i);
                            }
                        });
            } else {
                // A replacing load resets the adapter's exposure record, the list view's own
                // record when there is no tracker, the first visible index and the trace id before
                // swapping data.
                if (poiAdapter != null) {
                    poiAdapter.resetExposure();
                }

                if (exposeTracker == null && listView != null) {
                    listView.clearExposed();
                    listView.setInitReport(false);
                }

                firstVisibleIndex = 0;

                updateJudasField(i, channelPoiListResponse);

                poiAdapter.replaceData(channelPoiListResponse.poiList, new KingKongPoiListAdapter.ResultCallback() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public final void onDone() {
                        if (PatchProxy.isSupport(
                                new Object[0],
                                this,
                                changeRedirect,
                                false,
                                "",
                                4611686018427387904L)) {
                             PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                             return;
                        }

                        // After the swap, a tracker gets an immediate REFRESH event 200 ms later;
                        // without one, the list view's exposure record is cleared again.
                        if (exposeTracker != null) {
                            if (listView != null) {
                                listView.postDelayed(new Runnable() {
                                    public static ChangeQuickRedirect changeRedirect;

                                    @Override
                                    public final void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                                        } else {
                                            ExposeTracker tracker = exposeTracker;
                                            if (PatchProxy.isSupport(new Object[0], tracker, ExposeTracker.changeRedirect, false, "", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(new Object[0], tracker, ExposeTracker.changeRedirect, false, "");
                                            } else {
                                                NodeEvent.Builder builder = new NodeEvent.Builder(NodeEvent.EventType.REFRESH);
                                                builder.immediate = true;
                                                tracker.dispatch(builder.build());
                                            }
                                        }
                                    }
                                }, 200L);
                            }
                        } else if (listView != null) {
                            listView.clearExposed();
                        }

                        if (listView != null) {
                            // The adapter reports exposure 200 ms after the swap, and the list is
                            // positioned last.
                            listView.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeRedirect;

                                @Override
                                public final void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                                    } else if (poiAdapter != null) {
                                        poiAdapter.reportExposure();
                                    }
                                }
                            }, 200L);
                        }
                        scrollAfterLoad(KingKongListController.this, channelPoiListResponse, i);
                    }
                });
            }
        }
    }

    @Override
    public final void onLoginStateChanged(LoginListener.LoginState state) {
        if (PatchProxy.isSupport(
                new Object[]{state}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeRedirect, false, "");
        } else if (state != LoginListener.LoginState.CANCEL) {
            requestPoiList(false, 0);
        }
    }

    @Override
    public final void onUserInfoChanged(LoginListener.UserInfoEvent event) {
    }

    public boolean isFloatBarVisible() {
        if (PatchProxy.isSupport(
                new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else if (activity.titleBar.isShown() && !(activity.categoryController == null)) {
            return activity.categoryController.isStickyAtTop();
        } else {
            return false;
        }
    }

    private void updateJudasField(int i, ChannelPoiListResponse channelPoiListResponse) {
        if (PatchProxy.isSupport(
                new Object[]{Integer.valueOf(i), channelPoiListResponse},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{Integer.valueOf(i), channelPoiListResponse},
                    this,
                    changeRedirect,
                    false,
                    "");
        } else if (i != 2) {
            // Only replacing loads set the adapter's rankTraceId, so appended pages keep the first
            // page's id; a response without judasField gives an empty id.
            String traceId = channelPoiListResponse.judasField != null ? channelPoiListResponse.judasField.traceId : "";
            if (!(poiAdapter == null)) {
                poiAdapter.rankTraceId = traceId;
            }
        }
    }

    public final void trackPoiExpose(
            int i, Poi poi, Map<String, Object> map, boolean rawChargeInfo) {
        if (PatchProxy.isSupport(
                new Object[]{
                        Integer.valueOf(i),
                        poi,
                        map,
                        Byte.valueOf(rawChargeInfo ? (byte) 1 : (byte) 0)
                },
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{Integer.valueOf(i), poi, map, Byte.valueOf(rawChargeInfo ? (byte) 1 : (byte) 0)},
                    this,
                    changeRedirect,
                    false,
                    "");
        } else if (poi != null) {
            // Reports a poi view for data position i, then the ad charge and product entries; a
            // null poi is ignored.
            KingKongTracker.reportPoiView(
                    i, poi, activity, poiRequester.channelName, map);
            reportAdAndProducts(poi, rawChargeInfo);
        }
    }

    public final void trackPoiClick(int i, Poi poi, Map<String, Object> map) {
        if (PatchProxy.isSupport(
                new Object[]{Integer.valueOf(i), poi, map},
                this,
                changeRedirect,
                false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{Integer.valueOf(i), poi, map},
                    this,
                    changeRedirect,
                    false,
                    "");
        } else if (poi != null) {
            // Reports a poi click for data position i and, for ad pois, an ad show; a null poi is
            // ignored.
            KingKongTracker.reportPoiClick(
                    i, poi, activity, poiRequester.channelName, map);
            reportAdShow(poi);
        }
    }
}

/*
 * Drives a paged staggered-grid feed on the home page. It builds the list, empty layout and filter
 * bar, fetches pages from the home API or a ready loader, and applies each answer to the adapter,
 * layout manager and empty or error views. Every fetch goes through fetchFeed, which marks the
 * shared listPageState pending and picks a loading view by its count. Count 0 or 1 means a first
 * page and 2 an appended page. Fetches end in handleFeedResponse or showLoadError, and both clear
 * pending. Scroll-idle checks compare the last visible position with the data count minus
 * preloadOffset to request the next page and to re-run exposure checks.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.core.Block;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.speedmeter.MetricsSpeedMeterTask;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.abtest.PageAbTest;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.poi.foodreunion.NestedScrollListener;
import com.sankuai.waimai.business.page.common.view.nested.NestedSmoothRecyclerView;
import com.sankuai.waimai.business.page.home.HomePageViewModel;
import com.sankuai.waimai.business.page.home.expose.ExposeHelper;
import com.sankuai.waimai.business.page.home.frame.HomePageNestedScrollRecyclerView;
import com.sankuai.waimai.business.page.home.helper.PageEventHandler;
import com.sankuai.waimai.business.page.home.interfacer.HomeScrollCallback;
import com.sankuai.waimai.business.page.home.net.request.HomePageApi;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionDataCallback;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionLoader;
import com.sankuai.waimai.business.page.home.poi.foodreunion.base.FoodReunionViewModel;
import com.sankuai.waimai.business.page.home.poi.foodreunion.expose.ExposeFilter;
import com.sankuai.waimai.business.page.home.poi.foodreunion.expose.RecyclerExposeNode;
import com.sankuai.waimai.business.page.home.poi.foodreunion.filter.FoodReunionFilterBar;
import com.sankuai.waimai.business.page.home.poi.foodreunion.filter.FilterSelectionListener;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.MachFeedErrorListener;
import com.sankuai.waimai.business.page.home.poi.foodreunion.mach.MachFeedLogger;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.FoodReunionResponse;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionResult;
import com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage.PackageDialogFragment;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.base.fragment.BaseFragment;
import com.sankuai.waimai.foundation.core.service.abtest.ABStrategy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.mach.recycler.PreRenderResult;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.mach.statistics.MachLogBuilder;
import com.sankuai.waimai.platform.utils.BlockUtils;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public final class FoodReunionPresenter2 extends Block
        implements HomeScrollCallback, FilterSelectionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String expNameA = "A";
    private String expNameB = "B";
    private String expNameC = "C";
    private String expNameD = "D";

    private RecyclerExposeNode exposeHelper;
    /**
     * Set from the A/B group in the constructor, together with preloadB; preloadA moves load-more
     * ten items earlier, preloadB slows flings.
     */
    private boolean preloadA;
    private boolean preloadB;
    public FoodReunionLoader feedLoader;
    public FoodReunionFilterBar filterPanel;

    /**
     * Re-armed by every response in handleFeedResponse and cleared when checkScrollPosition sends
     * the end-of-list view event, so that event goes out at most once per response.
     */
    private boolean pendingBeacon = true;
    public Rect visibleRect;
    public boolean needsRefresh;
    /** The home's preload has taken the first page (FoodReunionFragment.preloaded). */
    public boolean preloaded;
    /** The page was shown once and started its own load; loadIfNeeded then does nothing. */
    public boolean entered;
    boolean pendingRefresh;
    /**
     * Items before the end at which load-more triggers: 10 with preloadA, else 0; an empty page or
     * a suppressed error in showPageError drops it to 0.
     */
    private int preloadOffset;
    private ListPageState listPageState;
    public NestedSmoothRecyclerView feedRecyclerView;
    /**
     * True only when the last visible adapter position is at or past the data count; showPageError
     * reads it.
     */
    private boolean isNearBottom;
    /**
     * Set by every reload and filter change and cleared by the first drag after it, which sends
     * one exposure event per refresh.
     */
    private boolean isRefreshing = false;
    EmptyLayout emptyLayout;
    FoodReunionPresenter feedHelper;
    FoodReunionViewModel viewModel;
    boolean viewCreated = false;
    private int maxPreloadItems = 10;
    /**
     * Created on the thread that builds this block; onDestroy removes all its pending callbacks.
     */
    private Handler mainHandler = new Handler();
    PageFragment pageFragment;

    public FoodReunionPresenter2(Fragment fragment) {
        super(fragment);
        listPageState = new ListPageState();

        // Group A sets preloadA, B sets preloadB and C sets both; D, any other group or no
        // strategy leaves both false.
        ABStrategy abStrategy = PageAbTest.getStrategy("wm_page_feed_preload", null);

        if (abStrategy != null && !"D".equals(abStrategy.expName)) {
            if ("A".equals(abStrategy.expName)) {
                preloadA = true;
            } else if ("B".equals(abStrategy.expName)) {
                preloadB = true;
            } else if ("C".equals(abStrategy.expName)) {
                preloadA = true;
                preloadB = true;
            }
        }
        // Adapter positions are mapped to data positions first. An item carrying a pre-rendered
        // node reports exposure through that node and answers false. Any other item answers with
        // trackClick for the view event id. A position of -1, an empty list, a null item or a
        // missing feedHelper all answer false.
        exposeHelper = new RecyclerExposeNode(new ExposeFilter() {
            @Override
            public boolean isExposable(int position) {
                if (feedHelper != null) {
                    FoodReunionPresenter helper = feedHelper;
                    int dataPosition = helper.dataManager.getDataPosition(position);
                    if (dataPosition != -1 && CollectionUtils2.isNotEmpty(helper.dataManager.getItems())) {
                        ReunionItem item = helper.dataManager.getItems().get(dataPosition);
                        if (item != null) {
                            if (item.recyclerItem != null) {
                                PreRenderResult machItem = item.recyclerItem;
                                if (machItem.renderNode != null) {
                                    machItem.mach.exposeNode(machItem.renderNode);
                                }
                                return false;
                            }
                            return helper.trackClick(dataPosition, "b_waimai_vj7wuf2o_mv");
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }

            // Answers with trackClick for a second event id at the mapped data position, or false
            // before feedHelper exists.
            @Override
            public boolean isExposed(int position) {
                if (feedHelper != null) {
                    return feedHelper.trackClick(feedHelper.dataManager.getDataPosition(position), "b_waimai_7xd49xzr_mv");
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.wm_page_home_fragment_food_reunion, container, false);
        feedRecyclerView = (NestedSmoothRecyclerView) root.findViewById(R.id.list_food_reunion_poiList);
        // Example: with preloadA, 40 loaded items trigger load-more once position 30 is visible;
        // without it, only at position 40. preloadB scales fling speed by 0.8.
        preloadOffset = preloadA ? 10 : 0;
        feedRecyclerView.setFlingFactor(preloadB ? 0.8F : 1.0F);
        // One ListPageState instance is shared under this key and also handed to
        // FoodReunionPresenter and FoodReunionLoader, so all of them see the same pending flag,
        // page index and count.
        putData("food_reunion_page_info", listPageState);
        feedHelper = new FoodReunionPresenter(this, listPageState, exposeHelper);
        addChild(feedHelper);
        // feedHelper must exist before the loader and the adapter below, both of which take it.
        feedLoader = new FoodReunionLoader(listPageState, feedHelper);

        // 按屏幕宽度计算单列和双列卡片宽度
        int listMargin = feedHelper.getContext().getResources()
                .getDimensionPixelSize(R.dimen.wm_page_home_food_reunion_list_margin);
        int cardMargin = feedHelper.getContext().getResources()
                .getDimensionPixelSize(R.dimen.wm_page_home_food_reunion_card_margin);
        // Example: a 1080 px screen with cardMargin 10 and listMargin 20 gives contentWidth 1040
        // and horizontalMargin 40. That makes a two-column width of (1040 - 40) / 2 = 500 and a
        // one-column width of 1080 - 20 - 40 = 1020.
        int contentWidth = DisplayUtils.getScreenWidth(feedHelper.getActivity()) - cardMargin * 4;
        int horizontalMargin = listMargin * 2;
        feedHelper.fallbackColumnValue = (contentWidth - horizontalMargin) / 2;
        feedHelper.columnOneValue = DisplayUtils.getScreenWidth(feedHelper.getActivity()) - cardMargin * 2 - horizontalMargin;
        // The adapter becomes feedHelper.dataManager, which the exposure filter,
        // checkScrollPosition and handleFeedResponse rely on; no layout manager is attached yet,
        // that happens on the first successful response.
        feedHelper.dataManager = new FoodReunionAdapter(feedHelper.getContext(), feedHelper.pageState, feedHelper);
        feedRecyclerView.setAdapter(feedHelper.dataManager);

        exposeHelper.setView(feedRecyclerView);
        // State 0 is RecyclerView's idle state: it re-checks exposure and load-more. State 1 is
        // dragging: right after a reload it sends one exposure-click event and clears
        // isRefreshing. reportFps starts FPS measuring on drag and stops it on idle; the scroll
        // offset itself is never used.
        feedRecyclerView.setNestedScrollListener(new NestedScrollListener() {
            @Override
            public void onScrollStateChanged(View view, int state) {
                PageEventHandler.getInstance().notifyScrollState(state);
                if (state == 0) {
                    clearExposeNodes();
                    checkScrollPosition();
                } else if (state == 1 && isRefreshing) {
                    reportExposure(FoodReunionPresenter2.this);
                    isRefreshing = false;
                }
                reportFps(FoodReunionPresenter2.this, state);
            }

            @Override
            public void onScrolled(View view, int offset) {
                feedHelper.onRefresh();
            }
        });

        this.emptyLayout = new EmptyLayout(root);
        emptyLayout.setLoadingText(R.string.wm_page_poilist_food_reunion_loading);
        // The reset action only retries when the filter bar exists; retryFeed requests the default
        // feed with empty filter codes.
        emptyLayout.setEmptyInfo(EmptyLayout.TYPE_EMPTY, R.string.wm_page_no_poi_food_reunion,
                R.string.wm_page_home_goods_feed_less_filter, R.string.wm_page_home_goods_feed_reset_filter,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filterPanel != null) {
                            retryFeed();
                        }
                    }
                });
        // The error view's retry reloads with the current filter codes when the filter bar is
        // visible, else the default feed.
        emptyLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFeed(true);
            }
        });
        emptyLayout.hide();
        PageEventHandler.getInstance().register(19, this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View root) {
        super.onViewCreated(root);
        viewCreated = true;

        // filterPanel stays null until the view exists, which is why the helpers below null-check
        // it.
        this.filterPanel = new FoodReunionFilterBar();
        bindChild(R.id.include_food_reunion_filter_bar, this.filterPanel);
        filterPanel.aW_();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed empty-layout hides that handleFeedResponse posts, so none run after
        // destruction.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the larger non-negative of the two span positions, or -1 when both are negative
     * (RecyclerView.NO_POSITION). For example {7, -1} gives 7 and {-1, -1} gives -1. It reads
     * exactly two entries, matching the array built in checkScrollPosition.
     */
    private int findMaxValue(int[] positions) {
        int max = -1;
        for (int i = 0; i < 2; i++) {
            int item = positions[i];
            if (item > max && item >= 0) {
                max = item;
            }
        }
        return max;
    }

    void checkScrollPosition() {
        final StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) feedRecyclerView.getLayoutManager();
        int[] result = new int[2];
        manager.findLastVisibleItemPositions(result);
        int lastPosition = findMaxValue(result);
        int maxCount = feedHelper.getDataCount();
        int preloadPosition = maxCount - preloadOffset;

        // Example: with 40 items and preloadOffset 10, position 30 reaches the preload point but
        // isNearBottom needs position 40 or more.
        isNearBottom = lastPosition >= 0 && lastPosition >= maxCount;
        if (lastPosition >= 0 && lastPosition >= preloadPosition) {
            // When no further page is enabled, reaching the end sends the feed view event once;
            // pendingBeacon then stays false until the next response.
            if (!listPageState.enabled && pendingBeacon) {
                pendingBeacon = false;
                reportFeedView();
            }
            checkLoadMore();
        }
    }

    public void scrollToTop() {
        if (feedRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = feedRecyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Posted so it runs after the current layout pass; invalidating span assignments
                // makes the staggered grid place items afresh from position 0 instead of keeping
                // earlier column choices.
                feedRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) feedRecyclerView.getLayoutManager();
                        manager.invalidateSpanAssignments();
                        manager.scrollToPositionWithOffset(0, 0);
                        manager.requestLayout();
                    }
                });
            }
        }
    }

    public final void retryFeed() {
        loadFeed(false);
    }

    /**
     * Full restart with count 0. It clears the shared shown-item record and the page state. It
     * requests with filter codes only when asked and the bar is visible; otherwise it requests the
     * default feed with filterChanged true. isRefreshing lets the next drag send one exposure
     * event.
     */
    public final void loadFeed(boolean reloadFilter) {
        FoodReunionFilter.getInstance().clearShown();
        listPageState.resetState();
        listPageState.count = 0;
        if (reloadFilter && filterPanel.isFilterBarVisible()) {
            fetchFeed(getFilterKeywordValue(), false);
        } else {
            fetchDefaultFeed();
        }
        isRefreshing = true;
    }

    /**
     * Like loadFeed but with count 1, which lets a failure over existing items restore the page
     * state snapshot. It also scrolls to top and resets the filter bar through aW_ before the
     * default request.
     */
    public final void reloadFeed() {
        FoodReunionFilter.getInstance().clearShown();
        listPageState.resetState();
        listPageState.count = 1;
        scrollToTop();
        filterPanel.aW_();
        fetchDefaultFeed();
        isRefreshing = true;
    }

    /**
     * Nothing starts while a request is pending or when the last response had no next page; count
     * 2 makes handleFeedResponse append instead of replace.
     */
    private void checkLoadMore() {
        if (!listPageState.pending) {
            if (listPageState.enabled) {
                listPageState.count = 2;
                fetchFeed(getFilterKeywordValue(), false);
            }
        }
    }

    /**
     * Empty string when the filter bar is absent or hidden; loadResponseAsync treats the empty
     * value as filterChanged.
     */
    private String getFilterKeywordValue() {
        if (filterPanel != null && filterPanel.isFilterBarVisible()) {
            return filterPanel.selectedFilterCodes;
        }
        return "";
    }

    /**
     * A filter change restarts at the first page with count 1 and passes filterChanged false, so
     * this response does not rebuild the filter options.
     */
    @Override
    public void notifySelectionChanged(String keyword) {
        listPageState.resetState();
        listPageState.count = 1;
        scrollToTop();
        isRefreshing = true;
        fetchFeed(keyword, false);
    }

    /**
     * Scrolls the outer home list once so the feed reaches the top. It returns early when already
     * done, and when no HomePageNestedScrollRecyclerView is found among the parents. In debug
     * builds it scrolls straight to the last child; otherwise it offsets by the action bar height.
     * feedScrolled is set whenever the outer list has an adapter, even when no action bar view was
     * found and nothing was posted.
     */
    @Override
    public void refreshSelection() {
        HomePageViewModel homePageViewModel = ViewModelProviders.of(pageFragment, null).get(HomePageViewModel.class);
        if (homePageViewModel.feedScrolled) {
            return;
        }
        View outFrameChecker = (View) feedRecyclerView.getParent();
        while (!(outFrameChecker instanceof HomePageNestedScrollRecyclerView)) {
            if (outFrameChecker == null) return;
            outFrameChecker = (View) outFrameChecker.getParent();
        }
        final HomePageNestedScrollRecyclerView nestParent = (HomePageNestedScrollRecyclerView) outFrameChecker;
        if (nestParent.getAdapter() != null) {
            final int adjustPos = nestParent.getAdapter().getItemCount() - 1;
            if (AppDebug.isDebug()) {
                nestParent.post(new Runnable() {
                    @Override
                    public void run() {
                        nestParent.scrollToChild(adjustPos);
                    }
                });
            } else {
                final View actionBar = feedRecyclerView.getRootView().findViewById(R.id.action_bar_background);
                if (actionBar != null) {
                    nestParent.post(new Runnable() {
                        @Override
                        public void run() {
                            nestParent.scrollToChildWithOffset(adjustPos, -actionBar.getMeasuredHeight());
                        }
                    });
                }
            }
            homePageViewModel.feedScrolled = true;
        }
    }

    /**
     * Marks pending before every request. Counts 0 and 1 show the full-page loading text and count
     * 2 sets load state 1 on the list; any other count only sets the flag.
     */
    private void showLoadingState() {
        listPageState.pending = true;
        switch (listPageState.count) {
            case 0:
            case 1:
                emptyLayout.showLoadingMessage(getContext().getString(R.string.wm_page_poilist_food_reunion_loading));
                break;
            case 2:
                setLoadState(1);
                break;
        }
    }

    private void fetchDefaultFeed() {
        fetchFeed("", true);
    }

    /**
     * Cancels the request tagged FoodReunionFragment when one is pending, then enters the loading
     * state. When the loader is ready, its answer is used instead of a network call and filterIDs
     * is ignored; the loader's request end shows the load error.
     */
    private void fetchFeed(final String filterIDs, final boolean filterChanged) {
        if (listPageState.pending) {
            RetrofitHelper.cancel("FoodReunionFragment");
        }
        showLoadingState();
        if (feedLoader != null && feedLoader.isReady()) {
            feedLoader.subscribe(new FoodReunionDataCallback() {
                @Override
                public void onDataLoaded(BaseResponse<FoodReunionResponse> response) {
                    handleFeedResponse(FoodReunionPresenter2.this, response, filterChanged);
                }

                @Override
                public void onRequestEnd() {
                    showLoadError(FoodReunionPresenter2.this);
                }
            });
            return;
        }
        // The switch decides where the response is processed: through feedHelper.loadProducts with
        // a callback, or through feedHelper.processResponse in the subscriber's map step.
        if (PageAbTest.isMachPreloadOptEnabled()) {
            fetchFeedWithMetrics(filterIDs, filterChanged);
        } else {
            fetchFeedWithPrerender(filterIDs, filterChanged);
        }
    }

    /**
     * traceID is read before the request and stored as the list id only on success. The speed
     * meter task records each stage and is reported once, either after handleFeedResponse or on
     * the error path.
     */
    private void fetchFeedWithMetrics(final String filterIDs, final boolean filterChanged) {
        final MetricsSpeedMeterTask meterTask = MetricsSpeedMeterTask.createCustomSpeedMeterTask("mach_feed_data_load");
        final String traceID = listPageState.getListId();
        HomePageApi homePageApi = RetrofitHelper.getApi(HomePageApi.class);
        Observable<BaseResponse<FoodReunionResponse>> feeds =
                homePageApi.getFoodReunionPoilist(
                        String.valueOf(listPageState.pageIndex),
                        listPageState.session,
                        listPageState.listId,
                        traceID,
                        filterIDs
                );

        RetrofitHelper.subscribe(feeds, new RetrofitHelper.ResponseSubscriber<BaseResponse<FoodReunionResponse>>() {
            @Override
            public void onNext(BaseResponse<FoodReunionResponse> response) {
                listPageState.setListId(traceID);
                meterTask.recordStep("mach_feed_data_load_begin_prerender");
                feedHelper.loadProducts(
                        response,
                        new FoodReunionPresenter.ResultCallback<BaseResponse<FoodReunionResponse>>() {
                            @Override
                            public void onResult(BaseResponse<FoodReunionResponse> response) {
                                meterTask.recordStep("mach_feed_data_load_end_prerender");
                                meterTask.recordStep("mach_feed_data_load_begin_on_next");
                                handleFeedResponse(FoodReunionPresenter2.this, response, filterChanged);
                                meterTask.recordStep("mach_feed_data_load_end_on_next");
                                meterTask.report();
                            }
                        });
            }

            @Override
            public void onError(Throwable error) {
                meterTask.recordStep("mach_feed_data_load_begin_on_error");
                showLoadError(FoodReunionPresenter2.this);
                meterTask.recordStep("mach_feed_data_load_end_on_error");
                meterTask.report();
            }
        }, "FoodReunionFragment");
    }

    /**
     * Same request as fetchFeedWithMetrics, but feedHelper.processResponse runs in map before
     * onNext, and onNext goes straight to handleFeedResponse.
     */
    private void fetchFeedWithPrerender(final String filterIDs, final boolean filterChanged) {
        final MetricsSpeedMeterTask meterTask = MetricsSpeedMeterTask.createCustomSpeedMeterTask("mach_feed_data_load");
        final String traceID = listPageState.getListId();
        HomePageApi homePageApi = RetrofitHelper.getApi(HomePageApi.class);
        Observable<BaseResponse<FoodReunionResponse>> feeds =
                homePageApi.getFoodReunionPoilist(
                        String.valueOf(listPageState.pageIndex),
                        listPageState.session,
                        listPageState.listId,
                        traceID,
                        filterIDs
                );

        RetrofitHelper.subscribe(feeds, new RetrofitHelper.ResponseSubscriber<BaseResponse<FoodReunionResponse>>() {
            @Override
            public BaseResponse<FoodReunionResponse> map(BaseResponse<FoodReunionResponse> response) {
                meterTask.recordStep("mach_feed_data_load_begin_prerender");
                BaseResponse<FoodReunionResponse> result = feedHelper.processResponse(response);
                meterTask.recordStep("mach_feed_data_load_end_prerender");
                return result;
            }

            @Override
            public void onNext(BaseResponse<FoodReunionResponse> response) {
                listPageState.setListId(traceID);
                meterTask.recordStep("mach_feed_data_load_begin_on_next");
                handleFeedResponse(FoodReunionPresenter2.this, response, filterChanged);
                meterTask.recordStep("mach_feed_data_load_end_on_next");
                meterTask.report();
            }

            @Override
            public void onError(Throwable error) {
                meterTask.recordStep("mach_feed_data_load_begin_on_error");
                showLoadError(FoodReunionPresenter2.this);
                meterTask.recordStep("mach_feed_data_load_end_on_error");
                meterTask.report();
            }
        }, "FoodReunionFragment");
    }

    /**
     * The span count comes from feedHelper.columnType. An existing staggered grid is reused with
     * the new count; otherwise a vertical one is created. columnTypeChanged is cleared, so the
     * span changes again only after feedHelper flags it.
     */
    private void updateLayoutManager() {
        if (feedRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) feedRecyclerView.getLayoutManager())
                    .setSpanCount(feedHelper.columnType);
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(feedHelper.columnType, StaggeredGridLayoutManager.VERTICAL);
            feedRecyclerView.setLayoutManager(layoutManager);
        }
        feedHelper.columnTypeChanged = false;
    }

    boolean hasFeedItems() {
        return feedHelper != null && feedHelper.getDataCount() > 0;
    }

    /**
     * Only a non-null body advances the page index and copies hasNextPage into enabled. The list
     * then gets load state 2 when more pages remain, or 3 when none do; a null body leaves
     * everything unchanged.
     */
    private void applyResponse(@Nullable FoodReunionResponse response) {
        if (response != null) {
            listPageState.nextPage();
            listPageState.enabled = response.hasNextPage;
            setLoadState(listPageState.enabled ? 2 : 3);
        }
    }

    private void setLoadState(int state) {
        feedHelper.setDataPosition(state);
    }

    /**
     * True only while pageIndex is 0, so an empty first page shows the empty state while an empty
     * later page keeps the list.
     */
    private boolean hasPendingFeed() {
        return listPageState != null && listPageState.pageIndex == 0;
    }

    /**
     * Hides the list and shows the empty layout. With a filter selected it offers a reset that
     * reloads the default feed; otherwise it shows plain text with no action. Either way it sends
     * the feed view event.
     */
    private void showEmptyState() {
        feedRecyclerView.setVisibility(View.GONE);
        if (filterPanel != null && filterPanel.hasSelectedFilter) {
            emptyLayout.setEmptyInfo(EmptyLayout.TYPE_EMPTY, R.string.wm_page_home_goods_feed_less_filter,
                    0, R.string.wm_page_home_goods_feed_reset_filter, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (filterPanel != null) {
                                retryFeed();
                            }
                        }
                    });
        } else {
            emptyLayout.setEmptyInfo(EmptyLayout.TYPE_EMPTY, R.string.wm_page_no_poi_food_reunion, 0, 0, null);
        }
        emptyLayout.showEmpty();
        reportFeedView();
    }

    /**
     * Sends the filter bar's exposure report when the bar exists; nothing else changes.
     */
    private void clearFilterResult() {
        if (filterPanel != null) {
            filterPanel.reportExposure();
        }
    }

    /**
     * The event carries the current list id and the number of loaded items as index; filter detail
     * is added only while the bar is visible.
     */
    private void reportFeedView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rank_trace_id", listPageState.listId);
        params.put("index", getExposeIndex());
        if (filterPanel != null && filterPanel.isFilterBarVisible()) {
            params.put("filter_detail", filterPanel.filterDetail);
        }
        JudasLogger
                .event("b_waimai_ren9i70l_mv")
                .params(params)
                .cid("c_m84bv26")
                .send();
    }

    private int getExposeIndex() {
        int count = 0;
        if (feedHelper != null) {
            count = feedHelper.getDataCount();
        }
        return count;
    }

    /**
     * With preloadA, items shown and the end not yet reached, no toast is shown; preloadOffset
     * drops to 0 so the next load-more waits for the true end. Otherwise the toast needs a
     * BaseFragment host.
     */
    private void showPageError(int resID) {
        if (preloadA && hasFeedItems() && !isNearBottom) {
            preloadOffset = 0;
            return;
        }
        if (fragment != null && fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).showToast(resID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes a package dialog found under this tag when the page pauses.
        Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag("PackageDialogFragment");
        if (fragment instanceof PackageDialogFragment) {
            ((PackageDialogFragment) fragment).dismiss();
        }
    }


    @Override
    public void onTabSelected(int position) {
        // Ignored while the fragment is not visible to the user; tab 0 also re-checks exposure
        // before the refresh.
        if (!fragment.getUserVisibleHint()) return;
        if (position == 0) {
            clearExposeNodes();
        }
        feedHelper.onRefresh();
    }

    @Override
    public void onScrollOffsetChanged(int distance) {
        if (!fragment.getUserVisibleHint()) return;
        feedHelper.onRefresh();
    }

    /**
     * Runs the exposure node's check of visible items: on scroll idle, on tab 0 and 300 ms after
     * new data.
     */
    private void clearExposeNodes() {
        exposeHelper.checkExposure();
    }

    public final void attachExposeHelper(ExposeHelper node) {
        node.addExposeNode(exposeHelper);
    }

    /**
     * The same rect object is stored here and on the exposure node.
     */
    public final void setVisibleRect(Rect visibleRect) {
        this.visibleRect = visibleRect;
        exposeHelper.visibleRect = visibleRect;
    }

    public static void reportFps(FoodReunionPresenter2 presenter, int type) {
        // The event name depends on whether feedHelper reports the rendered feed as ready.
        // Dragging starts custom FPS measurement under that name and idle stops it; other states
        // do nothing.
        String event =
                presenter.feedHelper.isMachReady() ?
                        MachFeedErrorListener.machFeedScrollEvent :
                        MachFeedErrorListener.nativeFeedScrollEvent;
        switch (type) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Metrics.getInstance().stopCustomFPS(event);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Metrics.getInstance().startCustomFPS(event);
                break;
        }
    }

    /**
     * For a response obtained outside fetchFeed: loadProducts processes it, then
     * handleFeedResponse runs with filterChanged true, so the filter options are rebuilt from it.
     */
    public static void handleResponse(final FoodReunionPresenter2 presenter, BaseResponse<FoodReunionResponse> response) {
        presenter.feedHelper.loadProducts(response, new FoodReunionPresenter.ResultCallback<BaseResponse<FoodReunionResponse>>() {
            @Override
            public void onResult(BaseResponse<FoodReunionResponse> response) {
                FoodReunionPresenter2.handleFeedResponse(presenter, response, true);
            }
        });
    }

    // 加载成功 or 失败：更新pending，有数据显示Feed，没数据显示空
    public static void handleFeedResponse(
            final FoodReunionPresenter2 presenter, BaseResponse<FoodReunionResponse> response, boolean filterChanged) {
        // The list is made visible before any empty or error state below may hide it again.
        presenter.pendingBeacon = true;
        presenter.feedRecyclerView.setVisibility(View.VISIBLE);
        presenter.pendingRefresh = false;
        presenter.needsRefresh = false;
        // Success needs a non-null response with code 0; anything else goes to the error branch at
        // the end.
        if (response != null && response.code == 0) {
            // The layout manager is attached on the first successful response. The span count
            // changes later only for a first-page response after feedHelper flags a column change,
            // so appended pages never change it. Each case first logs the span count and the count
            // value.
            if (presenter.feedRecyclerView.getLayoutManager() == null) {
                int spanCount = presenter.feedHelper.columnType;
                int loadType = presenter.listPageState.count;
                try {
                    JSONObject object = new JSONObject();
                    object.put("spanCount", spanCount);
                    object.put("loadType", loadType);
                    object.put("type", "FoodReunion LayoutManager Set FirstTime");
                    LogReporter.report(new MachLogBuilder()
                            .setModule("mach_goods_feed").setDetails(object.toString()).build());
                } catch (Exception e) {
                    // 日志上报失败时忽略
                }
                presenter.updateLayoutManager();
            } else if (presenter.listPageState != null && presenter.listPageState.pageIndex == 0 && presenter.feedHelper.columnTypeChanged) {
                int spanCount = presenter.feedHelper.columnType;
                int loadType = presenter.listPageState.count;
                try {
                    JSONObject object = new JSONObject();
                    object.put("spanCount", spanCount);
                    object.put("loadType", loadType);
                    object.put("type", "FoodReunion LayoutManager SpanCount Changed");
                    LogReporter.report(new MachLogBuilder()
                            .setModule("mach_goods_feed").setDetails(object.toString()).build());
                } catch (Exception e) {
                    // 日志上报失败时忽略
                }
                presenter.updateLayoutManager();
            }

            // Only requests with filterChanged rebuild the filter options; whether the bar shows
            // options sets the list's top padding.
            if (filterChanged && presenter.filterPanel != null) {
                boolean hasFilterBar = presenter.filterPanel.showFilterOptions(response.data);
                FoodReunionPresenter2.updatePaddingWithFilterRes(presenter, hasFilterBar);
            }

            if (response.data == null
                    || CollectionUtils2.isEmpty(response.data.productList)) {
                // With items already shown, an empty page zeroes preloadOffset and is still
                // applied, so enabled follows hasNextPage. Counts other than 2 replace the list
                // with the empty state; a load-more keeps the items and only hides the empty
                // layout.
                if (presenter.hasFeedItems()) {
                    presenter.preloadOffset = 0;
                    presenter.applyResponse(response.data);
                    if (presenter.listPageState.count != 2) {
                        presenter.showEmptyState();
                        presenter.clearFilterResult();
                    } else {
                        presenter.emptyLayout.hide();
                    }
                    MachFeedLogger.logApiDataException(response);
                } else {
                    presenter.showEmptyState();
                    presenter.clearFilterResult();
                    MachFeedLogger.logApiDataException(response);
                }
            } else {
                FoodReunionResponse data = response.data;
                if (data != null) {
                    ListPageState pageState = presenter.listPageState;
                    String rankTraceId = data.rankTraceId;
                    // The rank trace id becomes the list id only on the first page and only when
                    // non-empty; the filter bar always gets the latest value.
                    if (pageState.pageIndex == 0 && !StringUtils2.isEmpty(rankTraceId)) {
                        pageState.listId = rankTraceId;
                    }
                    if (presenter.filterPanel != null) {
                        presenter.filterPanel.rankTraceId = data.rankTraceId;
                    }
                }

                // true 表示已显示空页面，无需再隐藏空布局
                boolean handled = true;
                // productItems must already have been filled by feedHelper while processing this
                // response; handled stays true only when the empty state was just shown.
                ArrayList<ReunionItem> result = presenter.feedHelper.productItems;
                if (result == null) {
                    if (presenter.hasPendingFeed()) {
                        presenter.showEmptyState();
                    } else {
                        handled = false;
                    }
                } else {
                    // The shared filter singleton removes entries from result before display;
                    // loadFeed and reloadFeed clear its record.
                    FoodReunionFilter.getInstance().removeFiltered(result);
                    if (presenter.listPageState != null && result.size() > 0 && presenter.feedHelper != null) {
                        // Count 2 appends; any other count resets the exposure cache and replaces
                        // the adapter data. Exposure is re-checked 300 ms later, once the new
                        // items have been laid out.
                        if (presenter.listPageState.count == 2) {
                            presenter.feedHelper.dataManager.appendData(result);
                        } else {
                            presenter.exposeHelper.resetCache(true);
                            presenter.feedHelper.dataManager.getItems().clear();
                            presenter.feedHelper.dataManager.setData(result);
                        }
                        BlockUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.clearExposeNodes();
                            }
                        }, 300, "FoodReunionFragment");
                        handled = false;
                    } else if (presenter.hasPendingFeed()) {
                        presenter.showEmptyState();
                    } else {
                        handled = false;
                    }
                }
                // Applied for every non-empty response, including the empty-state case, so the
                // page index and enabled flag always advance.
                presenter.applyResponse(response.data);
                // The loading layout is hidden 40 ms later through mainHandler, whose callbacks
                // onDestroy removes.
                if (!handled) {
                    if (presenter.mainHandler != null) {
                        presenter.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (presenter.mainHandler != null && presenter.emptyLayout != null) {
                                    presenter.emptyLayout.hide();
                                }
                            }
                        }, 40);
                    }
                }
            }
        } else {
            // A failed append keeps the list, shows the error toast (subject to showPageError's
            // preloadA rule) and sets load state 4. Any other failure hides the list for the error
            // view. For a count-1 reload over existing items, the snapshot is restored first.
            if (presenter.hasFeedItems() && presenter.listPageState.count == 2) {
                presenter.emptyLayout.hide();
                presenter.showPageError(R.string.wm_page_home_load_data_failed);
                presenter.setLoadState(4);
                MachFeedLogger.logApiDataException(response);
            } else {
                if (presenter.hasFeedItems() && presenter.listPageState.count == 1) {
                    presenter.listPageState.restoreFromSnapshot();
                }
                presenter.feedRecyclerView.setVisibility(View.GONE);
                presenter.emptyLayout.showError();
                presenter.reportFeedView();
                MachFeedLogger.logApiDataException(response);
            }
        }
        // pending is cleared on every path, which lets checkLoadMore and fetchFeed start the next
        // request.
        presenter.listPageState.pending = false;
    }

    private static void updatePaddingWithFilterRes(FoodReunionPresenter2 presenter, boolean hasFilterRes) {
        int topPadding = 0;
        // Side padding is 12 dp and top padding 11 dp only when no filter options are shown.
        // Example at density 2.0: 24 px sides and a 22 px or 0 px top. clipToPadding false lets
        // items scroll into the padding.
        if (!hasFilterRes) {
            topPadding = DisplayUtils.dp2px(AppContextHolder.appContext, 11f);
        }
        int sidePadding = DisplayUtils.dp2px(AppContextHolder.appContext, 12f);
        presenter.feedRecyclerView.setPadding(sidePadding, topPadding, sidePadding, 0);
        presenter.feedRecyclerView.setClipToPadding(false);
    }

    public static void loadResponseAsync(final FoodReunionPresenter2 presenter, final BaseResponse<FoodReunionResponse> response) {
        // processResponse runs on the computation scheduler, then the same response reaches
        // handleFeedResponse on the main thread; an exception while processing goes to onError and
        // shows the load error.
        Observable o = Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object value) {
                Subscriber subscriber = (Subscriber) value;
                presenter.feedHelper.processResponse(response);
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        o.subscribe(new Subscriber<BaseResponse<FoodReunionResponse>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                FoodReunionPresenter2.showLoadError(presenter);
            }

            @Override
            public void onNext(BaseResponse<FoodReunionResponse> response) {
                // filterChanged is true only when no filter codes are in use.
                boolean isFilterChanged = StringUtils2.isEmpty(presenter.getFilterKeywordValue());
                handleFeedResponse(presenter, response, isFilterChanged);
            }
        });
    }

    /**
     * Sent from the first drag after a refresh; filter detail is included only while the bar is
     * visible.
     */
    private static void reportExposure(FoodReunionPresenter2 presenter) {
        HashMap<String, Object> params = new HashMap<>();
        if (presenter.filterPanel != null && presenter.filterPanel.isFilterBarVisible()) {
            params.put("filter_detail", presenter.filterPanel.filterDetail);
        }
        JudasLogger
                .event("b_waimai_uth98532_mc")
                .cid("c_m84bv26")
                .params(params)
                .send();
    }

    public static void pauseScroll(FoodReunionPresenter2 presenter) {
        // Only enters the loading state, which sets pending and shows the view chosen by count.
        presenter.showLoadingState();
    }

    public static ListPageState getPageState(FoodReunionPresenter2 presenter) {
        return presenter.listPageState;
    }

    public static void showLoadError(final FoodReunionPresenter2 presenter) {
        // pending is cleared first so a new request can start. With items shown, the list stays
        // visible with load state 4, an error toast, and the snapshot restored for a count-1
        // reload. With no items, the list is hidden, and tapping the error view shows loading and
        // reloads the default feed.
        presenter.listPageState.pending = false;
        if (presenter.hasFeedItems()) {
            presenter.showPageError(R.string.wm_page_home_load_data_failed);
            if (presenter.listPageState.count == 1) {
                presenter.listPageState.restoreFromSnapshot();
            }
            presenter.setLoadState(4);
            presenter.feedRecyclerView.setVisibility(View.VISIBLE);
            presenter.emptyLayout.hide();
        } else {
            presenter.emptyLayout.showError();
            presenter.emptyLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.emptyLayout.showLoading();
                    presenter.retryFeed();
                }
            });
            presenter.feedRecyclerView.setVisibility(View.GONE);
            presenter.reportFeedView();
        }
    }

    /**
     * Hands the first page that the home preloaded (FoodReunionViewModel.resultLiveData) to the
     * list, as the loader's answer is; a failed preload shows the load error.
     */
    public static final class PreloadObserver implements android.arch.lifecycle.Observer<ReunionResult> {
        private final FoodReunionPresenter2 presenter;

        public PreloadObserver(FoodReunionPresenter2 presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onChanged(@Nullable ReunionResult result) {
            // Status is not read here: any non-null response goes through handleResponse, and a
            // null result or a null response counts as failure.
            if (result != null && result.response != null) {
                handleResponse(presenter, result.response);
            } else {
                showLoadError(presenter);
            }
        }
    }
}

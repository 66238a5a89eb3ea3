package com.sankuai.waimai.business.search.ui.result;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.adapterdelegates.DelegateAdapter;
import com.sankuai.waimai.business.search.api.WaimaiSearchService;
import com.sankuai.waimai.business.search.common.data.ButtonAdapter;
import com.sankuai.waimai.business.search.common.data.ModuleLoadTask;
import com.sankuai.waimai.business.search.datatype.GuideQueryData;
import com.sankuai.waimai.business.search.datatype.NoResultRemindInfoData;
import com.sankuai.waimai.business.search.datatype.ProductCardItem;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.business.search.datatype.SearchProductExtraInfo;
import com.sankuai.waimai.business.search.model.DataResponse;
import com.sankuai.waimai.business.search.model.GlobalPageResponse;
import com.sankuai.waimai.business.search.model.NewVersionExpandMore;
import com.sankuai.waimai.business.search.model.OasisModule;
import com.sankuai.waimai.business.search.ui.BaseSearchFragment;
import com.sankuai.waimai.business.search.ui.GlobalSearchActivity;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The search results: pages of result modules from v11/search/globalpage turned into list rows,
 * loaded page by page as the list nears its end; a product card's fold row loads and folds its
 * more products in place.
 */
public final class ResultFragment extends BaseSearchFragment implements ProductExtraExpandCallback, ModuleLoadTask.LoadCallback {
    public static final int PAGE_SIZE = 20;
    /** Query types that the request carries. */
    public static final int QUERY_TYPE_INPUT = 0;
    public static final int QUERY_TYPE_REFRESH = 1;
    public static final int QUERY_TYPE_SORT = 2;
    public static final int QUERY_TYPE_CORRECTED = 5;
    public static final int QUERY_TYPE_NEXT_PAGE = 6;
    public static final int SPU_MODE_NEW = 1;
    private static final int SPAN_COUNT = 6;

    private RecyclerView resultListView;
    private View backTopView;
    private View loadingFooter;
    private BackgroundView backgroundView;
    private SearchResultAdapter adapter;
    private final List<Serializable> resultItems = new ArrayList<>();
    private final Map<SearchProductExtraInfo, List<ProductPoi>> foldedPoiMap = new HashMap<>();
    private final PageState pageState = new PageState();
    private final PreloadConfig preloadConfig = new PreloadConfig();
    private final ScrollTracker scrollTracker = new ScrollTracker();
    private ModuleLoadTask loadTask;
    private String queryKeyword;
    private int searchCount;
    private int sortType;
    private int tabIndex;
    private boolean loading;
    private boolean loadingMore;
    private boolean loadingRecommend;
    private boolean backTopExposed;
    private int scrollDistance;
    private int lastVisiblePosition;
    private final Map<String, String> searchExtras = new HashMap<>();

    /** The current result pages: template, paging and the ids the statistics carry. */
    static final class PageState {
        int templateCode;
        int styleType;
        int templateType;
        String searchLogId;
        int recommendPosition = Integer.MAX_VALUE;
        boolean hasMore;
        boolean hasRecommend;
        int nextPage;
        long searchCursor;
    }

    /** The next page is asked for before the list reaches its end. */
    static final class PreloadConfig {
        boolean preloadEnabled = true;

        boolean isPreloadEnabled() {
            return preloadEnabled;
        }
    }

    /** The deepest row the user has scrolled to since the last reset. */
    static final class ScrollTracker extends RecyclerView.OnScrollListener {
        int deepestPosition = -1;

        void reset() {
            deepestPosition = -1;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                deepestPosition = Math.max(deepestPosition, ((GridLayoutManager) manager).findLastVisibleItemPosition());
            }
        }
    }

    /** The result page's background picture, as wide as the screen and cut to its height. */
    static final class BackgroundView extends View {
        private Bitmap bitmap;
        private final Rect dst = new Rect();

        BackgroundView(Context context) {
            super(context);
        }

        void setBackgroundBitmap(Bitmap bitmap, int screenWidth, int screenHeight) {
            this.bitmap = bitmap;
            int height = bitmap == null || bitmap.getWidth() == 0 ? 0 : Math.min(screenHeight, bitmap.getHeight() * screenWidth / bitmap.getWidth());
            dst.set(0, 0, screenWidth, height);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, dst, null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wm_nox_search_result_fragment, container, false);
        backgroundView = new BackgroundView(inflater.getContext());
        ((FrameLayout) root).addView(backgroundView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        resultListView = (RecyclerView) root.findViewById(R.id.search_result_list);
        backTopView = root.findViewById(R.id.search_result_back_top);
        loadingFooter = root.findViewById(R.id.search_result_loading);
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new ResultFragment$8(this, SPAN_COUNT));
        resultListView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(this, inflater.getContext(), resultItems, new ResultFragment$11(this));
        resultListView.setAdapter(adapter);
        resultListView.addOnScrollListener(new ResultFragment$12(this));
        resultListView.addOnScrollListener(scrollTracker);
        resultListView.setOnTouchListener(new ResultFragment$13(this));
        backTopView.setOnClickListener(new ResultFragment$9(this));
        root.findViewById(R.id.search_result_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        RetrofitHelper.cancelRequests(this);
        super.onDestroy();
    }

    /** Searches again with the typed keyword and the time it was asked. */
    public void startSearch(long timestamp, String keyword, int queryType, int pageIndex) {
        addHistory(keyword, timestamp > 0 ? timestamp : System.currentTimeMillis());
        setKeyword(this, keyword);
        search(keyword, queryType, pageIndex, searchExtras);
    }

    /**
     * Asks for a page of results; page 0 starts a new result list. Answers of an earlier search
     * that come in late are dropped.
     */
    public void search(String keyword, int queryType, final int pageIndex, @Nullable Map<String, String> extras) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (extras != null && extras != searchExtras) {
            searchExtras.putAll(extras);
        }
        if (pageIndex == 0) {
            startNewResult(keyword);
        }
        loading = true;
        final int searchId = searchCount;
        GlobalSearchActivity.SearchParam param = globalSearchActivity == null ? new GlobalSearchActivity.SearchParam() : globalSearchActivity.searchParam;
        RetrofitHelper.request(RetrofitHelper.getService(WaimaiSearchService.class).searchGlobalPage(param.entranceId, param.categoryType,
                param.subCategoryType, keyword, queryType, pageIndex, PAGE_SIZE, searchShareData.filterCodes, "", sortType,
                queryType == QUERY_TYPE_CORRECTED, searchShareData.searchId, searchShareData.filterMapping, null, param.searchSource,
                0, "", pageIndex == 0 ? 0 : pageState.searchCursor, tabIndex), new RetrofitHelper.ResponseSubscriber() {
            @Override
            public void onNext(Object obj) {
                if (searchId == searchCount) {
                    onPageLoaded((DataResponse<GlobalPageResponse>) obj, pageIndex);
                }
            }

            @Override
            public void onError(Throwable th) {
                if (searchId == searchCount) {
                    onPageFailed(pageIndex);
                }
            }
        }, this);
    }

    private void startNewResult(String keyword) {
        searchCount++;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        queryKeyword = keyword;
        searchShareData.keyword = keyword;
        searchShareData.loadedModuleIds.clear();
        searchShareData.isLoading = true;
        resultItems.clear();
        foldedPoiMap.clear();
        pageState.nextPage = 0;
        pageState.hasMore = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            resultListView.scrollToPosition(0);
        }
        scrollTracker.reset();
        scrollDistance = 0;
        backTopExposed = false;
        if (getView() != null) {
            backTopView.setVisibility(View.GONE);
            getView().findViewById(R.id.search_result_retry).setVisibility(View.GONE);
        }
        showLoadingFooter(this);
    }

    private void onPageLoaded(DataResponse<GlobalPageResponse> response, int pageIndex) {
        if (response == null || !response.isSuccess() || response.data == null) {
            onPageFailed(pageIndex);
            return;
        }
        GlobalPageResponse page = response.data;
        pageState.templateCode = page.templateCode;
        pageState.styleType = page.styleType;
        pageState.templateType = page.templateType;
        pageState.recommendPosition = page.recommendPosition;
        pageState.hasRecommend = page.recommendPosition != Integer.MAX_VALUE;
        pageState.hasMore = page.hasNextPage;
        pageState.nextPage = page.currentPage + 1;
        pageState.searchCursor = page.searchCursor;
        if (page.globalSearchExtraInfo != null) {
            pageState.searchLogId = page.globalSearchExtraInfo.searchLogId;
            searchShareData.stid = page.globalSearchExtraInfo.tgt_stids;
        }
        searchShareData.templateType = page.templateType;
        searchShareData.searchLogId = pageState.searchLogId;
        searchShareData.hasMore = page.hasNextPage;
        searchShareData.pageNumber = page.currentPage;
        if (pageIndex == 0 && !TextUtils.isEmpty(page.backgroundPicUrl)) {
            ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
            builder.context = getContext();
            builder.url = page.backgroundPicUrl;
            builder.load(new ResultFragment$4(this));
        } else if (pageIndex == 0 && backgroundView != null) {
            backgroundView.setBackgroundBitmap(null, 0, 0);
        }
        List<OasisModule> modules = page.moduleList == null ? new ArrayList<OasisModule>() : page.moduleList;
        loadTask = new ModuleLoadTask(getActivity(), this, foldedPoiMap, modules, searchShareData);
        loadTask.execute();
    }

    private void onPageFailed(int pageIndex) {
        loading = false;
        loadingMore = false;
        searchShareData.isLoading = false;
        loadingFooter.setVisibility(View.GONE);
        if (pageIndex == 0 && resultItems.isEmpty()) {
            if (getView() != null) {
                getView().findViewById(R.id.search_result_retry).setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.show(getContext(), R.string.wm_nox_search_loading_fail_try_afterwhile);
        }
    }

    @Override
    public void onModulesLoaded(@NonNull List<Serializable> list, @Nullable GuideQueryData guideQueryData) {
        loadTask = null;
        loading = false;
        loadingMore = false;
        loadingRecommend = false;
        searchShareData.isLoading = false;
        loadingFooter.setVisibility(View.GONE);
        if (resultItems.isEmpty() && list.isEmpty()) {
            resultItems.add(new NoResultRemindInfoData());
        }
        resultItems.addAll(list);
        searchShareData.totalCount = resultItems.size();
        adapter.prepareItems();
        adapter.notifyDataSetChanged();
    }

    /** Refreshes the current keyword. */
    public void refresh() {
        search(queryKeyword, QUERY_TYPE_REFRESH, 0, searchExtras);
    }

    public String getSortType() {
        return String.valueOf(sortType);
    }

    public void hideKeyboard() {
        if (getActionBar() != null) {
            getActionBar().hideKeyboard();
        }
    }

    @Override
    public void expandMore(int position) {
        if (position < 0 || position >= resultItems.size() || !(resultItems.get(position) instanceof SearchProductExtraInfo)) {
            return;
        }
        SearchProductExtraInfo info = (SearchProductExtraInfo) resultItems.get(position);
        info.showLoadingAnimation = true;
        adapter.notifyItemChanged(position);
        GlobalSearchActivity.SearchParam param = globalSearchActivity == null ? new GlobalSearchActivity.SearchParam() : globalSearchActivity.searchParam;
        WaimaiSearchService service = RetrofitHelper.getService(WaimaiSearchService.class);
        int cardPage = info.productCardPageIndex + 1;
        String tagId = String.valueOf(info.foldSpuId);
        if (searchShareData.spuMode == SPU_MODE_NEW) {
            RetrofitHelper.request(service.searchExtraProductNewVersion(param.entranceId, param.categoryType, param.subCategoryType, queryKeyword,
                    QUERY_TYPE_NEXT_PAGE, 0, PAGE_SIZE, searchShareData.filterCodes, "", sortType, false, searchShareData.searchId,
                    searchShareData.filterMapping, 0, param.searchSource, cardPage, tagId), new ResultFragment$6(this, info, position), this);
        } else {
            RetrofitHelper.request(service.searchExtraProductListItems(param.entranceId, param.categoryType, param.subCategoryType, queryKeyword,
                    QUERY_TYPE_NEXT_PAGE, 0, PAGE_SIZE, searchShareData.filterCodes, "", sortType, false, searchShareData.searchId,
                    searchShareData.filterMapping, 0, param.searchSource, cardPage, tagId), new ResultFragment$7(this, info, position), this);
        }
    }

    /** Takes the products the fold row opened out again, and puts the row back as it came. */
    @Override
    public void collapseAll(int position) {
        if (position < 0 || position >= resultItems.size() || !(resultItems.get(position) instanceof SearchProductExtraInfo)) {
            return;
        }
        SearchProductExtraInfo info = (SearchProductExtraInfo) resultItems.get(position);
        List<ProductPoi> folded = foldedPoiMap.get(info);
        if (folded != null) {
            resultItems.removeAll(folded);
            folded.clear();
        }
        info.productTagText = info.originalText;
        info.showMore = info.originalShowMoreConfig;
        info.showCollapseAll = false;
        info.productCardPageIndex = 0;
        adapter.prepareItems();
        adapter.notifyDataSetChanged();
        resultListView.scrollToPosition(Math.max(0, resultItems.indexOf(info) - 1));
    }

    public static void finishExpandLoading(ResultFragment fragment, SearchProductExtraInfo info, int position) {
        info.showLoadingAnimation = false;
        fragment.adapter.notifyItemChanged(position);
    }

    public static void onExpandFailed(ResultFragment fragment, SearchProductExtraInfo info, int position) {
        finishExpandLoading(fragment, info, position);
        ToastUtils.show(fragment.getContext(), R.string.wm_nox_search_loading_fail_try_afterwhile);
    }

    /** The products of a v11 answer, as the v6 answer gives them. */
    public static ProductCardItem convertExpandMore(ResultFragment fragment, NewVersionExpandMore expandMore) {
        ProductCardItem item = new ProductCardItem();
        item.productPoiList = new ArrayList<>();
        item.hasMore = expandMore.hasMore;
        item.remainCount = expandMore.remainCount;
        if (expandMore.moduleList != null) {
            for (OasisModule module : expandMore.moduleList) {
                Serializable converted = ButtonAdapter.convertModule(module);
                if (converted instanceof ProductPoi) {
                    item.productPoiList.add((ProductPoi) converted);
                }
            }
        }
        return item;
    }

    /** Puts the card's more products right above its fold row at position. */
    public static void insertProductCard(ResultFragment fragment, ProductCardItem cardItem, int position) {
        if (position < 0 || position >= fragment.resultItems.size() || !(fragment.resultItems.get(position) instanceof SearchProductExtraInfo)) {
            return;
        }
        SearchProductExtraInfo info = (SearchProductExtraInfo) fragment.resultItems.get(position);
        List<ProductPoi> folded = fragment.foldedPoiMap.get(info);
        if (folded == null) {
            folded = new ArrayList<>();
            fragment.foldedPoiMap.put(info, folded);
        }
        List<ProductPoi> products = cardItem.productPoiList == null ? new ArrayList<ProductPoi>() : cardItem.productPoiList;
        for (ProductPoi product : products) {
            product.isChildItem = true;
            product.inCardIndex = folded.size() + 1;
            folded.add(product);
        }
        fragment.resultItems.addAll(position, products);
        info.productCardPageIndex++;
        info.remainCount = cardItem.remainCount;
        info.showMore = cardItem.hasMore;
        info.showCollapseAll = !folded.isEmpty();
        fragment.adapter.prepareItems();
        fragment.adapter.notifyDataSetChanged();
    }

    public static Context getHostContext(ResultFragment fragment) {
        return fragment.getContext();
    }

    public static Context getActivityContext(ResultFragment fragment) {
        return fragment.getActivity();
    }

    public static PageState getTemplateConfig(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getStyleConfig(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getTemplateData(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getCurrentTemplateData(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getLogData(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getCurrentLogData(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getRecommendData(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getRecommendState(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getPageState(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PageState getPreloadPageState(ResultFragment fragment) {
        return fragment.pageState;
    }

    public static PreloadConfig getPreloadConfig(ResultFragment fragment) {
        return fragment.preloadConfig;
    }

    public static ScrollTracker getScrollTracker(ResultFragment fragment) {
        return fragment.scrollTracker;
    }

    public static List<Serializable> getResultItems(ResultFragment fragment) {
        return fragment.resultItems;
    }

    public static BackgroundView getBackgroundView(ResultFragment fragment) {
        return fragment.backgroundView;
    }

    public static View getBackTopView(ResultFragment fragment) {
        return fragment.backTopView;
    }

    public static RecyclerView getResultListView(ResultFragment fragment) {
        return fragment.resultListView;
    }

    public static DelegateAdapter getAdapter(ResultFragment fragment) {
        return fragment.adapter;
    }

    public static int getListHeight(ResultFragment fragment) {
        return fragment.resultListView.getHeight();
    }

    public static int getScrollDistance(ResultFragment fragment) {
        return fragment.scrollDistance;
    }

    public static void setScrollDistance(ResultFragment fragment, int distance) {
        fragment.scrollDistance = distance;
    }

    public static boolean isBackTopExposed(ResultFragment fragment) {
        return fragment.backTopExposed;
    }

    public static void setBackTopExposed(ResultFragment fragment, boolean exposed) {
        fragment.backTopExposed = exposed;
    }

    public static int getLastVisiblePosition(ResultFragment fragment) {
        return fragment.lastVisiblePosition;
    }

    public static void setLastVisiblePosition(ResultFragment fragment, int position) {
        fragment.lastVisiblePosition = position;
    }

    public static boolean hasMore(ResultFragment fragment) {
        return fragment.pageState.hasMore;
    }

    public static boolean hasRecommend(ResultFragment fragment) {
        return fragment.pageState.hasRecommend;
    }

    public static boolean isLoading(ResultFragment fragment) {
        return fragment.loading;
    }

    public static void setLoading(ResultFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void setLoadingMore(ResultFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
    }

    /** The recommendations after the results come with the next page of the same search. */
    public static void setLoadingRecommend(ResultFragment fragment, boolean loadingRecommend) {
        fragment.loadingRecommend = loadingRecommend;
        if (loadingRecommend) {
            fragment.search(fragment.queryKeyword, QUERY_TYPE_NEXT_PAGE, fragment.pageState.nextPage, fragment.searchExtras);
        }
    }

    public static void showLoadingFooter(ResultFragment fragment) {
        if (fragment.loadingFooter != null) {
            fragment.loadingFooter.setVisibility(View.VISIBLE);
        }
    }

    public static String getQueryKeyword(ResultFragment fragment) {
        return fragment.queryKeyword;
    }

    public static Map<String, String> getSearchExtras(ResultFragment fragment) {
        return fragment.searchExtras;
    }

    /** A new sort order searches the keyword again from its first page. */
    public static void setSortType(ResultFragment fragment, int sortType) {
        fragment.sortType = sortType;
        fragment.searchShareData.sortType = sortType;
        fragment.search(fragment.queryKeyword, QUERY_TYPE_SORT, 0, fragment.searchExtras);
    }

    public static void setTabIndex(ResultFragment fragment, int tabIndex) {
        fragment.tabIndex = tabIndex;
    }

    /** The filter mapping of the guide word that the next search narrows to. */
    public static void setQueryTag(ResultFragment fragment, String queryTag) {
        fragment.searchShareData.filterMapping = queryTag;
    }

    public static void setKeyword(ResultFragment fragment, String keyword) {
        fragment.queryKeyword = keyword;
        fragment.searchShareData.keyword = keyword;
        fragment.setSearchKeyword(keyword);
    }

    public static GlobalSearchActivity getSearchController(ResultFragment fragment) {
        return fragment.globalSearchActivity;
    }

    public static int getSearchSource(ResultFragment fragment) {
        return fragment.globalSearchActivity == null ? 0 : fragment.globalSearchActivity.searchParam.searchSource;
    }

    public static String getCityName(ResultFragment fragment) {
        return fragment.globalSearchActivity == null ? "" : fragment.globalSearchActivity.searchParam.cityName;
    }
}

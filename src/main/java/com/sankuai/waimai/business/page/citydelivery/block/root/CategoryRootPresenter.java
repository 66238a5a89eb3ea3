/*
 * Drives a channel page's shop list. On a new intent it fills the shared KingkongInfo from saved
 * state, a route link or plain extras, builds currentParams from it, keeps that as entryParams,
 * and on the first resume asks the model to refresh page 1. When a category tab is chosen it saves
 * the old scroll spot, restores the new tab's spot, points the filter bar at that tab's repository
 * and reloads the list with the tab's PageModel from pageParamsByIndex. Responses come back
 * through handlePoiListResponse, which shows shops, marks the tab as loaded, toggles load-more and
 * records the tab's log field, or sets up a retry. The per-index maps are all keyed by
 * categoryIndex, so it must be set before they are read.
 */
package com.sankuai.waimai.business.page.citydelivery.block.root;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import com.sankuai.waimai.business.page.citydelivery.block.event.CategorySelectListener;
import com.sankuai.waimai.business.page.citydelivery.block.model.CityDeliveryDataModel;
import com.sankuai.waimai.business.page.citydelivery.block.model.PoiListRequest;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.model.CityDeliveryPoi;
import com.sankuai.waimai.business.page.citydelivery.block.poilist.statistics.PoiStatistics;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.model.PageModel;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.business.page.common.net.response.ChannelPoiListResponse;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlockPresenter;
import com.sankuai.waimai.platform.widget.filterbar.domain.repository.FilterBarItem;
import com.sankuai.waimai.platform.widget.filterbar.view.controller.FilterBarViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CategoryRootPresenter extends LogicPresenter<CityDeliveryLayer, CityDeliveryDataModel> implements
        CategorySelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前SubCategory 状态
     */
    public CityDeliveryLayer.MarginHolder[] subCategoryStates;
    public KingkongInfo kingkongInfo;
    public PageModel currentParams;
    public RecyclerBlockPresenter recyclerBlock;
    /**
     * 每个分类的页面参数
     */
    public Map<Integer, PageModel> pageParamsByIndex;
    public Map<Integer, FilterBarItem> filterRepositoryByIndex;
    /**
     * Whether each category index has shown a non-empty page. onCategorySelected and
     * updateLoadingState unbox get(categoryIndex) directly, so any index that can be selected
     * needs an entry here.
     */
    public Map<Integer, Boolean> loadedByIndex;
    public ChannelInfoResponse channelInfo;
    /**
     * Index of the tab now selected; the key into pageParamsByIndex, filterRepositoryByIndex,
     * loadedByIndex and subCategoryStates.
     */
    public int categoryIndex;
    public ChannelPoiListResponse poiListResponse;
    FilterBarViewController filterBarController;
    public FilterBarItem filterRepository;
    /**
     * While true, onCategorySelected only records the index and resets the filter bar, skipping
     * the log, scroll handling and reload; each call clears it afterwards.
     */
    boolean suppressNavigation;
    /**
     * When set, getCurrentPageParams returns it in place of the current tab's entry in
     * pageParamsByIndex.
     */
    public PageModel cachedParams;
    /** The page's values as it was opened (the link's); further tabs start from them. */
    public PageModel entryParams;
    /** The shop list request the page's parts share. */
    public PoiListRequest pageState;
    /** Set while a pull to refresh reloads the page. */
    public boolean pullRefreshing;
    // 页面是否已经初始化了第一页的数据
    private boolean initialized;

    /**
     * 每个二级分类的 judas打点参数
     */
    private Map<Long, String> judasFields;

    public CategoryRootPresenter() {
        pageParamsByIndex = new HashMap<>();
        filterRepositoryByIndex = new HashMap<>();
        judasFields = new HashMap<>();
        loadedByIndex = new HashMap<>();
        // Makes the first tab selection silent.
        suppressNavigation = true;
    }

    public static PageModel getCurrentParams(CategoryRootPresenter presenter) {
        return presenter.currentParams;
    }

    public static FilterBarViewController getFilterBarController(CategoryRootPresenter presenter) {
        return presenter.filterBarController;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewIntent(@NonNull Intent intent, Bundle extras) {
        // 从共享区域获取页面参数
        kingkongInfo = ShareDataManager.get(getBlock().getContext(), KingkongInfo.class);
        // Saved state wins over the intent. A failed restore is only logged, leaving kingkongInfo
        // as ShareDataManager returned it.
        if (extras != null) {
            // 从销毁时保存的数据恢复业务数据
            try {
                kingkongInfo.restore(extras);
            } catch (Exception e) {
                LogUtils2.e("BasePresenterLayer", e.getLocalizedMessage());
            }
        } else if (Router.isRouteUri(intent.getData())) {
            kingkongInfo.parseUri(intent);
            PoiStatistics.appendCatIdToIntent(getBlock().getContext(), intent, kingkongInfo);
        } else {
            // Otherwise the values come from the intent's plain extras.
            kingkongInfo.parseExtras(intent);
            PoiStatistics.appendCatIdToIntent(getBlock().getContext(), intent, kingkongInfo);
        }
        // 获取当前的跳转方式参数配置
        currentParams = new PageModel(kingkongInfo.navigateType, kingkongInfo.categoryCode,
                kingkongInfo.categoryType, kingkongInfo.sortType, kingkongInfo.filterCodes, kingkongInfo.subCategoryCode,
                kingkongInfo.sceneType, kingkongInfo.extraParams);
        currentParams.name = kingkongInfo.name;
        currentParams.title = kingkongInfo.name;
        // entryParams is the same object as currentParams until a tab switch reassigns
        // currentParams, so edits to currentParams before then show through entryParams too.
        entryParams = currentParams;
        pageState = ShareDataManager.get(getBlock().getContext(), PoiListRequest.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initialized limits loadFirstPage to the first resume, not every return to the front.
        if (!initialized) {
            initialized = true;
            loadFirstPage();
        }
    }

    /**
     * 拉取第一页数据
     */
    public void loadFirstPage() {
        // A refresh always starts at page 1, whereas a tab switch sets 0 and calls loadPoiList
        // instead.
        this.currentParams.pageIndex = 1;
        getModel().refresh(this.currentParams);
    }

    @Override
    public void onCategorySelected(int index, int subIndex, ChannelSubCategory subCategory) {
        this.categoryIndex = index;
        // 重置筛选栏状态
        CityDeliveryLayer layer = this.getView();
        // The filter bar is reset and its popup closed before any other step, so a popup from the
        // old tab does not stay open over the new one.
        if (layer.getPresenter().filterBarController != null) {
            layer.getPresenter().filterBarController.presenter.resetState();
            layer.getPresenter().filterBarController.presenter.dismissPopup();
        }
        // The log event's status is 1 unless the layer reports the user is dragging, then 2.
        if (!this.suppressNavigation) {
            // 统计
            JudasLogger
                    .create("")
                    .put("navigate_type", kingkongInfo.navigateType)
                    .put("sub_category_code", subCategory.code)
                    .put("status", !this.getView().userDragging ? 1 : 2)
                    .send();
            // 更新参数
            this.currentParams = this.pageParamsByIndex.get(index);
            // If no PageModel is stored for this index nothing is reloaded, though
            // suppressNavigation is still cleared below.
            if (this.currentParams != null) {
                this.currentParams.subCategoryCode = subCategory.code;
                this.kingkongInfo.subCategoryCode = subCategory.code;
                // subIndex -1 skips saving and restoring scroll. Otherwise
                // subCategoryStates[subIndex] receives the list's current spot: marginBottom holds
                // the first visible adapter position and marginTop that row's top in pixels, e.g.
                // row 12 scrolled 40px past the top gives 12 and -40.
                if (subIndex != -1) {
                    CityDeliveryLayer.MarginHolder mh = this.subCategoryStates[subIndex];
                    if (recyclerBlock.getBlockView().recyclerView != null) {
                        //child的position
                        LinearLayoutManager mLM = (LinearLayoutManager) recyclerBlock.getBlockView().recyclerView
                                .getLayoutManager();
                        int mRVFirstVisibleItemPosition = mLM.findFirstVisibleItemPosition();
                        View firstView = mLM.findViewByPosition(mRVFirstVisibleItemPosition);
                        //child距离recyclerview顶部的距离
                        int itemTop = firstView.getTop();

                        mh.marginBottom = mRVFirstVisibleItemPosition;
                        mh.marginTop = itemTop;
                    }

                    // The state for the newly chosen index is read back; a tab never filled with
                    // data goes back to position 0, offset 0.
                    CityDeliveryLayer.MarginHolder holder = subCategoryStates[categoryIndex];
                    // 尚未加载到数据的分类从顶部开始展示
                    if (!loadedByIndex.get(categoryIndex)) {
                        holder.marginBottom = 0;
                        holder.marginTop = 0;
                    }

                    // 恢复该分类的滚动位置
                    LinearLayoutManager layoutManager = (LinearLayoutManager) this.getView().recyclerView
                            .getLayoutManager();
                    int position;
                    int offset;
                    // Without a stored holder the list opens at the top.
                    if (holder != null) {
                        position = holder.marginBottom;
                        offset = holder.marginTop;
                    } else {
                        offset = 0;
                        position = 0;
                    }
                    // E.g. position 12 with offset -40 puts row 12 with 40px hidden above the top.
                    layoutManager.scrollToPositionWithOffset(position, offset);
                }
                // The filter bar takes this tab's repository and category codes before refresh, so
                // it shows the new tab's filters; filterType is narrowed to int.
                this.filterBarController.setRepository(this.filterRepositoryByIndex.get(Integer.valueOf(this
                        .categoryIndex)));
                this.filterBarController.updateCategory(this.currentParams.categoryCode,
                        this.currentParams.subCategoryCode,
                        (int) this.currentParams.filterType);
                this.filterBarController.refresh();
                // Refresh mode and page index 0 start the tab's list over; false is the same
                // second argument RetryClickListener passes when no error is set.
                this.recyclerBlock.setRefreshMode(true);
                this.currentParams.pageIndex = 0;
                this.getModel().loadPoiList(this.currentParams, false);
            }
        }
        this.suppressNavigation = false;
    }

    /**
     * 更新加载状态
     */
    public void updateLoadingState(boolean finished) {
        // A finished load just releases the view. An unfinished one shows the loading dialog only
        // when this tab has no data yet or the last load failed, and pauses and hides the block's
        // own loading footer so only the dialog shows.
        if (finished) {
            // 直接取消loading
            getView().onRelease();
        } else if (!loadedByIndex.get(categoryIndex) || this.currentParams.hasError) {
            // 尚未加载到数据或上次加载失败时显示loading
            getView().showLoadingDialog();
            if (this.recyclerBlock != null) {
                getView().restoreScrollPosition();
                this.recyclerBlock.pauseLoading();
                this.recyclerBlock.hideLoading();
            }
        }
    }

    /**
     * POI列表拉取结束
     */
    public void handlePoiListResponse(ChannelPoiListResponse response) {
        // 拉取到poi列表
        ArrayList<CityDeliveryPoi> dataList = this.extractPoiList(response);
        // An empty first page means the tab has nothing to show: after an error a retry listener
        // is set, else the error text is reset. An empty load-more page goes to the else branch
        // and only updates load-more.
        if (ListUtils.isEmpty(dataList) && !response.isLoadMore()) {
            if (this.currentParams.hasError) {
                // 加载失败时提供重试操作
                this.recyclerBlock.setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry clears the error flag and the filter selection, then asks the
                        // filter bar to request data again.
                        getCurrentParams(CategoryRootPresenter.this).hasError = false;
                        getFilterBarController(CategoryRootPresenter.this).presenter.clearSelection();
                        getFilterBarController(CategoryRootPresenter.this).presenter.requestData();
                    }
                });
            } else {
                this.recyclerBlock.resetErrorText();
            }

        } else {
            // 展示列表数据
            if (!ListUtils.isEmpty(dataList)) {
                // 用以辅助区分选择之后是否有数据
                loadedByIndex.put(categoryIndex, true);
                recyclerBlock.showData(dataList);
            }

            // Cached pages get a blank height from their cached page index and record no log
            // field; only a fresh network first page records it.
            if (response.isFromCache()) {
                this.recyclerBlock.setBlankHeight(response.getCachePageIndex());
            } else if (!response.isLoadMore()) {
                this.recordJudasField(response);
            }

            // hasMore from the response decides whether scrolling to the end asks for another
            // page.
            this.recyclerBlock.setLoadMoreEnabled(response.hasMore);
        }
    }

    /**
     * 提取Poi的实体数据，附带为每个Poi数据设置加粗词
     */
    private ArrayList<CityDeliveryPoi> extractPoiList(ChannelPoiListResponse response) {
        // The response's own list is returned, so bolding words are set on its objects in place;
        // cached responses are left as they are and null entries are skipped.
        ArrayList<CityDeliveryPoi> dataList = response.poiList;
        if (!response.isFromCache() && dataList != null) {
            // Poi数据补充加粗词信息
            for (CityDeliveryPoi poi : dataList) {
                if (poi != null) {
                    poi.boldingList = response.boldingList;
                }
            }
        }
        return dataList;
    }

    /**
     * 获取当前的页面参数，优先使用缓存的参数
     */
    public PageModel getCurrentPageParams() {
        // With no cached params this is the current tab's stored PageModel, or null if none is
        // stored for categoryIndex.
        return this.cachedParams == null ?
                this.pageParamsByIndex.get(Integer.valueOf(categoryIndex)) :
                this.cachedParams;
    }

    /**
     * The page values kept for a list's first page: the link's extra values.
     */
    public String getPageParams(String key) {
        // Returns the entry link's extraParams, or an empty string when there is no entry
        // PageModel or no extra values.
        return this.entryParams == null || this.entryParams.extraParams == null ? "" : this.entryParams.extraParams;
    }

    /**
     * The name of a sort for the shops' logs.
     */
    public String getSortName(long sortType) {
        // The sort type as decimal text, e.g. 3 gives "3".
        return String.valueOf(sortType);
    }

    /**
     * 获取二级分类对应的Judas打点字段
     */
    public String getJudasField(long code) {
        // Null for a sub-category code that has never had a first page recorded.
        return judasFields.get(code);
    }

    /**
     * 记录当前二级分类的judas打点字段
     */
    private void recordJudasField(ChannelPoiListResponse response) {
        // Keyed by the current sub-category code, so a later first page of the same sub-category
        // overwrites the earlier value; a missing judasField is stored as an empty string.
        if (response != null && !response.isLoadMore()) {
            // 记录这一页的统计针对网络结果
            String judasFieldNew = response.judasField != null ? response.judasField.value : "";
            this.judasFields.put(this.currentParams.subCategoryCode, judasFieldNew);
        } else {
            // 其余情况记为空
            this.judasFields.put(this.currentParams.subCategoryCode, "");
        }
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        // Requests registered under this class's canonical name are cancelled when the presenter
        // is destroyed.
        RetrofitHelper.cancel(this.getClass().getCanonicalName());
    }
}

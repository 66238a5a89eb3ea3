package com.sankuai.waimai.store.goods.list.templet.newmarket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.goods.list.model.GoodsListState;
import com.sankuai.waimai.store.goods.list.templet.GoodsListTemplet;
import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.NewMarketDotTracker;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.NewMarketPresenter;
import com.sankuai.waimai.store.goods.list.templet.newmarket.primarycategory.PrimaryCategoryListView;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.SpuListBaseTemplet;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.platform.shop.model.IMarketResponse;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's all-goods list: its first-level categories on the left (createCategoryContainer),
 * the goods of the selected category on the right (createSpuListView) and a back-to-top button
 * (createBackTopView); subclasses give their own pieces. Its presenter (NewMarketPresenter) loads
 * the store's menu and tells it which categories and goods to show; the pieces call back on it
 * (NewMarketCallback).
 */
public class NewMarketTemplet extends GoodsListTemplet implements NewMarketCallback, NewMarketContract.ContractView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;
    public final String pageId;
    public final ShopCallbacks.ShopCallback shopCallback;
    @NonNull
    public final PoiManager poiManager;
    public NewMarketPresenter presenter;
    public SpuListBaseTemplet spuListView;
    public PrimaryCategoryListView categoryContainer;
    public SuperMarketBackTopView backTopView;
    private NewMarketDotTracker dotTracker;
    private final GoodsListState goodsListModel = new GoodsListState();
    private final List<GoodsPoiCategory> categories = new ArrayList<>();
    private GoodsPoiCategory currentCategory;
    private boolean loading;
    private boolean emptyState;
    private boolean menuRequested;

    public NewMarketTemplet(String pageId, ShopCallbacks.ShopCallback shopCallback, PoiManager poiManager) {
        this.pageId = pageId;
        this.shopCallback = shopCallback;
        this.poiManager = poiManager == null ? PoiManager.getInstance() : poiManager;
    }

    public SpuListBaseTemplet createSpuListView(@NonNull Context context, @NonNull NewMarketCallback callback) {
        return new SpuListBaseTemplet(context, callback);
    }

    public PrimaryCategoryListView createCategoryContainer(@NonNull Context context, @NonNull NewMarketCallback callback) {
        return new PrimaryCategoryListView(context, callback);
    }

    public SuperMarketBackTopView createBackTopView(@NonNull Context context, @NonNull NewMarketCallback callback) {
        return new SuperMarketBackTopView(context, callback);
    }

    /**
     * Makes the list's view; the store's menu is asked for once the list shows (onPageResume).
     */
    public View createView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        this.context = inflater.getContext();
        this.dotTracker = new NewMarketDotTracker(this, this.context);
        View root = inflater.inflate(R.layout.wm_sc_new_market_templet, parent, false);
        this.categoryContainer = createCategoryContainer(this.context, this);
        this.categoryContainer.bindView(root.findViewById(R.id.new_market_category_container));
        ViewGroup spuContainer = (ViewGroup) root.findViewById(R.id.new_market_spu_container);
        this.spuListView = createSpuListView(this.context, this);
        spuContainer.addView(this.spuListView.createView(inflater, spuContainer));
        this.backTopView = createBackTopView(this.context, this);
        this.backTopView.bindView(root);
        this.presenter = new NewMarketPresenter(this, this.context, this.poiManager);
        bindPresenter(this.presenter);
        return root;
    }

    @Override
    public View createHeaderView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public void onViewReady() {
        onPageResume();
    }

    @Override
    public void bindMarketResponse(IMarketResponse response) {
        if (this.presenter != null) {
            this.presenter.onMarketResponse(response);
        }
    }

    /**
     * The list shows: the first time it asks for the store's menu, later the cart may have changed
     * meanwhile.
     */
    public void onPageResume() {
        if (!this.menuRequested) {
            this.menuRequested = true;
            this.presenter.loadData();
        } else {
            refresh();
        }
    }

    /**
     * The cart changed: the goods' counts are shown anew.
     */
    public void refresh() {
        if (this.spuListView != null) {
            this.spuListView.notifyAdapterChanged();
        }
    }

    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.destroy();
        }
        if (this.spuListView != null) {
            this.spuListView.onDestroy();
        }
    }

    @Override
    public void onClear() {
        onDestroy();
    }

    // NewMarketContract.ContractView

    @Override
    @NonNull
    public GoodsListState getGoodsListModel() {
        return this.goodsListModel;
    }

    @Override
    public void refreshView() {
        refresh();
    }

    /**
     * The list's presenter is made (a subclass may keep it).
     */
    @Override
    public void bindPresenter(NewMarketPresenter presenter) {
    }

    @Override
    public void showNetError() {
        showError(this.context.getString(R.string.wm_sc_common_net_error_info));
    }

    @Override
    public void showEmptyState() {
        setEmptyState(true);
    }

    @Override
    public void hideEmptyState() {
        setEmptyState(false);
    }

    @Override
    public void showCategories(List<GoodsPoiCategory> list) {
        this.categories.clear();
        if (list != null) {
            this.categories.addAll(list);
        }
        this.categoryContainer.setCategories(this.categories);
        this.spuListView.onCategoriesLoaded(this.categories);
    }

    @Override
    public void showSpus(List<GoodsSpu> spus, GoodsPoiCategory category) {
        this.currentCategory = category;
        this.categoryContainer.selectCategory(getCategoryIndex(category));
        this.spuListView.onSpuListLoaded(spus, category);
    }

    @Override
    public void appendCategories(List<GoodsPoiCategory> list) {
        List<GoodsPoiCategory> all = new ArrayList<>(this.categories);
        if (list != null) {
            all.addAll(list);
        }
        showCategories(all);
    }

    @Override
    public void appendSpus(List<GoodsSpu> spus, GoodsPoiCategory category) {
        this.spuListView.appendSpuList(spus, category);
    }

    @Override
    public void replaceSpus(List<GoodsSpu> spus, GoodsPoiCategory category) {
        showSpus(spus, category);
    }

    @Override
    public void showLoading() {
        this.spuListView.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        this.spuListView.hideLoadMore();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        this.spuListView.setLoadingVisible(visible);
    }

    @Override
    public void showError(String message) {
        this.spuListView.showLoadError();
    }

    /**
     * Pulling the list's foot goes to the next category while there is one (hasMore), pulling its
     * head to the one before while this is not the first (isFirstLoadOver).
     */
    @Override
    public void updateFlags(Boolean isLoading, Boolean hasMore, Boolean isFirstLoadOver, Boolean isLastPage) {
        if (isLoading != null) {
            this.loading = isLoading;
        }
        this.spuListView.onUiConfigChanged(null, hasMore, isFirstLoadOver, null);
    }

    @Override
    public String getTitle() {
        GoodsPoiCategory selected = getSelectedCategory();
        return selected == null ? "" : selected.getTagName();
    }

    @Override
    public boolean isActive() {
        return this.context != null;
    }

    @Override
    public void onScrollChanged(int dx, int dy) {
        this.backTopView.showBackToTop(dy > 0);
    }

    @Override
    public void onLoadSuccess() {
        onFetchEnd(true);
    }

    // NewMarketCallback

    @Override
    public int getCategoryIndex(GoodsPoiCategory category) {
        return category == null ? -1 : this.categories.indexOf(category);
    }

    /**
     * The category's goods are asked for anew in this sort and for these brands.
     */
    @Override
    public void updateCategorySpus(GoodsPoiCategory category, int sortType, List<Long> brandIds) {
        if (category == null) {
            return;
        }
        category.sortType = sortType;
        category.brandIds = brandIds;
        this.presenter.onCategorySelected(category);
    }

    /**
     * The list's first goods on screen is of this category: the category list follows.
     */
    @Override
    public void onSpuSelected(GoodsSpu spu, GoodsPoiCategory category) {
        if (category != null && category != this.currentCategory) {
            this.currentCategory = category;
            this.categoryContainer.selectCategory(getCategoryIndex(category));
        }
    }

    @Override
    public void onCategoryChanged(GoodsPoiCategory category, GoodsPoiCategory old) {
        onFetchStart(true);
        this.presenter.onCategorySwitched(category, old == null ? getSelectedCategory() : old);
    }

    /**
     * The list is being taken to (true): the page may make room for it.
     */
    @Override
    public void onFetchStart(boolean z) {
    }

    @Override
    public boolean isSpuInCart(GoodsSpu spu) {
        return spu != null && OrderManager.getInstance().getSpuCount(getPoiId(), spu.getId()) > 0;
    }

    @Override
    public void onSpuAdded(GoodsSpu spu, GoodsPoiCategory category) {
    }

    @Override
    public void selectCategory(GoodsPoiCategory category) {
        if (category != null) {
            this.presenter.onCategorySelected(category);
        }
    }

    /**
     * The list went back to its start (true): the page may show its head again.
     */
    @Override
    public void onFetchEnd(boolean z) {
    }

    @Override
    public GoodsPoiCategory getCurrentCategory() {
        return this.currentCategory == null ? getSelectedCategory() : this.currentCategory;
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
    }

    @Override
    public void setScrollForbidden(boolean forbidden) {
    }

    @Override
    public String getPageName() {
        return this.pageId;
    }

    @Override
    public void setEmptyState(boolean empty) {
        this.emptyState = empty;
    }

    @Override
    public ShopCartController getCartView() {
        return this.shopCallback == null ? null : this.shopCallback.getCartView();
    }

    @Override
    public GoodsPoiCategory getSelectedCategory() {
        return this.presenter == null ? null : this.presenter.getSelectedCategory();
    }

    @Override
    public void clearSelection() {
        this.spuListView.resetSelectedState();
    }

    @Override
    public long getPoiId() {
        return this.poiManager.getPoiId();
    }

    @Override
    public PoiManager getPoiInfo() {
        return this.poiManager;
    }

    /**
     * The list's foot was pulled: the next category.
     */
    @Override
    public void onPageShown() {
        int index = getCategoryIndex(getSelectedCategory());
        if (index >= 0 && index + 1 < this.categories.size()) {
            this.presenter.onCategorySelected(this.categories.get(index + 1));
        }
    }

    /**
     * The list's head was pulled: the category before.
     */
    @Override
    public void onPageHidden() {
        int index = getCategoryIndex(getSelectedCategory());
        if (index > 0) {
            this.presenter.onCategorySelected(this.categories.get(index - 1));
        }
    }

    @Override
    public void onReload() {
        this.presenter.loadData();
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        this.loading = loading;
        setLoadingVisible(loading);
    }

    /**
     * The sort and brand panels close themselves once a choice is made.
     */
    @Override
    public void hideCategoryPanel() {
    }

    /**
     * The selected category's place among the categories.
     */
    @Override
    public int getScrollOffset() {
        return Math.max(0, getCategoryIndex(getSelectedCategory()));
    }

    @Override
    public int getTabCount() {
        return this.categories.size();
    }

    @Override
    @NonNull
    public NewMarketDotTracker getDotTracker() {
        return this.dotTracker;
    }

    @Override
    public void scrollToTop() {
        GoodsPoiCategory first = this.presenter.getFirstCategory();
        if (first != null) {
            this.presenter.onCategorySelected(first);
        }
    }
}

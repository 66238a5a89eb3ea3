package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.OperationPoiCategory;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiBoughtItem;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiDetailResponse;
import com.sankuai.waimai.business.restaurant.base.repository.model.PoiOperationItem;
import com.sankuai.waimai.business.restaurant.poicontainer.modules.paged.PagedBlock.PagedCallback;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.goodslist.GoodsListAdapter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations.PoiOperationBlock;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ItemFilters;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.platform.domain.core.order.OrderRecord;
import com.sankuai.waimai.platform.domain.core.poi.PoiItem;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.domain.manager.exceptions.ShopCartException;
import com.sankuai.waimai.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.platform.widget.nestedlist.impl.ItemPosition;
import com.sankuai.waimai.platform.widget.nestedlist.view.StickyRecyclerView;
import com.sankuai.waimai.platform.widget.recycler.ExtendedLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The market style of the shop's goods tab: the category list (MarketCategoryAdapter, categories
 * with their sub-categories) beside the goods of the chosen category (GoodsListAdapter), the
 * operations row above them, a loading and a no-more footer under the goods. It is the view of
 * MarketCategoryPresenter; the cart, order-again and detail actions are the page's (its subclass).
 */
public abstract class MarketBlock implements MarketCallback, GoodsListAdapter.ViewHolderCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final Context poiContext;
    public final OrderManager poiDataSource;
    public final PagedCallback pagedCallback;
    public final String poiId;
    public final MarketCategoryAdapter marketAdapter;
    public final GoodsListAdapter spuAdapter;
    public MarketCategoryPresenter categoryPresenter;
    public PoiDetailResponse response;
    public FrameLayout operationsContainer;
    public PoiOperationBlock operationBlock;
    public RecyclerView categoryList;
    public ExtendedLinearLayoutManager categoryLayoutManager;
    public StickyRecyclerView goodsList;
    public View footerView;
    public View footerNoMoreView;
    /** The goods the list shows, for the detail page's pager. */
    final ArrayList<GoodsSpu> shownSpus = new ArrayList<>();

    public MarketBlock(Activity activity, String poiId, PagedCallback pagedCallback, OrderManager orderManager) {
        this.activity = activity;
        this.poiContext = activity;
        this.poiId = poiId;
        this.pagedCallback = pagedCallback;
        this.poiDataSource = orderManager;
        this.marketAdapter = new MarketCategoryAdapter(activity, orderManager);
        this.spuAdapter = new GoodsListAdapter(activity, this, false);
    }

    /** A blank footer of the given height, so the lists' last rows can scroll above the cart bar. */
    public View createFooterView(int height) {
        View view = new View(this.activity);
        view.setMinimumHeight(height);
        return view;
    }

    /** The cart's counts of the shop's categories, by tag. */
    public abstract HashMap<String, Integer> getCountMap(long poiId);

    public abstract void orderAgain(Activity activity, long orderId, long poiId, String extra, String str2, String str3, String str4, String str5);

    public abstract void deleteFood(long poiId, GoodsSpu spu, GoodsSku sku, GoodsAttr[] attrs);

    public abstract void openGoodsDetail(Activity activity, ArrayList<GoodsSpu> spus, OrderManager orderManager);

    public abstract void addOrderItem(long poiId, OrderRecord orderRecord, List<GoodsSpu> spus);

    /** The cart changed: the categories' counts and the goods' buttons show it. */
    public void updateOrder(OrderRecord orderRecord) {
        this.marketAdapter.tagCountMap = getCountMap(this.poiDataSource.getPoiId());
        this.marketAdapter.notifyDataChanged();
        this.spuAdapter.notifyDataChanged();
    }

    /** Shows the category of the tag, at the goods of spuId. */
    public void selectSpu(String tag, long spuId) {
        this.categoryPresenter.selectByTagOrSpu(tag, spuId, true);
    }

    // MarketCallback: the presenter's view

    /** Scrolls the category list to the group (smoothly when asked). */
    @Override
    public boolean applyChildState(boolean smooth, int position) {
        if (position < 0 || this.categoryList == null) {
            return false;
        }
        int flat = this.marketAdapter.getHeaderCount() + this.marketAdapter.getFlatPosition(position, -1);
        if (smooth) {
            this.categoryList.smoothScrollToPosition(flat);
        } else {
            this.categoryLayoutManager.scrollToPositionWithOffset(flat, 0);
        }
        return true;
    }

    /** Makes the group the open one of the category list (-1: none); whether that changed. */
    @Override
    public boolean applyGroupState(int position, boolean smooth) {
        if (isGroupVisible(position)) {
            return false;
        }
        this.marketAdapter.setHighlighted(position, -1);
        this.marketAdapter.notifyDataChanged();
        return true;
    }

    /** Scrolls the goods list to the goods (group, child); whether it is there. */
    @Override
    public boolean canExpandChild(int groupPosition, int childPosition, boolean smooth) {
        if (this.goodsList == null || this.spuAdapter.getFlatPosition(groupPosition, childPosition) < 0) {
            return false;
        }
        this.goodsList.selectChild(groupPosition, childPosition, true);
        return true;
    }

    /** Chooses the category (a sub-category, or -2: the group itself) and loads its goods. */
    @Override
    public boolean canExpandGroup(int groupPosition, int childPosition, boolean smooth) {
        PoiCategory category = childPosition == -2 ? getCategoryAt(groupPosition) : getChildCategoryAt(groupPosition, childPosition);
        if (category == null) {
            return false;
        }
        this.marketAdapter.setHighlighted(groupPosition, childPosition == -2 ? -1 : childPosition);
        this.categoryPresenter.selectCategoryAt(groupPosition, childPosition, smooth);
        return true;
    }

    @Override
    public void clearAll() {
        this.shownSpus.clear();
        this.spuAdapter.setData(new ArrayList<PoiCategory>(), new ArrayList<List<? extends PoiItem>>());
    }

    @Override
    public PoiCategory getCategoryAt(int position) {
        return this.marketAdapter.getCategory(position);
    }

    @Override
    public PoiCategory getChildCategoryAt(int groupPosition, int childPosition) {
        return CollectionUtils2.get(this.marketAdapter.getChildCategories(groupPosition), childPosition);
    }

    /** The number of the group's sub-categories. */
    @Override
    public int getGroupSize(int position) {
        return CollectionUtils2.size(this.marketAdapter.getChildCategories(position));
    }

    /** Whether the sub-category is the chosen one of its open group. */
    @Override
    public boolean isChildSelected(int groupPosition, int childPosition) {
        return getChildCategoryAt(groupPosition, childPosition) != null && this.marketAdapter.isSelected(groupPosition);
    }

    @Override
    public boolean isGroupEmpty(int position) {
        return getGroupSize(position) == 0;
    }

    /** Whether the category list has the group (its categories are loaded). */
    @Override
    public boolean isGroupLoaded(int position) {
        return getCategoryAt(position) != null;
    }

    /** Whether the group is the open one. */
    @Override
    public boolean isGroupVisible(int position) {
        return this.marketAdapter.isExpanded(position);
    }

    /** The goods list shows the goods (group, child) marked. */
    @Override
    public void notifyGroupChanged(int groupPosition, int childPosition) {
        this.spuAdapter.setHighlighted(groupPosition, childPosition);
        this.spuAdapter.notifyDataChanged();
    }

    @Override
    public Object resolveAdapterItem(ItemFilters.ItemFilter<Object> itemFilter, ItemPosition nestedItem) {
        return this.marketAdapter.findPosition(itemFilter, nestedItem);
    }

    @Override
    public Object resolveGroupItem(ItemFilters.ItemFilter<Object> itemFilter, ItemPosition nestedItem) {
        return this.spuAdapter.findPosition(itemFilter, nestedItem);
    }

    /** Chooses the category of the tag. */
    @Override
    public void selectTag(String tag) {
        this.categoryPresenter.selectCategoryByTag(tag);
    }

    @Override
    public void setCategories(ArrayList<PoiCategory> categories) {
        this.marketAdapter.categoryList = categories;
        this.marketAdapter.notifyDataChanged();
    }

    @Override
    public void setCategoryItems(List<PoiCategory> categories, List<List<? extends PoiItem>> items) {
        this.shownSpus.clear();
        for (List<? extends PoiItem> group : items == null ? Collections.<List<? extends PoiItem>>emptyList() : items) {
            addSpus(group);
        }
        this.spuAdapter.setData(categories, items);
    }

    /** The loading footer shows while goods load. */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            this.spuAdapter.showFooterView(this.footerView);
        } else {
            this.spuAdapter.hideFooterView(this.footerView);
        }
    }

    @Override
    public void updateGoodsList(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> goodsList) {
        this.shownSpus.clear();
        addSpus(goodsList);
        this.spuAdapter.categoryData.setGoodsData(goodsPoiCategory, goodsList);
    }

    private void addSpus(List<? extends PoiItem> items) {
        if (items != null) {
            for (PoiItem item : items) {
                if (item instanceof GoodsSpu) {
                    this.shownSpus.add((GoodsSpu) item);
                }
            }
        }
    }

    /** Both lists show their data anew. */
    @Override
    public void refresh() {
        this.marketAdapter.notifyDataChanged();
        this.spuAdapter.notifyDataChanged();
    }

    /** A next page is asked: its loading footer shows, the no-more footer hides. */
    @Override
    public void reset() {
        this.spuAdapter.hideFooterView(this.footerNoMoreView);
        this.spuAdapter.showFooterView(this.footerView);
    }

    /** A load ended: the loading footer hides. */
    @Override
    public void release() {
        this.spuAdapter.hideFooterView(this.footerView);
    }

    /** More goods are to come: the no-more footer hides. */
    @Override
    public void onPause() {
        this.spuAdapter.hideFooterView(this.footerNoMoreView);
    }

    /** The next page is asked again. */
    @Override
    public void retry() {
        this.categoryPresenter.loadNextPage();
    }

    /** No more goods come: the no-more footer shows. */
    @Override
    public void showError() {
        this.spuAdapter.hideFooterView(this.footerView);
        this.spuAdapter.showFooterView(this.footerNoMoreView);
    }

    /** The category has no goods: both footers hide. */
    @Override
    public void showEmpty() {
        this.spuAdapter.hideFooterView(this.footerView);
        this.spuAdapter.hideFooterView(this.footerNoMoreView);
    }

    // GoodsListAdapter.ViewHolderCallback: the goods rows' actions, as the restaurant's goods list does them

    @Override
    public void onOrderAgain(PoiBoughtItem item) {
        orderAgain(this.activity, item.orderId, this.poiDataSource.getPoiId(), null, null, null, null, null);
    }

    @Override
    public OrderManager getOrderManager() {
        return this.poiDataSource;
    }

    @Override
    public void onSpuAddClicked(@NonNull GoodsPoiCategory poiCategory, @NonNull GoodsSpu spu, int position) {
        GoodsManager.getInstance().currentSpu = spu;
        openGoodsDetail(this.activity, this.shownSpus, this.poiDataSource);
    }

    @Override
    public boolean onSpuLongClicked(GoodsSpu spu) {
        return false;
    }

    @Override
    public void onSpuRemoveClicked(GoodsPoiCategory poiCategory, GoodsSpu spu, int position, int spuPosition) {
        this.pagedCallback.getPageHost().onGoodsSpuClick(this.activity, spu);
    }

    @Override
    public void onSpuCountChanged(GoodsPoiCategory poiCategory, GoodsSpu spu, int position, int spuPosition) {
        if (spu.isManySku()) {
            onSpuAddClicked(poiCategory, spu, position);
        } else {
            deleteFood(this.poiDataSource.getPoiId(), spu, spu.getSkuList().get(0), null);
        }
    }

    @Override
    public void onSpuImageClicked(GoodsPoiCategory poiCategory, GoodsSpu spu, View imageView, int position, int spuPosition) {
        if (spu.isManySku()) {
            return;
        }
        try {
            this.pagedCallback.getPageHost().addGoodsToCart(this.activity, imageView, this.poiDataSource.getPoiId(), spu);
        } catch (ShopCartException e) {
            ToastUtils.show(this.activity, e.getMessage());
        }
    }

    @Override
    public boolean needHighlight(GoodsSpu spu) {
        return false;
    }

    @Override
    public void onHeaderClick(@NonNull GoodsPoiCategory poiCategory) {
    }

    @Override
    public void onHeaderLongClick(@NonNull GoodsPoiCategory poiCategory) {
    }

    @Override
    public void onCategoryShown(@NonNull GoodsPoiCategory poiCategory) {
    }

    /** The category last shown: the one a new menu returns to. */
    @Override
    public void onCategoryBound(@NonNull GoodsPoiCategory poiCategory) {
        this.poiDataSource.chosenCategoryTag = poiCategory.getTagCode();
    }

    @Override
    public void onOperationClick(@NonNull OperationPoiCategory category, @NonNull PoiOperationItem operationItem, int position) {
        Router.open(this.activity, operationItem.scheme);
    }

    @Override
    public void onItemClick(View view) {
        this.pagedCallback.getPageHost().onViewClick(view);
    }
}

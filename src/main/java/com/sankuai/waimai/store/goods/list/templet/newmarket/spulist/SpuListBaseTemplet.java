/*
 * Builds and drives a store's product list screen: a nested scroll view holding a header block, a
 * sub-category block and a pinned two-column RecyclerView fed by SpuListAdapter. The
 * NewMarketCallback presenter pushes data in through the load, append, prepend and clear calls.
 * The templet sends user actions back to it: category selection while scrolling, item clicks, cart
 * additions and analytics through the presenter's dot tracker. initViews must run before any other
 * method, because it creates the adapter, layout manager, footer and blocks that the rest
 * dereference. Each method but getHeaderContainer first asks PatchProxy whether a replacement is
 * registered on patchRedirect and, if so, hands the call to accessDispatch and skips its own body.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.goods.list.sniffer.SGGoodListSniffer;
import com.sankuai.waimai.store.goods.list.sniffer.SGGoodListSnifferRenderModel;
import com.sankuai.waimai.store.goods.list.templet.market.wmbase.ExtendedGridLayoutManager;
import com.sankuai.waimai.store.goods.list.templet.newmarket.NewMarketCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.dot.NewMarketDotTracker;
import com.sankuai.waimai.store.goods.list.templet.newmarket.operation.PoiContentBlock;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.PoiHeaderInfo;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter.SpuListAdapter;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter.SpuListCallback;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter.SpuListItem;
import com.sankuai.waimai.store.goods.list.templet.newmarket.subcategory.SubCategoryBlock;
import com.sankuai.waimai.store.newwidgets.PrioritySmoothNestedScrollView;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.ItemScrollListener;
import com.sankuai.waimai.store.newwidgets.list.ListLoadingController;
import com.sankuai.waimai.store.newwidgets.list.LoadingFooterView;
import com.sankuai.waimai.store.newwidgets.list.SCPinnedRecyclerView;
import com.sankuai.waimai.store.newwidgets.list.SCRecyclerView;
import com.sankuai.waimai.store.newwidgets.pullrefresh.SCShopNestedPullRefreshView;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.CartCallbackImpl;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.goods.GoodsManager;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shopping.cart.ui.ShopCartController;
import com.sankuai.waimai.store.util.DialogUtils2;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpuListBaseTemplet extends SpuListTempletBase implements ShopContentPullRefreshEventHandler.Callback, SpuListCallback, ListLoadingController {
    /**
     * Shared by every instance. When PatchProxy.isSupport reports a replacement registered here,
     * each guarded method passes its arguments to accessDispatch and returns without running its
     * own body. A dispatched constructor therefore leaves presenter unset.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Footer row added to the inner recycler in initViews. setLoadingVisible, showLoadError and
     * hideLoadMore switch its state.
     */
    private LoadingFooterView footerView;
    /**
     * Holds the dialog created by showLoadingDialog. hideLoadMore dismisses it and sets the field
     * to null. onDestroy dismisses it but keeps the reference.
     */
    private Dialog loadingDialog;
    @NonNull
    NewMarketCallback presenter;
    /**
     * Header block bound to poi_header_layout. It is also the scroll view's priority block, and it
     * owns the subCategoryBlock whose bar height and selection this class reads and sets.
     */
    private PoiContentBlock operationHeader;
    /**
     * Two-span grid manager used for all programmatic list scrolling. It is attached only after
     * the adapter exists, because its span lookup queries adapter view types.
     */
    ExtendedGridLayoutManager layoutManager;
    SpuListAdapter adapter;
    SCPinnedRecyclerView pinnedRecyclerView;
    protected SCShopNestedPullRefreshView pullRefreshView;
    /**
     * Outer nested scroll view above the list. scrollToBottomThen moves it before list scrolling
     * so that the list part is what shows.
     */
    PrioritySmoothNestedScrollView scrollView;
    /**
     * Container returned by getHeaderContainer. Its top margin depends on how many categories were
     * loaded.
     */
    private FrameLayout brandDropdownContainer;
    /**
     * Category block bound to poi_all_category_layout, separate from the one inside
     * operationHeader. It is filled by onCategoriesLoaded and cleared by resetSelectedState.
     */
    private SubCategoryBlock subCategoryView;

    /**
     * Only stores the presenter. No view is looked up until initViews, so no other method may run
     * before that.
     */
    public SpuListBaseTemplet(@NonNull Context context, @NonNull NewMarketCallback newMarketCallback) {
        super(context);
        Object[] objArr = {context, newMarketCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.presenter = newMarketCallback;
    }

    /**
     * Wires the view tree once, after super.initViews. The order matters: the adapter is created
     * before the span lookup and layout manager that read it, and the footer is added before the
     * layout manager is attached. Both pull directions start disabled and are switched later
     * through onUiConfigChanged. The handlers carry type 2 for the footer and 1 for the header,
     * the same codes that onRefreshEvent and setRefreshViewText branch on.
     */
    @Override
    public void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        this.brandDropdownContainer = (FrameLayout) findView(R.id.fl_brand_drowdown_container);
        this.scrollView = (PrioritySmoothNestedScrollView) findView(R.id.priority_scrollview);
        this.pullRefreshView = (SCShopNestedPullRefreshView) findView(R.id.pull_to_refresh);
        this.pullRefreshView.setHeaderPullRefreshEnable(false);
        this.pullRefreshView.setFooterPullRefreshEnable(false);
        this.pullRefreshView.setFooterEventHandler(new ShopContentPullRefreshEventHandler(2, this));
        this.pullRefreshView.setHeaderEventHandler(new ShopContentPullRefreshEventHandler(1, this));
        this.operationHeader = new PoiContentBlock(this.context, this.presenter);
        this.operationHeader.bindView(findView(R.id.poi_header_layout));
        this.subCategoryView = new SubCategoryBlock(this.context, this.presenter);
        this.subCategoryView.bindView(findView(R.id.poi_all_category_layout));
        // Makes the header block the scroll view's priority block while nested scrolling is shared
        // between it and the list.
        this.scrollView.setPriorityBlock(this.operationHeader);
        this.pinnedRecyclerView = (SCPinnedRecyclerView) findView(R.id.poi_pinned_layout);
        this.footerView = new LoadingFooterView(this.context);
        this.adapter = new SpuListAdapter(this);
        this.pinnedRecyclerView.setAdapter(this.adapter);
        // Each row has two spans. The lookup below decides whether an item takes one span or both.
        this.layoutManager = new ExtendedGridLayoutManager(this.context, 2);
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect patchRedirect;

            // Converts the adapter position i to a data position through the inner recycler view.
            // A negative data position takes both spans. Of the remaining positions, only data
            // items whose adapter view type is 1 take a single span and so lay out two per row;
            // any other type fills the whole row. Example: data position 4 of type 1 returns 1,
            // and data position -1 returns 2.
            @Override
            public final int getSpanSize(int i) {
                Object[] objArr3 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "")).intValue();
                }
                SCPinnedRecyclerView pinnedView = SpuListBaseTemplet.this.pinnedRecyclerView;
                Object[] objArr4 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = SCPinnedRecyclerView.patchRedirect;
                int dataPosition;
                if (PatchProxy.isSupport(objArr4, pinnedView, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    dataPosition = (Integer) PatchProxy.accessDispatch(objArr4, pinnedView, changeQuickRedirect4, false, "");
                } else {
                    dataPosition = pinnedView.recyclerView.getDataPosition(i);
                }
                if (dataPosition >= 0 && SpuListBaseTemplet.this.adapter.getItemViewType(dataPosition) == 1) {
                    return 1;
                }
                return 2;
            }
        });
        // Adds the loading footer directly to the inner recycler view rather than through
        // SpuListAdapter's data.
        SCPinnedRecyclerView pinnedView = this.pinnedRecyclerView;
        LoadingFooterView footer = this.footerView;
        Object[] objArr4 = {footer};
        ChangeQuickRedirect changeQuickRedirect3 = SCPinnedRecyclerView.patchRedirect;
        if (PatchProxy.isSupport(objArr4, pinnedView, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, pinnedView, changeQuickRedirect3, false, "");
        } else {
            pinnedView.recyclerView.addFooterView(footer);
        }
        // Bottom margin of the list comes from getBottomHeight, which a subclass can override.
        int bottomHeight = getBottomHeight();
        this.pinnedRecyclerView.setBottomMargin(bottomHeight);
        this.pinnedRecyclerView.setLayoutManager(this.layoutManager);
        // Registers this class, a ListLoadingController, for the list's scroll-to-bottom-or-top
        // events.
        this.pinnedRecyclerView.setOnScrollToBottomOrTopListener(this);
        // Keeps the presenter's current category in step with the item being scrolled over.
        this.pinnedRecyclerView.addItemScrollListener(new ItemClickListener());
    }

    /**
     * Returns the pixel offset of the common 80 dimension resource. It is public and non-final so
     * that a subclass can give the list another bottom margin.
     */
    public int getBottomHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : this.context.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_80);
    }

    /**
     * Called by the two pull handlers with the type each was built with. A footer pull (2) calls
     * presenter.onPageShown, a header pull (1) calls onPageHidden, and any other type calls
     * neither. finishRefresh runs in every case, so the pull view never stays in its refreshing
     * state.
     */
    @Override
    public final void onRefreshEvent(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (type == 2) {
            this.presenter.onPageShown();
        } else if (type == 1) {
            this.presenter.onPageHidden();
        }
        this.pullRefreshView.finishRefresh();
    }

    /**
     * Sends the text to the footer for type 2 and to the header for type 1. Any other type is
     * ignored.
     */
    @Override
    public final void setRefreshViewText(String str, int type) {
        Object[] objArr = {str, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (type == 2) {
            this.pullRefreshView.setFooterViewText(str);
        } else if (type == 1) {
            this.pullRefreshView.setHeaderViewText(str);
        }
    }

    /**
     * Reacts to ACTION_DOWN only. A touch on the pull view itself passes the presenter's loading
     * flag to setShopCartVisible, and a touch on any other view passes true. setShopCartVisible
     * forwards the flag to presenter.setScrollEnabled.
     */
    @Override
    public final void onPullTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
        } else {
            if (view == this.pullRefreshView) {
                setShopCartVisible(this.presenter.isLoading());
            } else {
                setShopCartVisible(true);
            }
        }
    }

    /**
     * Inner scroll listener that uses the outer adapter and presenter. Despite its name it reacts
     * to scrolling, not clicks.
     */
    public final class ItemClickListener extends ItemScrollListener {
        public static ChangeQuickRedirect patchRedirect;

        private ItemClickListener() {
            Object[] objArr = {SpuListBaseTemplet.this};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }

        /**
         * Looks up the item at the reported position and asks the presenter to select that item's
         * category. If the adapter returns null at that position, nothing is selected.
         */
        @Override
        public final void onItemScrolled(int position, int offset, RecyclerView recyclerView, int scrollState) {
            Object[] objArr = {Integer.valueOf(position), Integer.valueOf(offset), recyclerView, Integer.valueOf(scrollState)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            SpuListItem spuListItem = SpuListBaseTemplet.this.adapter.getItem(position);
            if (spuListItem == null) {
                return;
            }
            SpuListBaseTemplet.this.presenter.selectCategory(spuListItem.category);
        }
    }

    /**
     * Passes the header info straight to the header block. clearData calls the same block method
     * with null.
     */
    @Override
    public final void bindHeaderData(PoiHeaderInfo headerInfo) {
        Object[] objArr = {headerInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.operationHeader.bindPoiData(headerInfo);
        }
    }

    /**
     * Gives the same category list to the header block and to the sub-category block. The
     * sub-category adapter is refilled before refresh redraws it. The brand dropdown is then
     * moved: more than one category gives it the 72 dimension as top margin, and one or none gives
     * it the 32 dimension. Example: three categories use the 72 offset, and a single category uses
     * 32.
     */
    @Override
    public final void onCategoriesLoaded(List<GoodsPoiCategory> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.operationHeader.bindCategories(list);
        SubCategoryBlock subCategoryBlock = this.subCategoryView;
        Object[] objArr2 = {list};
        ChangeQuickRedirect changeQuickRedirect2 = SubCategoryBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, subCategoryBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, subCategoryBlock, changeQuickRedirect2, false, "");
        } else {
            subCategoryBlock.categoryAdapter.setData(list);
            subCategoryBlock.refresh();
        }
        // The cast requires the container's parent to use margin layout params, or a
        // ClassCastException follows. setLayoutParams is called again so that the changed margin
        // triggers a relayout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.brandDropdownContainer.getLayoutParams();
        if (CollectionUtils2.size(list) > 1) {
            marginLayoutParams.topMargin = this.brandDropdownContainer.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_72);
        } else {
            marginLayoutParams.topMargin = this.brandDropdownContainer.getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_32);
        }
        this.brandDropdownContainer.setLayoutParams(marginLayoutParams);
    }

    /**
     * Sizes the list to the space below the sub-category bar, fills it or handles an empty page,
     * then scrolls and reports the first and last items. A non-empty list replaces the adapter
     * contents. An empty list, when the adapter is also empty and the header has no data, is
     * reported to SGGoodListSniffer and shows the empty view. In every other empty case the old
     * items stay and only a toast appears.
     */
    @Override
    public final void onSpuListLoaded(List<GoodsSpu> list, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {list, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Example: a scroll view measured at 1600 px with a 120 px bar gives a 1480 px list.
        // Before the first measure the measured height is 0, the difference is zero or negative,
        // and -1 is used, which is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        int measuredHeight = this.scrollView.getMeasuredHeight();
        PoiContentBlock poiContentBlock = this.operationHeader;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PoiContentBlock.redirectPatch;
        int listHeight = measuredHeight - (PatchProxy.isSupport(objArr2, poiContentBlock, changeQuickRedirect2, false, "", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(objArr2, poiContentBlock, changeQuickRedirect2, false, "")).intValue()
                : poiContentBlock.subCategoryBlock.getBarHeight());
        ViewVisibilityUtil.setLayoutSize(this.pinnedRecyclerView, Integer.MIN_VALUE, listHeight <= 0 ? -1 : listHeight);
        // Recomputes the pinned header now that the list may have a new height.
        this.pinnedRecyclerView.refreshPinnedHeader();
        if (CollectionUtils2.isNotEmpty((Collection) list)) {
            this.adapter.setCategoryAndSpus(list, goodsPoiCategory);
        } else if (this.adapter.isEmpty() && !this.operationHeader.hasData) {
            Object[] objArr3 = {goodsPoiCategory};
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
            } else {
                // The report carries the POI id, the category tag or -1 when there is no category,
                // and a stack trace from a new Throwable that records which call path produced the
                // empty page.
                SGGoodListSniffer.report(new SGGoodListSnifferRenderModel(this.presenter.getPoiInfo().getPoiIdStr(), goodsPoiCategory != null ? goodsPoiCategory.tag : "-1", "type = \n" + Log.getStackTraceString(new Throwable())));
                SCPinnedRecyclerView pinnedView = this.pinnedRecyclerView;
                String message = this.context.getString(R.string.wm_sc_has_no_spu);
                Object[] objArr4 = {message};
                ChangeQuickRedirect changeQuickRedirect4 = SCPinnedRecyclerView.patchRedirect;
                if (PatchProxy.isSupport(objArr4, pinnedView, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, pinnedView, changeQuickRedirect4, false, "");
                } else {
                    // Hides both the list and its pinned header container, so only the empty view
                    // with the no-goods message remains visible.
                    pinnedView.recyclerView.setVisibility(View.GONE);
                    pinnedView.pinnedContainer.setVisibility(View.GONE);
                    pinnedView.emptyView.setMessage(message, "");
                    pinnedView.emptyView.show();
                }
            }
        } else {
            // The cast requires this templet's context to be an Activity.
            ToastUtils.showToast((Activity) this.context, R.string.wm_sc_has_no_spu);
        }
        // Scrolls to the last matching item, offset by the pinned header height so that it sits
        // just below the pinned header. It then notifies the presenter about the first item and
        // the item at the header-count index.
        scrollToPosition(this.adapter.findLastMatchingSpuPosition(), this.pinnedRecyclerView.getPinnedHeight());
        onFirstSpuShown();
        onLastSpuShown();
    }

    /**
     * Positions above 2 first scroll the outer view to its bottom, then place the item at the
     * given offset from the list top. Positions 2 or below, including negatives, reset the list to
     * its first item with no offset. Example: position 7 with offset 90 calls scrollToBottom and
     * then scrollToPositionWithOffset(7, 90), while position 2 calls scrollToPositionWithOffset(0,
     * 0). scrollToBottom posts its work, so the outer scroll happens on a later main-loop pass
     * than this list scroll.
     */
    void scrollToPosition(int position, int offset) {
        Object[] objArr = {Integer.valueOf(position), Integer.valueOf(offset)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (position > 2) {
            scrollToBottom();
            this.layoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            this.layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * Adds a page at the end without rebuilding the list, and an empty page changes nothing. If
     * there is no last item, the page becomes the whole content. If the last item's category is
     * the same object as goodsPoiCategory (compared by reference), only item rows from
     * buildSpuItems are appended. Otherwise the rows from buildCategoryItems go first and the item
     * rows follow, in one appendItems call.
     */
    @Override
    public final void appendSpuList(List<GoodsSpu> list, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {list, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        SpuListAdapter spuListAdapter = this.adapter;
        Object[] objArr2 = {list, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = SpuListAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, spuListAdapter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, spuListAdapter, changeQuickRedirect2, false, "");
        } else if (CollectionUtils2.isEmpty(list)) {
        } else {
            SpuListItem spuListItem = spuListAdapter.getItem(spuListAdapter.getItemCount() - 1);
            if (spuListItem == null) {
                spuListAdapter.setCategoryAndSpus(list, goodsPoiCategory);
            } else if (spuListItem.category == goodsPoiCategory) {
                spuListAdapter.appendItems(spuListAdapter.buildSpuItems(goodsPoiCategory, list));
            } else {
                ArrayList arrayList = new ArrayList(spuListAdapter.buildCategoryItems(goodsPoiCategory, list));
                arrayList.addAll(spuListAdapter.buildSpuItems(goodsPoiCategory, list));
                spuListAdapter.appendItems(arrayList);
            }
        }
    }

    /**
     * Front-side mirror of appendSpuList, comparing against the first adapter item instead of the
     * last. Rows for the same category are inserted at the index getHeaderCount() returns. A
     * different category's combined rows are inserted at index 0, ahead of everything.
     */
    @Override
    public final void prependSpuList(List<GoodsSpu> list, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {list, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        SpuListAdapter spuListAdapter = this.adapter;
        Object[] objArr2 = {list, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = SpuListAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, spuListAdapter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, spuListAdapter, changeQuickRedirect2, false, "");
        } else if (CollectionUtils2.isEmpty(list)) {
        } else {
            SpuListItem spuListItem = spuListAdapter.getItem(0);
            if (spuListItem == null) {
                spuListAdapter.setCategoryAndSpus(list, goodsPoiCategory);
            } else if (spuListItem.category == goodsPoiCategory) {
                spuListAdapter.insertItems(spuListAdapter.getHeaderCount(), spuListAdapter.buildSpuItems(goodsPoiCategory, list));
            } else {
                ArrayList arrayList = new ArrayList(spuListAdapter.buildCategoryItems(goodsPoiCategory, list));
                arrayList.addAll(spuListAdapter.buildSpuItems(goodsPoiCategory, list));
                // Second guard, on BaseListAdapter2's own redirect. Without a registered
                // replacement, the combined category and item rows go in at index 0.
                Object[] objArr3 = {arrayList};
                ChangeQuickRedirect changeQuickRedirect3 = BaseListAdapter2.patchRedirect;
                if (PatchProxy.isSupport(objArr3, spuListAdapter, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, spuListAdapter, changeQuickRedirect3, false, "");
                } else {
                    spuListAdapter.insertItems(0, arrayList);
                }
            }
        }
    }

    /**
     * Hides the footer and closes any loading dialog. Setting the field to null lets the next
     * showLoadingDialog call create a fresh dialog.
     */
    @Override
    public final void hideLoadMore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.footerView.hide();
        DialogUtils2.dismiss(this.loadingDialog);
        this.loadingDialog = null;
    }

    /**
     * Empties the adapter by passing nulls to setCategoryAndSpus and clears the header's POI info
     * and categories. It then redraws the pinned header so nothing stale stays pinned. The
     * sub-category block and the brand dropdown margin are left as they were.
     */
    @Override
    public final void clearData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.adapter.setCategoryAndSpus((List<GoodsSpu>) null, (GoodsPoiCategory) null);
        this.operationHeader.bindPoiData(null);
        this.operationHeader.bindCategories(null);
        this.pinnedRecyclerView.refreshPinnedHeader();
    }

    /**
     * Same as scrollToBottomThen with no follow-up action.
     */
    @Override
    public final void scrollToBottom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            scrollToBottomThen(null);
        }
    }

    /**
     * Posts to the scroll view instead of scrolling at once, so the scroll runs on a later
     * main-loop pass, after the current call chain (such as a data change) has returned. The
     * runnable, when given, runs right after scrollTo in the same posted task, so it sees the
     * outer view already moved.
     */
    private void scrollToBottomThen(final Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.scrollView.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    SpuListBaseTemplet.this.scrollView.scrollTo(0, 20000);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
    }

    /**
     * Marks the category's tag selected or unselected in the adapter, and forbids presenter
     * scrolling while a category is expanded. Collapsing stops there. Expanding a category that
     * the adapter can find scrolls the outer view down and then brings the category to the top,
     * but only if it lies below the first visible item. Example: position 9 with first visible 3
     * calls scrollToPosition(9, 0), while position 2 with first visible 5 scrolls the list no
     * further.
     */
    @Override
    public final void onCategoryToggle(boolean expand, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {Byte.valueOf(expand ? (byte) 1 : (byte) 0), goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (goodsPoiCategory != null) {
            this.adapter.setTagSelected(goodsPoiCategory.getTagCode(), expand);
        }
        this.presenter.setScrollForbidden(expand);
        if (!expand) {
            return;
        }
        final int position = this.adapter.findCategoryPosition(goodsPoiCategory);
        if (position < 0) {
            return;
        }
        scrollToBottomThen(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                } else if (position <= SpuListBaseTemplet.this.layoutManager.findFirstVisibleItemPosition()) {
                } else {
                    SpuListBaseTemplet.this.scrollToPosition(position, 0);
                }
            }
        });
    }

    /**
     * Despite its name, it scans every adapter item and returns true as soon as one has itemType 2
     * and is selected. An empty adapter returns false. Nothing is cached, so each call walks the
     * whole list.
     */
    @Override
    public final boolean hasMoreData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        SpuListAdapter spuListAdapter = this.adapter;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = SpuListAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, spuListAdapter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr2, spuListAdapter, changeQuickRedirect2, false, "")).booleanValue();
        }
        for (int i = 0; i < spuListAdapter.getItemCount(); i++) {
            SpuListItem spuListItem = spuListAdapter.getItem(i);
            if (spuListItem != null && spuListItem.itemType == 2 && spuListItem.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls the inner recycler to the index header count plus content count minus one in its
     * wrapped adapter. Example: 1 header and 12 content items scroll to index 12.
     */
    @Override
    public final void scrollToLastPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        SCPinnedRecyclerView pinnedView = this.pinnedRecyclerView;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = SCPinnedRecyclerView.patchRedirect;
        if (PatchProxy.isSupport(objArr2, pinnedView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, pinnedView, changeQuickRedirect2, false, "");
            return;
        }
        SCRecyclerView recyclerView = pinnedView.recyclerView;
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = SCRecyclerView.patchRedirect;
        if (PatchProxy.isSupport(objArr3, recyclerView, changeQuickRedirect3, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, recyclerView, changeQuickRedirect3, false, "");
            return;
        }
        recyclerView.scrollToItemPosition(recyclerView.wrapAdapter.getHeaderCount() + recyclerView.wrapAdapter.getContentCount() - 1);
    }

    /**
     * Clears the sub-category selection, then sets selected to false on every adapter item and
     * redraws all rows at once. After this, hasMoreData returns false until some item is selected
     * again.
     */
    @Override
    public final void resetSelectedState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.subCategoryView.resetSelection();
        SpuListAdapter spuListAdapter = this.adapter;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = SpuListAdapter.patchRedirect;
        if (PatchProxy.isSupport(objArr2, spuListAdapter, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, spuListAdapter, changeQuickRedirect2, false, "");
            return;
        }
        for (int i = 0; i < spuListAdapter.getItemCount(); i++) {
            SpuListItem spuListItem = spuListAdapter.getItem(i);
            if (spuListItem != null) {
                spuListItem.selected = false;
            }
        }
        spuListAdapter.notifyDataSetChanged();
    }

    /**
     * Selection goes to the sub-category block inside operationHeader, not to the subCategoryView
     * field.
     */
    @Override
    public final void selectCategoryPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        PoiContentBlock poiContentBlock = this.operationHeader;
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = PoiContentBlock.redirectPatch;
        if (PatchProxy.isSupport(objArr2, poiContentBlock, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, poiContentBlock, changeQuickRedirect2, false, "");
        } else {
            poiContentBlock.subCategoryBlock.selectPosition(i);
        }
    }

    /**
     * Full redraw of the list with no item-range information.
     */
    @Override
    public final void notifyAdapterChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads straight from the adapter, so i is an adapter index.
     */
    @Override
    public final SpuListItem getItemAt(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (SpuListItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : (SpuListItem) this.adapter.getItem(i);
    }

    /**
     * Fetches the POI from the presenter on every call; nothing is cached here.
     */
    @Override
    public final PoiManager getPoiManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (PoiManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : this.presenter.getPoiInfo();
    }

    /**
     * Returns the adapter's header count, which is what this class reports as its category count.
     */
    @Override
    public final int getCategoryCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : this.adapter.getHeaderCount();
    }

    /**
     * Despite its name, this opens the goods detail page rather than adding to the cart. When both
     * the item and the presenter's current category exist, it first reports the click with its
     * index, the isFreeget flag, the activityID (empty unless isFreeget), the activityType and an
     * stid taken from the item picture. The current category is stored on the GoodsManager
     * singleton before navigation, where other code can read it.
     */
    @Override
    public final void onSpuAddToCart(GoodsSpu goodsSpu, FloatHolder floatHolder, int i) {
        Object[] objArr = {goodsSpu, floatHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        GoodsPoiCategory currentCategory = this.presenter.getCurrentCategory();
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {currentCategory, goodsSpu, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
        } else if (goodsSpu != null && currentCategory != null) {
            Map<String, Object> map = dotTracker.buildSpuParams(currentCategory, goodsSpu);
            map.put("index", Integer.valueOf(i));
            map.put("", goodsSpu.isFreeget ? 1 : 0);
            map.put("activity_id", goodsSpu.isFreeget ? goodsSpu.activityID : "");
            map.put("food_activity_type", goodsSpu.activityType);
            map.put("stid", StatUtils.getStid(goodsSpu.getPicture()));
            dotTracker.reporter.report("", map);
        }
        GoodsManager.getInstance().poiCategory = currentCategory;
        // goodsSpu is passed on even when it is null; the null check above only guards the report.
        GoodsRouter.openGoodsDetail(this.context, goodsSpu, getPoiManager().getPoi(), floatHolder);
    }

    /**
     * Reports the click with its index, then opens the detail page with the cart icon and the same
     * parameter map, so the detail page receives the values the report used. When a replacement
     * handles the report, the map it returns is passed on instead. Unlike the other report paths,
     * this one does not check the item or category for null before building the map.
     */
    @Override
    public final void onSpuClick(GoodsSpu goodsSpu, int i) {
        Object[] objArr = {goodsSpu, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        GoodsPoiCategory currentCategory = this.presenter.getCurrentCategory();
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {currentCategory, goodsSpu, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        Map<String, Object> spuParams;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            spuParams = (Map<String, Object>) PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
        } else {
            spuParams = dotTracker.buildSpuParams(currentCategory, goodsSpu);
            spuParams.put("index", Integer.valueOf(i));
            dotTracker.reporter.report("", spuParams);
        }
        GoodsRouter.openDetailWithCart((Activity) this.context, getPoiManager().getPoi(), goodsSpu, getCartView(), getPoiManager().poiId, spuParams);
    }

    /**
     * Returns the cart icon of the presenter's cart controller, or null when the presenter has no
     * controller. In that case onSpuClick passes null as the cart view.
     */
    public View getCartView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        ShopCartController cartView = this.presenter.getCartView();
        if (cartView == null) {
            return null;
        }
        return cartView.getCartIcon();
    }

    /**
     * Reports the same fields as onSpuAddToCart, then adds the item to the cart through
     * OrderManager with the POI id and a callback bound to the clicked view. goodsSpu must be
     * non-null here, because its fields are read before the cart call.
     */
    @Override
    public final void onSpuViewClick(GoodsSpu goodsSpu, View view, int i) {
        Object[] objArr = {goodsSpu, view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        GoodsPoiCategory currentCategory = this.presenter.getCurrentCategory();
        Object[] objArr2 = {currentCategory, goodsSpu, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
        } else {
            Map<String, Object> map = dotTracker.buildSpuParams(currentCategory, goodsSpu);
            map.put("index", Integer.valueOf(i));
            map.put("", goodsSpu.isFreeget ? 1 : 0);
            map.put("activity_id", goodsSpu.isFreeget ? goodsSpu.activityID : "");
            map.put("food_activity_type", goodsSpu.activityType);
            map.put("stid", StatUtils.getStid(goodsSpu.getPicture()));
            dotTracker.reporter.report("", map);
        }
        // CollectionUtils2.get with index 0 picks only the first sku of the item's list.
        OrderManager.getInstance().addToCart(getPoiManager().getPoiId(), goodsSpu, CollectionUtils2.get(goodsSpu.getSkuList(), 0), null, createCartCallback(view, this.presenter.getCartView()));
    }

    /**
     * Public and non-final so that a subclass can supply its own callback. The default builds a
     * CartCallbackImpl from the clicked view, the cart controller and the fixed value 273.
     */
    public ShopCartCallback createCartCallback(View view, ShopCartController shopCartController) {
        Object[] objArr = {view, shopCartController};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (ShopCartCallback) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new CartCallbackImpl(view, shopCartController, 273);
    }

    @Override
    public final boolean isSpuSelectable(GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
        }
        return goodsSpu != null && goodsSpu.id == this.presenter.getPoiId();
    }

    /**
     * An item counts as filtered exactly when the presenter reports it as being in the cart.
     */
    @Override
    public final boolean isSpuFiltered(GoodsSpu goodsSpu) {
        Object[] objArr = {goodsSpu};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() : this.presenter.isSpuInCart(goodsSpu);
    }

    /**
     * Hides the category panel before asking the presenter to update that category's items,
     * passing i and the list of longs through unchanged.
     */
    @Override
    public final void onCategoryExposure(GoodsPoiCategory goodsPoiCategory, int i, List<Long> list) {
        Object[] objArr = {goodsPoiCategory, Integer.valueOf(i), list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.presenter.hideCategoryPanel();
        this.presenter.updateCategorySpus(goodsPoiCategory, i, list);
    }

    /**
     * Binds an exposure record to the view, keyed by the tag code and the position joined by a
     * dash. The same category shown at two positions therefore gets two keys. Example: tag code
     * 305 at position 2 gives "305-2". A null category binds nothing.
     */
    @Override
    public final void onCategoryViewShow(GoodsPoiCategory goodsPoiCategory, View view, int i) {
        Object[] objArr = {goodsPoiCategory, view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {view, goodsPoiCategory, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (goodsPoiCategory == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        dotTracker.fillCategoryParams(map, goodsPoiCategory);
        map.put("sort_cate", Integer.valueOf(i));
        String exposureId = goodsPoiCategory.getTagCode() + "-" + i;
        dotTracker.reporter.bindExposure("", map, view, exposureId);
    }

    /**
     * Reports a click on a category, with its position as sort_cate and the given sort type. A
     * null category reports nothing.
     */
    @Override
    public final void onCategoryTagClick(int i, GoodsPoiCategory goodsPoiCategory, int sortType) {
        Object[] objArr = {Integer.valueOf(i), goodsPoiCategory, Integer.valueOf(sortType)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {goodsPoiCategory, Integer.valueOf(i), Integer.valueOf(sortType)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (goodsPoiCategory == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        dotTracker.fillCategoryParams(map, goodsPoiCategory);
        map.put("sort_cate", Integer.valueOf(i));
        map.put("sort_type", Integer.valueOf(sortType));
        dotTracker.reporter.report("", map);
    }

    /**
     * Despite the name, it binds an exposure to the view rather than reporting a click. The key is
     * the tag code alone, turned into a string by concatenation. A null category binds nothing.
     */
    @Override
    public final void onCategoryViewClick(View view, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {view, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {view, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (goodsPoiCategory == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        dotTracker.fillCategoryParams(map, goodsPoiCategory);
        String exposureId = goodsPoiCategory.getTagCode() + "";
        dotTracker.reporter.bindExposure("", map, view, exposureId);
    }

    /**
     * Reports only the category's own parameters when it is expanded. A null category reports
     * nothing.
     */
    @Override
    public final void onCategoryExpand(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (goodsPoiCategory == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        dotTracker.fillCategoryParams(map, goodsPoiCategory);
        dotTracker.reporter.report("", map);
    }

    /**
     * Exposure for one brand entry within a category, adding brand_name and index. The key is the
     * tag code followed directly by the brand name; example: tag code 305 with str "Fresh" gives
     * "305Fresh".
     */
    @Override
    public final void onCategoryTagShow(GoodsPoiCategory goodsPoiCategory, View view, String str, int i) {
        Object[] objArr = {goodsPoiCategory, view, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {view, goodsPoiCategory, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (goodsPoiCategory == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        dotTracker.fillCategoryParams(map, goodsPoiCategory);
        map.put("brand_name", str);
        map.put("index", Integer.valueOf(i));
        String exposureId = goodsPoiCategory.getTagCode() + "" + str;
        dotTracker.reporter.bindExposure("", map, view, exposureId);
    }

    /**
     * Click counterpart of onCategoryTagShow, reporting the same brand_name and index fields. A
     * null category reports nothing.
     */
    @Override
    public final void onCategoryTextClick(GoodsPoiCategory goodsPoiCategory, String str, int i) {
        Object[] objArr = {goodsPoiCategory, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        Object[] objArr2 = {goodsPoiCategory, str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (goodsPoiCategory == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        dotTracker.fillCategoryParams(map, goodsPoiCategory);
        map.put("brand_name", str);
        map.put("index", Integer.valueOf(i));
        dotTracker.reporter.report("", map);
    }

    /**
     * The brand dropdown container whose top margin onCategoriesLoaded sets. This method has no
     * PatchProxy guard.
     */
    @Override
    public final ViewGroup getHeaderContainer() {
        return this.brandDropdownContainer;
    }

    /**
     * Called as each list row is bound. It binds an exposure only for rows that carry both an item
     * and a category, keyed by the category's tag code, with the same fields the click reports
     * use.
     */
    @Override
    public final void onItemViewBind(@NonNull SpuListItem spuListItem, int i, View view) {
        Object[] objArr = {spuListItem, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        NewMarketDotTracker dotTracker = this.presenter.getDotTracker();
        GoodsPoiCategory category = spuListItem.category;
        GoodsSpu spu = spuListItem.spu;
        Object[] objArr2 = {category, spu, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = NewMarketDotTracker.patchRedirect;
        if (PatchProxy.isSupport(objArr2, dotTracker, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, dotTracker, changeQuickRedirect2, false, "");
            return;
        }
        if (spu != null && category != null) {
            Map<String, Object> map = dotTracker.buildSpuParams(category, spu);
            map.put("index", Integer.valueOf(i));
            map.put("", spu.isFreeget ? 1 : 0);
            map.put("activity_id", spu.isFreeget ? spu.activityID : "");
            map.put("food_activity_type", spu.activityType);
            map.put("stid", StatUtils.getStid(spu.getPicture()));
            dotTracker.reporter.bindExposure("", map, view, category.getTagCode());
        }
    }

    /**
     * true puts the footer in its loading state. false switches it to the no-more state rather
     * than hiding it; hiding is left to hideLoadMore.
     */
    @Override
    public final void setLoadingVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (visible) {
            this.footerView.showLoading();
        } else {
            this.footerView.showNoMore();
        }
    }

    /**
     * Each argument is a nullable Boolean, and null leaves that setting as it is, so a caller can
     * change one switch without knowing the others. Fling dispatch goes to the pinned recycler,
     * and the two pull switches go to the pull view. The last flag goes through setShopCartVisible
     * to presenter.setScrollEnabled.
     */
    @Override
    public final void onUiConfigChanged(Boolean flingEnabled, Boolean footerRefreshEnabled, Boolean headerRefreshEnabled, Boolean shopCartVisible) {
        Object[] objArr = {flingEnabled, footerRefreshEnabled, headerRefreshEnabled, shopCartVisible};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (flingEnabled != null) {
            this.pinnedRecyclerView.setDispatchNestedPreFling(flingEnabled.booleanValue());
        }
        if (footerRefreshEnabled != null) {
            this.pullRefreshView.setFooterPullRefreshEnable(footerRefreshEnabled.booleanValue());
        }
        if (headerRefreshEnabled != null) {
            this.pullRefreshView.setHeaderPullRefreshEnable(headerRefreshEnabled.booleanValue());
        }
        if (shopCartVisible != null) {
            setShopCartVisible(shopCartVisible.booleanValue());
        }
    }

    /**
     * Null listeners are ignored. Any other listener joins ItemClickListener on the pinned
     * recycler.
     */
    @Override
    public final void addScrollListener(ItemScrollListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (listener == null) {
        } else {
            this.pinnedRecyclerView.addItemScrollListener(listener);
        }
    }

    /**
     * Forwards the flag to presenter.setScrollEnabled; no view in this class changes visibility
     * here.
     */
    private void setShopCartVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.presenter.setScrollEnabled(visible);
        }
    }

    /**
     * Puts the footer in its error state and leaves the list contents as they are.
     */
    @Override
    public final void showLoadError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.footerView.showError();
        }
    }

    /**
     * Skips creation while the current dialog is still showing, so repeated calls do not stack
     * dialogs. A dialog that is no longer showing is replaced, and the field takes the new one.
     */
    @Override
    public final void showLoadingDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
        } else {
            this.loadingDialog = DialogUtils2.showLoading(this.context);
        }
    }

    /**
     * Passes the item and category found at findFirstSpuItemPosition to presenter.onSpuSelected.
     * Nothing is sent when the adapter returns null there.
     */
    @Override
    public final void onFirstSpuShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        SpuListItem spuListItem = this.adapter.getItem(this.adapter.findFirstSpuItemPosition());
        if (spuListItem == null) {
            return;
        }
        this.presenter.onSpuSelected(spuListItem.spu, spuListItem.category);
    }

    /**
     * Reads the item at the index getHeaderCount() returns, not the list's end, and passes its
     * item and category to presenter.onSpuAdded. Nothing is sent when that item is null.
     */
    @Override
    public final void onLastSpuShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        SpuListItem spuListItem = this.adapter.getItem(this.adapter.getHeaderCount());
        if (spuListItem == null) {
            return;
        }
        this.presenter.onSpuAdded(spuListItem.spu, spuListItem.category);
    }

    /**
     * Releases the base class first, then both blocks, then any open loading dialog. The
     * loadingDialog field keeps its reference afterwards.
     */
    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onDestroy();
        this.subCategoryView.destroy();
        this.operationHeader.onDestroy();
        DialogUtils2.dismiss(this.loadingDialog);
    }
}

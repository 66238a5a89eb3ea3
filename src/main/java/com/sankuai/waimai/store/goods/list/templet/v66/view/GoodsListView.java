package com.sankuai.waimai.store.goods.list.templet.v66.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.base.OnDispatchTouchListener;
import com.sankuai.waimai.store.goods.list.templet.market.view.goods.CategoryHeaderHolder;
import com.sankuai.waimai.store.goods.list.templet.v66.adapter.GoodsSectionAdapter;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.widgets.recycler.WrappedRecyclerAdapter;

import java.util.List;
import java.util.Map;

/**
 * The v66 goods list (its package holds no first-commit file), written from its
 * callers GoodsListTemplet, GoodsListPresenter, GoodsSectionAdapter and GoodsListViewHolder: the
 * goods of the shown categories, each category under its header, in a list that asks its callback
 * for more goods when scrolled to its end and for the goods above when pulled at its top, and tells
 * which category stands at its top.
 */
public class GoodsListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The page's side of the list.
     */
    public interface Callback {
        void onCategoryExpose(View view, GoodsPoiCategory category, int index);

        void onCategoryClick(GoodsPoiCategory category, int index, int sortType);

        void onSpuClick(GoodsPoiCategory category, GoodsSpu spu, FloatHolder floatHolder, int position);

        void onSpuAction(GoodsPoiCategory category, GoodsSpu spu, View view, FloatHolder floatHolder, int position);

        void onSpuExpose(GoodsPoiCategory category, GoodsSpu spu, int position);

        PoiManager getPoiManager();

        Map<String, Object> buildStatParams(GoodsPoiCategory category, GoodsSpu spu);

        void onLoadMore();

        void onRefresh();

        void onSelect(GoodsPoiCategory category);

        boolean isAggregationCategory();

        void showLoading();

        void hideLoading();
    }

    /**
     * What a goods row tells.
     */
    public interface GoodsListCallback {
        PoiManager getPoiHelper();

        void onCartAdd(GoodsPoiCategory category, GoodsSpu spu, FloatHolder floatHolder, int position);

        void onSpecClick(GoodsPoiCategory category, GoodsSpu spu, int position);

        void onItemClick(GoodsPoiCategory category, GoodsSpu spu, View view, FloatHolder floatHolder, int position);

        Map<String, Object> getReportParams(GoodsPoiCategory category, GoodsSpu spu);
    }

    /**
     * What the list's rows tell: goods rows and category headers.
     */
    public interface Listener extends GoodsListCallback, CategoryHeaderHolder.CategoryActionListener {
    }

    public final RecyclerView listView;
    public final GoodsSectionAdapter goodsAdapter;
    private final WrappedRecyclerAdapter wrappedAdapter;
    private Callback callback;
    private OnDispatchTouchListener dispatchTouchListener;
    private View footerView;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private boolean reachedBottom;
    private boolean reachedTop;
    private GoodsPoiCategory topCategory;

    public GoodsListView(Context context) {
        this(context, null);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new GoodsSectionAdapter(context, new RowListener());
        wrappedAdapter = new WrappedRecyclerAdapter(goodsAdapter);
        goodsAdapter.recyclerAdapter = wrappedAdapter;
        listView.setAdapter(wrappedAdapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(dy);
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private final class RowListener implements Listener {
        @Override
        public PoiManager getPoiHelper() {
            return callback == null ? null : callback.getPoiManager();
        }

        @Override
        public void onCartAdd(GoodsPoiCategory category, GoodsSpu spu, FloatHolder floatHolder, int position) {
            if (callback != null) {
                callback.onSpuAction(category, spu, GoodsListView.this, floatHolder, position);
            }
        }

        @Override
        public void onSpecClick(GoodsPoiCategory category, GoodsSpu spu, int position) {
            if (callback != null) {
                callback.onSpuAction(category, spu, GoodsListView.this, null, position);
            }
        }

        @Override
        public void onItemClick(GoodsPoiCategory category, GoodsSpu spu, View view, FloatHolder floatHolder, int position) {
            if (callback != null) {
                callback.onSpuClick(category, spu, floatHolder, position);
            }
        }

        @Override
        public Map<String, Object> getReportParams(GoodsPoiCategory category, GoodsSpu spu) {
            return callback == null ? new java.util.HashMap<String, Object>() : callback.buildStatParams(category, spu);
        }

        @Override
        public void onCategoryItemClick(View view, GoodsPoiCategory category, int index) {
            if (callback != null) {
                callback.onCategoryExpose(view, category, index);
            }
        }

        @Override
        public void onSortItemSelected(GoodsPoiCategory category, int index, int sortType) {
            if (callback != null) {
                callback.onCategoryClick(category, index, sortType);
            }
        }
    }

    private void onListScrolled(int dy) {
        if (callback == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) listView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition() - (goodsAdapter.toAdapterPosition(0));
        GoodsSectionAdapter.Item item = goodsAdapter.getItem(first);
        if (item != null && item.category != null && item.category != topCategory) {
            topCategory = item.category;
            callback.onSelect(topCategory);
        }
        if (dy > 0 && loadMoreEnabled && !loadingMore && !reachedBottom && !listView.canScrollVertically(1)) {
            callback.onLoadMore();
        } else if (dy < 0 && !loadingMore && !reachedTop && !listView.canScrollVertically(-1)) {
            callback.onRefresh();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDispatchTouchListener(OnDispatchTouchListener listener) {
        this.dispatchTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Room under the last row, so the page's bottom bar hides no goods.
     */
    public void setBottomMarginFooterHeight(int height) {
        if (footerView != null) {
            goodsAdapter.removeFooterView(footerView);
        }
        footerView = new View(getContext());
        footerView.setMinimumHeight(height);
        goodsAdapter.addFooterView(footerView);
    }

    /**
     * Shows one category's goods, the chosen goods marked (and highlighted once when it is to be
     * added).
     */
    public void bindGoods(List<GoodsSpu> spus, GoodsPoiCategory category, long chosenSpuId, boolean chosenSpuNeedAdd, int loadMode) {
        loadingMore = false;
        reachedBottom = false;
        reachedTop = false;
        topCategory = category;
        goodsAdapter.setCategoryData(category, spus, chosenSpuId, chosenSpuNeedAdd);
        listView.scrollToPosition(0);
    }

    /**
     * Adds a category with its goods after (atEnd) or before the shown ones.
     */
    public void setGoods(GoodsPoiCategory category, List<GoodsSpu> spus, boolean atEnd) {
        loadingMore = false;
        goodsAdapter.prependCategory(category, spus, atEnd);
    }

    /**
     * Adds goods of the category after (atEnd) or before the shown ones.
     */
    public void appendGoods(List<GoodsSpu> spus, boolean atEnd, GoodsPoiCategory category) {
        loadingMore = false;
        goodsAdapter.appendSpus(spus, atEnd, category);
    }

    public boolean containsCategory(GoodsPoiCategory category) {
        return goodsAdapter.containsCategory(category);
    }

    public GoodsSectionAdapter.Item getFirstSpu() {
        for (int i = 0; i < goodsAdapter.getItemCount(); i++) {
            GoodsSectionAdapter.Item item = goodsAdapter.getItem(i);
            if (item != null && item.spu != null) {
                return item;
            }
        }
        return null;
    }

    public GoodsSectionAdapter.Item getLastSpu() {
        for (int i = goodsAdapter.getItemCount() - 1; i >= 0; i--) {
            GoodsSectionAdapter.Item item = goodsAdapter.getItem(i);
            if (item != null && item.spu != null) {
                return item;
            }
        }
        return null;
    }

    public int indexOfSpu(long spuId) {
        return goodsAdapter.findPositionById(spuId);
    }

    public boolean isEmpty() {
        return goodsAdapter.isEmpty();
    }

    /**
     * Marks the chosen goods and brings it into view.
     */
    public void setChosenSpu(long spuId, boolean needAdd) {
        goodsAdapter.updateSelection(spuId, needAdd);
        int position = goodsAdapter.findPositionById(spuId);
        if (position >= 0) {
            listView.scrollToPosition(position);
        }
    }

    public void reset() {
        topCategory = null;
        loadingMore = false;
        reachedBottom = false;
        reachedTop = false;
        goodsAdapter.clear();
    }

    public void stopLoading() {
        loadingMore = false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public void setReachedBottom(boolean reached) {
        reachedBottom = reached;
    }

    /**
     * Nothing is above the shown goods: a pull at the top asks for none.
     */
    public void setReachedTop(boolean reached) {
        reachedTop = reached;
    }

    /**
     * Whether a fling of the list goes to its page's nested scrolling first.
     */
    public void setDispatchNestedPreFling(boolean dispatch) {
        listView.setNestedScrollingEnabled(dispatch);
    }
}

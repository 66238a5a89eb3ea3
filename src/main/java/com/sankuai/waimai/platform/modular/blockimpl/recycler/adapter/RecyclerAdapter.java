/*
 * Lays adapter positions out as header views first, then data items, then footer views, and maps
 * each position to a view type and a holder. Header types are their keys from 100000 upward and
 * footer types their keys from 200000 upward. A data row's type is the index of the first item
 * provider whose logic accepts the item. Holders rebind their presenter's view model with the data
 * item and tag the row with its data index. Clicks and exposures are then handed back to the host
 * block through bindItem and bindHeader.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.log.node.ListNode;
import com.sankuai.waimai.modular.logiclayer.view.LogicView;
import com.sankuai.waimai.modular.utils.ListUtils;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;
import com.sankuai.waimai.platform.modular.blockimpl.EmptyViewFinder;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.RecyclerBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemLogic;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemPresenter;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理数据存储和ItemHolder绑定的Adapter, 支持头部视图和尾部视图
 */
public final class RecyclerAdapter<T extends DeDuplicate> extends RecyclerView.Adapter {

    /**
     * Read only by isContextInvalid, to stop exposure reports once the Activity is finishing.
     */
    private Context context;
    /**
     * The host's own list object is held here, so a provider's index in host.adapters is the data
     * row view type used by getItemViewType and onCreateViewHolder.
     */
    private ArrayList<ItemProvider> itemProviders;
    private RecyclerBlock host;
    private RecyclerBlock.RecyclerConfig config;
    public StatisticsRecyclerView.OnItemClickListener itemClickListener;

    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    /** The row a list marks as chosen (-1: none). */
    public int selectedPosition = -1;
    /**
     * Height given to a footer whose view contains an empty view, when positive; see
     * onBindViewHolder.
     */
    public int footerHeight;
    private int headerHeight;
    private ArrayList<T> items = new ArrayList<>();
    /**
     * Passed to every view model's setItemPosition on each bind.
     */
    public int itemPosition;
    /**
     * When set, told the clicked row's data index after the external listener and the presenter
     * have handled the click.
     */
    ListNode clickCallback = null;

    public RecyclerAdapter(RecyclerBlock host) {
        this.host = host;
        this.context = host.getContext();
        this.config = host.config;
        itemProviders = this.host.adapters;
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 10 items and 2 footers give 13 positions: 0 is the header, 1 to
        // 10 are data and 11 to 12 are footers.
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Headers come first, so the position is also the index into headerViews; the key at
            // that index is the view type.
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 1 header and 10 items, position 11 gives footer index 11 - 1 - 10 = 0.
            return footerViews.keyAt(position - getHeaderCount() - getDataCount());
        }
        int dataIndex = position - getHeaderCount();
        DeDuplicate item = items.get(dataIndex);
        // Providers are tried in list order and the first whose logic accepts the freshly bound
        // view model decides the type. Every check calls getItem, so a BlockItemProvider creates
        // and starts a new block for each attempt.
        for (int i = 0; i < itemProviders.size(); i++) {
            RecyclerItemLogic itemLogic = itemProviders.get(i).getItem().getItemLogic();
            RecyclerItemViewModel viewModel = itemLogic.getViewModel();
            viewModel.bindData(item);
            if (itemLogic.shouldShow(viewModel)) {
                return i;
            }
        }
        // No provider accepted the item; RecyclerView.Adapter's default type is 0, which
        // onCreateViewHolder treats as the first provider.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            View headerView = headerViews.get(viewType);
            // Each header or footer View is a single instance, and a View can have only one
            // parent. It is detached from any earlier parent before a new holder takes it;
            // only this View is removed from that parent.
            ViewGroup vg = (ViewGroup) headerView.getParent();
            if (vg != null) vg.removeView(headerView);
            return new HeaderViewHolder(headerView, parent);
        }
        if (footerViews.get(viewType) != null) {
            View footerView = footerViews.get(viewType);
            ViewGroup vg = (ViewGroup) footerView.getParent();
            if (vg != null) vg.removeView(footerView);
            return new FooterViewHolder(footerView, parent);
        }
        // Any type that is not a header or footer key must be an index into the provider list.
        if (viewType < 0 || viewType >= itemProviders.size()) {
            return null;
        }
        RecyclerItemBlock block = itemProviders.get(viewType).getItem();
        // The holder keeps this block's presenter; the presenter's logic supplies the single view
        // model that the holder rebinds on every bind.
        View inflateView = block.getItemLogic().inflateView(null, parent, false);
        RecyclerItemPresenter binder = block.getItemPresenter();
        return new ItemViewHolder(inflateView, binder, itemClickListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header rows are reset to full width and wrapped height on every bind.
        if (isHeaderPosition(position)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }

        if (isFooterPosition(position)) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Each height assignment overrides the one before it, so a footer whose view is GONE
            // always ends at height 0, even if headerHeight or footerHeight applied first.
            if (headerHeight > 0 && host.getRecyclerView().footer.getRootView() == holder.itemView) {
                layoutParams.height = headerHeight;
            }
            if (footerHeight > 0 && EmptyViewFinder.findEmptyView(holder.itemView) != null) {
                layoutParams.height = footerHeight;
            }

            if (holder.itemView.getVisibility() == View.GONE) {
                layoutParams.height = 0;
            }
            holder.itemView.setLayoutParams(layoutParams);
            return;
        }


        // Converts the adapter position to an index into items; 2 headers and position 5 give data
        // index 3.
        final int dataIndex = position - getHeaderCount();
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final DeDuplicate dataItem = items.get(dataIndex);
        itemViewHolder.onBindData(dataIndex, dataItem, itemPosition);
    }

    /**
     * 增加头部视图
     */
    public void addHeaderView(View view) {
        // Header keys are size + 100000, so the first header gets 100000 and the second 100001. A
        // view already present, checked by identity, is not added again.
        if (headerViews.size() == 0) {
            headerViews.put(headerViews.size() + 100000, view);
            notifyDataSetChanged();
        } else {
            //判断需要添加的HeadView是否已经存在
            boolean hasHeadView = false;
            for (int i = 0; i < headerViews.size(); i++) {
                if (headerViews.valueAt(i) == view) {
                    hasHeadView = true;
                }
            }
            if (!hasHeadView) {
                headerViews.put(headerViews.size() + 100000, view);
                notifyDataSetChanged();
            }
        }
    }

    public void addFooterBlock(LogicView block) {
        this.addFooterView(block.inflateView(null, null, false));
    }

    public void addFooterView(View view) {
        if (footerViews.size() == 0) {
            footerViews.put(footerViews.size() + 200000, view);
            notifyDataSetChanged();
        } else {
            //判断需要添加的FootView是否已经存在
            boolean hasFootView = false;
            for (int i = 0; i < footerViews.size(); i++) {
                if (footerViews.valueAt(i) == view) {
                    hasFootView = true;
                }
            }
            if (!hasFootView) {
                // SparseArrayCompat keeps keys sorted, so the last key is the largest and footers
                // stay in insertion order: 200000, 200001, and so on.
                footerViews.put(footerViews.keyAt(footerViews.size() - 1) + 1, view);
                notifyDataSetChanged();
            }
        }
    }

    public void removeFooterView(View view) {
        // The view is matched by instance; a view that is not present leaves the footers and the
        // list unchanged.
        int removeIndex = footerViews.indexOfValue(view);
        if (removeIndex >= 0) {
            footerViews.removeAt(removeIndex);
            notifyDataSetChanged();
        }
    }

    public void removeFooterBlock(LogicView block) {
        this.removeFooterView(block.getRootView());
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    /**
     * 设置数据, isClear为true时先清空原有数据
     *
     * @return 当前数据条数
     */
    public int setItems(List<T> itemsList, boolean isClear) {
        // A null or empty list returns the current count untouched, even when isClear is true:
        // with 5 items, setItems(empty, true) keeps all 5 and returns 5.
        if (ListUtils.isEmpty(itemsList)) {
            return getDataCount();
        }
        // The recycler view's cache is reset before the data changes and before
        // notifyDataSetChanged.
        host.getRecyclerView().resetCache(true);
        if (isClear) {
            items.clear();
        }
        items.addAll(itemsList);
        // Deduplication runs over old and new items together, so the returned count can be lower
        // than the old count plus the list size.
        if (config.hasDivider) {
            DeDuplicate.deleteDuplicate((List) items);
        }
        notifyDataSetChanged();
        return getDataCount();
    }

    /**
     * 当前position是否为头部视图
     */
    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    /**
     * 当前位置的position，是否尾部视图
     */
    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getDataCount() {
        return items.size();
    }

    /**
     * 数据条目曝光, 跳过头部、尾部视图以及页面已失效的情况
     */
    public void onItemExpose(int position) {
        boolean headerPosition = isHeaderPosition(position);
        boolean footerPosition = isFooterPosition(position);
        // Header and footer rows, and pages without a live Activity, are not reported as
        // exposures.
        if (headerPosition || footerPosition || isContextInvalid()) {
            return;
        }
        // The position is an adapter position, so headers are subtracted; the bounds check then
        // guards against a stale position after the data shrank.
        final int dataIndex = position - getHeaderCount();
        if (items == null || dataIndex >= items.size() || dataIndex < 0) {
            return;
        }
        DeDuplicate item = items.get(dataIndex);
        LogUtils2.log("RecyclerAdapter", "onItemExpose::position=" + dataIndex);
        host.bindHeader(dataIndex, item);
    }

    private boolean isContextInvalid() {
        // A context that is not an Activity also counts as invalid, so no exposure is ever
        // reported for it.
        return (context == null || !(context instanceof Activity)) || ((Activity) context).isFinishing();
    }


    /**
     * 将被点击的数据条目交给宿主
     */
    public void onItemClick(int position) {
        // The position here is a data index, such as the one onBindData stores in a row's tag, and
        // not an adapter position.
        if (null == items || position >= items.size() || position < 0) {
            return;
        }
        DeDuplicate item = items.get(position);
        host.bindItem(position, item);
    }

    /**
     * Holder for data rows; it keeps one presenter and that presenter's view model for its whole
     * lifetime and refills the view model on each bind.
     */
    public final class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        RecyclerItemPresenter itemBinder;
        RecyclerItemViewModel<T> viewModel;

        public ItemViewHolder(View itemView, RecyclerItemPresenter b, StatisticsRecyclerView.OnItemClickListener listener) {
            super(itemView);
            itemBinder = b;
            viewModel = itemBinder.getItemLogic().getViewModel();
            bindListener(listener);
        }

        private void bindListener(final StatisticsRecyclerView.OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        //外部自定义的点击事件
                        listener.onItemClick(v, (Integer) itemView.getTag());
                    }
                    itemBinder.bindView(itemView, viewModel, (Integer) itemView.getTag());
                    if (clickCallback != null) {
                        clickCallback.notifyClick((Integer) itemView.getTag());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The handler always returns true, so every long press is consumed and is not
                    // passed on.
                    int position = (Integer) itemView.getTag();
                    return true;
                }
            });
        }

        private void onBindData(int position, T item, int parentSize) {
            LogUtils2.log("RecyclerAdapter", "onBindData--> position=" + position);
            viewModel.bindData(item);
            viewModel.position = position;
            viewModel.setItemPosition(parentSize);
            itemBinder.getItemLogic().bindItem(position, viewModel);
            // The tag is written after binding; the click handlers read it and would fail to unbox
            // it if a row were clicked before its first bind.
            itemView.setTag(position);
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public FooterViewHolder(final View view, final ViewGroup viewGroup) {
            super(view);
            this.view = view;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public HeaderViewHolder(final View view, final ViewGroup viewGroup) {
            super(view);
            this.view = view;
        }
    }

    /**
     * 判断当前的数据是否为空
     */
    public boolean isEmpty() {
        // Only data items count; header and footer views do not make the list non-empty.
        return getDataCount() == 0;
    }
}

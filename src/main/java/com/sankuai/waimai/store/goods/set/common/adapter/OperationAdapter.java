/*
 * A RecyclerView adapter that shows a list of goods (SpuWrapper items) between optional header and
 * footer views, and turns taps on goods cells into detail navigation or add-to-cart calls. Adapter
 * positions run headers first, then items, then footers. Each lookup subtracts the header count,
 * and for footers also the item count, to get an index into its own store. Header and footer views
 * are stored under keys that are also returned as their view types, so onCreateViewHolder and the
 * grid span lookup find them again by type. Cells report taps to one shared CellActionCallback,
 * which checks poiHelper and listener before acting. Subclasses supply the two click hooks.
 */
package com.sankuai.waimai.store.goods.set.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.exceptions.ErrorCodeException;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.set.common.cell.OperationCellView;
import com.sankuai.waimai.store.goods.set.common.cell.OperationOneLineCellView;
import com.sankuai.waimai.store.goods.set.common.listener.GoodsSetActionListener;
import com.sankuai.waimai.store.goods.set.common.model.SpuWrapper;
import com.sankuai.waimai.store.goods.set.common.viewholder.GoodsSetViewHolder;
import com.sankuai.waimai.store.goods.set.common.viewholder.SpuViewHolder;
import com.sankuai.waimai.store.goods.set.expose.CategoryExposeReporter;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.platform.domain.core.shopcart.callback.ShopCartCallback;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.ui.common.cell.core.CellActionCallback;
import com.sankuai.waimai.store.util.FloatHolder;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.util.ToastUtils;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Most methods start with a PatchProxy check: when a redirect is installed in quickRedirect, the
 * call is handed to PatchProxy.accessDispatch and the body below is skipped.
 */
public abstract class OperationAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Header views keyed by the view type they are reported under; SparseArrayCompat keeps keys
     * sorted, so keyAt(position) puts headers in rows by ascending key.
     */
    private SparseArrayCompat<View> headerViews;
    /**
     * Footer views, keyed by view type in the same way as headerViews; the key at index 0 is the
     * first footer row.
     */
    public SparseArrayCompat<View> footerViews;
    /**
     * Source of the poi id used by clicks, cart calls and exposure data; most click paths return
     * early while it is null.
     */
    public PoiManager poiHelper;
    /**
     * Read lazily through OperationAdapter.this by the callbacks, so assigning it after
     * actionCallback is built still reaches them.
     */
    Activity activity;
    public String extraTag;
    /**
     * Goods shown between headers and footers; setItems replaces its contents in place, so this
     * list instance stays the same.
     */
    public List<SpuWrapper> items;
    /**
     * One callback shared by every bound cell; built once in the constructor.
     */
    private CellActionCallback actionCallback;
    /**
     * Receives multi-SKU actions and footer updates; when null, those paths do nothing.
     */
    public GoodsSetActionListener listener;

    /**
     * Hook run before a goods detail is opened, called with the item index and the poi id from
     * poiHelper.
     */
    public abstract void onGoodsClick(Context context, GoodsSpu goodsSpu, int i, long j);

    /**
     * Hook run first in onItemClick, before the cart or multi-SKU path, with the item index and
     * the poi id.
     */
    public abstract void onGoodsAddClick(Context context, GoodsSpu goodsSpu, int i, long j);


    public OperationAdapter(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "");
            return;
        }
        items = new ArrayList<>();
        headerViews = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
        // Cell actions: spec click opens detail, item click and add go either to the listener
        // (multi-SKU) or straight to the cart, and remove reports an event before the same split.
        actionCallback = new CellActionCallback() {
            // Needs both listener and poiHelper: the detail route takes the listener's footer view
            // and the poi id, and runs only after the subclass hook has seen the click.
            @Override
            public final void onSpecClick(final GoodsSpu spu, final int index) {
                if (PatchProxy.isSupport(new Object[]{spu, new Integer(index)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{spu, new Integer(index)}, this, quickRedirect, false, "");
                    return;
                }
                if (listener != null && poiHelper != null) {
                    onGoodsClick(OperationAdapter.this.activity, spu, index, poiHelper.getPoiId());
                    GoodsRouter.openGoodsDetail(OperationAdapter.this.activity, spu, listener.getFooterView(), poiHelper.poiId, 3);
                }
            }

            @Override
            public final void onItemClick(final GoodsSpu spu, final View view, final FloatHolder floatHolder, final int index) {
                if (PatchProxy.isSupport(new Object[]{spu, view, floatHolder, new Integer(index)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{spu, view, floatHolder, new Integer(index)}, this, quickRedirect, false, "");
                    return;
                }

                // Without a poi id neither the hook nor the cart call can be made, so the tap is
                // dropped.
                if (poiHelper == null) {
                    return;
                }

                onGoodsAddClick(OperationAdapter.this.activity, spu, index, poiHelper.getPoiId());
                // 处理规格品的跳转
                if (spu.isManySku()) {
                    // Multi-SKU goods are not added directly; the listener decides what to do with
                    // them, and with no listener the tap ends here.
                    if (listener == null) {
                        return;
                    }
                    listener.onGoodsSpuAction(poiHelper, spu, index, floatHolder);
                    return;
                }

                // Single-SKU path: the first SKU is the one added, so such a spu must carry a
                // non-empty SKU list.
                OrderManager.getInstance().addToCart(poiHelper.getPoiId(), spu, spu.getSkuList().get(0), null, new ShopCartCallback() {
                    // On success the tapped view is passed to the listener's addFooterView and the
                    // whole list is rebound to show new cart counts.
                    @Override
                    public final void onSuccess(ShopCart cart) {
                        if (PatchProxy.isSupport(new Object[]{cart}, this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{cart}, this, quickRedirect, false, "");
                            return;
                        }
                        if (listener == null) {
                            return;
                        }
                        listener.addFooterView(view);
                        notifyDataSetChanged();
                    }

                    // Errors only surface as a toast when they carry a non-empty message;
                    // otherwise they are silent.
                    @Override
                    public final void onError(ErrorCodeException error) {
                        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "");
                            return;
                        }
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.show(OperationAdapter.this.activity, error.getMessage());
                        }
                    }

                    // Nothing to do once the request settles; success and error already handle the
                    // UI.
                    @Override
                    public final void onFinish() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                            return;
                        }
                    }
                });
            }

            // Hands every add tap to the listener, regardless of SKU count, together with the
            // float holder.
            @Override
            public final void onCartAdd(final GoodsSpu spu, final FloatHolder floatHolder, final int index) {
                if (PatchProxy.isSupport(new Object[]{spu, floatHolder, new Integer(index)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{spu, floatHolder, new Integer(index)}, this, quickRedirect, false, "");
                    return;
                }
                if (listener == null || poiHelper == null) {
                    return;
                }
                listener.onGoodsSpuAction(poiHelper, spu, index, floatHolder);
            }

            // Needs poiHelper for the tracking event; the event is sent before the SKU check, so
            // it fires even when the listener later ignores the tap.
            @Override
            public final void onCartRemove(final GoodsSpu spu, final FloatHolder floatHolder, final int index) {
                if (PatchProxy.isSupport(new Object[]{spu, floatHolder, new Integer(index)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{spu, floatHolder, new Integer(index)}, this, quickRedirect, false, "");
                    return;
                }

                if (poiHelper == null) {
                    return;
                }
                // The index is widened to long so all three values travel as Long in the event or
                // the redirect arguments.
                long poiId = poiHelper.getPoiId();
                long spuId = spu.id;
                long position = index;
                // If CategoryExposeReporter has a redirect installed the event goes there,
                // otherwise it is sent directly through JudasTracker.
                if (PatchProxy.isSupport(new Object[]{new Long(poiId), new Long(spuId), new Long(position)}, null, CategoryExposeReporter.changeQuickRedirect, true, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Long(poiId), new Long(spuId), new Long(position)}, null, CategoryExposeReporter.changeQuickRedirect, true, "");
                } else {
                    JudasTracker.newEvent("", "").put("", Long.valueOf(poiId))
                            .put("", Long.valueOf(spuId)).put("index", Long.valueOf(position)).send();
                }
                // Same split as in onItemClick: multi-SKU goods go to the listener, others go to
                // OrderManager with their first SKU.
                if (spu.isManySku()) {
                    if (listener == null) {
                        return;
                    }
                    listener.onGoodsSpuAction(poiHelper, spu, index, floatHolder);
                    return;
                }
                OrderManager.getInstance().addToCart(poiHelper.getPoiId(), spu, spu.getSkuList().get(0), null, new ShopCartCallback() {
                    // Unlike onItemClick, success here only rebinds the list and adds no footer
                    // view.
                    @Override
                    public final void onSuccess(ShopCart cart) {
                        if (PatchProxy.isSupport(new Object[]{cart}, this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{cart}, this, quickRedirect, false, "");
                            return;
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public final void onError(ErrorCodeException error) {
                        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "");
                            return;
                        }
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            ToastUtils.show(OperationAdapter.this.activity, error.getMessage());
                        }
                    }

                    @Override
                    public final void onFinish() {
                        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
                            return;
                        }
                    }
                });
            }
        };
        this.activity = activity;
    }

    /**
     * Chooses the holder by view type: a header or footer key yields a GoodsSetViewHolder around
     * the stored view; otherwise the item type picks the cell. For example, type 3 gives a
     * one-line cell with holder type 0, type 4 gives a regular cell with holder type 1, and any
     * other type, including 1 for a missing item, gives a regular cell with type 0.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, "");
        }
        BaseRecyclerViewHolder baseRecyclerViewHolder;
        if (getHeaderView(viewType) != null) {
            // HeaderView
            baseRecyclerViewHolder = new GoodsSetViewHolder(getHeaderView(viewType));
        } else if (getFooterView(viewType) != null) {
            // FooterView
            baseRecyclerViewHolder = new GoodsSetViewHolder(getFooterView(viewType));
        } else {
            // item
            switch (viewType) {
                case 3:
                    baseRecyclerViewHolder = new SpuViewHolder(new OperationOneLineCellView(parent.getContext()), 0);
                    break;
                case 4:
                    baseRecyclerViewHolder = new SpuViewHolder(new OperationCellView(parent.getContext()), 1);
                    break;
                default:
                    baseRecyclerViewHolder = new SpuViewHolder(new OperationCellView(parent.getContext()), 0);
                    break;
            }
        }
        return baseRecyclerViewHolder;
    }

    /**
     * Header and footer rows only get full-width, wrap-content layout params. Item rows are bound
     * by position minus the header count, so with 2 headers position 5 binds items[3].
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseRecyclerViewHolder baseRecyclerViewHolder = (BaseRecyclerViewHolder) holder;
        if (PatchProxy.isSupport(new Object[]{baseRecyclerViewHolder, new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseRecyclerViewHolder, new Integer(position)}, this, quickRedirect, false, "");
            return;
        }
        if (baseRecyclerViewHolder == null) {
            return;
        }
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baseRecyclerViewHolder.itemView.setLayoutParams(layoutParams);
            return;
        }

        if (baseRecyclerViewHolder instanceof SpuViewHolder) {
            final SpuViewHolder viewHolder = (SpuViewHolder) baseRecyclerViewHolder;
            final int index = position - getHeaderCount();
            final SpuWrapper spuWrapper = CollectionUtils2.getItem(items, index);
            PoiManager poiManager = poiHelper;
            final CellActionCallback callback = actionCallback;
            String extra = extraTag;
            // Binding may also be redirected through SpuViewHolder's own redirect field, in which
            // case none of the cell setup below runs.
            if (PatchProxy.isSupport(new Object[]{spuWrapper, new Integer(index), poiManager, callback, extra}, viewHolder, SpuViewHolder.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{spuWrapper, new Integer(index), poiManager, callback, extra}, viewHolder, SpuViewHolder.changeQuickRedirect, false, "");
                return;
            }
            // A missing wrapper or spu hides the row rather than leaving stale data visible; the
            // next bind with valid data shows it again.
            if (NullCheckUtil.isNull(spuWrapper) || NullCheckUtil.isNull(spuWrapper.spu)) {
                ViewVisibilityUtil.hide(viewHolder.itemView);
                return;
            }
            ViewVisibilityUtil.show(new View[]{viewHolder.itemView});
            viewHolder.cellView.setPoiHelper(poiManager);
            viewHolder.cellView.setActionCallback(callback);
            // Tapping anywhere on the cell is treated as a spec click, so it opens detail only
            // when listener and poiHelper are both set.
            viewHolder.cellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onSpecClick(spuWrapper.spu, index);
                }
            });
            // exposure arguments depend on the cell type the holder was created with
            if (viewHolder.type == 0) {
                ExposeEntity exposeEntity = viewHolder.exposeEntity;
                exposeEntity.exposeId = String.valueOf(spuWrapper.spu.getId());
                exposeEntity.put("", Long.valueOf(poiManager.getPoiId())).put("product_id", Long.valueOf(spuWrapper.spu.getId()))
                        .put("", Integer.valueOf(spuWrapper.spu.isFreeget ? 1 : 0))
                        .put("activity_id", spuWrapper.spu.isFreeget ? spuWrapper.spu.activityID : "")
                        .put("product_index", Integer.valueOf(index))
                        .put("food_activity_type", Integer.valueOf(spuWrapper.spu.activityType)).put("extra", extra)
                        .put("stid", StatUtils.getStid(spuWrapper.spu.getPicture()));
            } else {
                // Holder type 1 cells send only the poi id, spu id and index, under different keys
                // than type 0.
                ExposeEntity exposeEntity = viewHolder.exposeEntity;
                exposeEntity.exposeId = String.valueOf(spuWrapper.spu.getId());
                exposeEntity.put("", Long.valueOf(poiManager.getPoiId())).put("", Long.valueOf(spuWrapper.spu.getId()))
                        .put("index", Integer.valueOf(index));
            }
            // Data is bound last, after the poi helper and callback are in place on the cell.
            viewHolder.cellView.bindData(spuWrapper.spu, index);
        }
    }

    /**
     * Example: 2 headers, 5 items and 1 footer give 8 rows; a null items list counts as 0.
     */
    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        return getHeaderCount() + CollectionUtils2.size(items) + getFooterCount();
    }

    /**
     * Headers and footers report their stored keys; items report the wrapper's index field, or 1
     * when the wrapper is missing. Example with 2 headers and 5 items: position 7 is a footer and
     * returns footerViews.keyAt(0).
     */
    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "");
        }
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - CollectionUtils2.size(items));
        }
        SpuWrapper spuWrapper = CollectionUtils2.getItem(items, position - getHeaderCount());
        return spuWrapper == null ? 1 : spuWrapper.index;
    }

    /**
     * On a grid, the existing span lookup is wrapped rather than replaced, so header and footer
     * rows fill the whole row while item sizing stays as configured.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, quickRedirect, false, "");
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                        return (int) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "");
                    }
                    // The view type is the link back to headers and footers, since their keys are
                    // the types getItemViewType returns.
                    int viewType = getItemViewType(position);
                    if (getHeaderView(viewType) != null || getFooterView(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    }
                    if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    // Without a previous lookup each item takes one span.
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /*---------------头部尾部区域处理---------------*/

    private boolean isHeaderPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "");
        }
        // True only for the first getHeaderCount() positions; negative positions are never
        // headers.
        return position >= 0 && position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "");
        }
        // Has no upper bound, so any position past the items, including past getItemCount, counts
        // as a footer.
        return position >= getHeaderCount() + CollectionUtils2.size(items);
    }

    /**
     * Despite the parameter name, the argument is a view type key, not an adapter position; an
     * unknown key gives null.
     */
    View getHeaderView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "");
        }
        return headerViews.get(position);
    }

    /**
     * Looks up by view type key as getHeaderView does; null means the type is not a footer.
     */
    View getFooterView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, "");
        }
        return footerViews.get(position);
    }

    /**
     * Copies the given list into items rather than keeping it, so later changes to the caller's
     * list are not seen; a null or empty list leaves the adapter with no goods.
     */
    public final void setItems(List<SpuWrapper> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "");
            return;
        }
        items.clear();
        if (CollectionUtils2.isNotEmpty(list)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        // Guards against a null map, though the constructor always creates one.
        return headerViews == null ? 0 : headerViews.size();
    }

    public int getFooterCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        // Public so callers can see how many footer rows follow the items; 0 when none are stored.
        return footerViews == null ? 0 : footerViews.size();
    }
}

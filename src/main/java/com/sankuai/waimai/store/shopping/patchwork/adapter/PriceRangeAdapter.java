/*
 * Shows the price ranges of the shop-cart patchwork panel as a single-choice list of text chips,
 * and reports when each chip is exposed. The host's PriceRangeCallback supplies the poi id, the
 * page name and the previously selected position, and it is told of each new choice. The adapter
 * owns the items list and one ExposeHelper, and that helper is shared by every view holder. A tap
 * clears the old selection, marks the tapped item, refreshes the views and then calls onSelect;
 * each bind sets the chip's text, selected state and red point, and hands its position to the
 * exposure helper. Every method first asks PatchProxy whether a Robust patch is registered on
 * changeQuickRedirect, and if one is, the patch runs in place of the body.
 */
package com.sankuai.waimai.store.shopping.patchwork.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.expose.ExposeHelper;
import com.sankuai.waimai.store.goods.list.templet.market.view.custom.BorderTextView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.order.OrderManager;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCart;
import com.sankuai.waimai.store.shopping.patchwork.buried.PriceRangeBuried;
import com.sankuai.waimai.store.shopping.patchwork.model.CategoryItem;
import com.sankuai.waimai.store.util.StringUtils2;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.RecyclerItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 购物车价格区间列表适配器
 */
public final class PriceRangeAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Items in display order. The list starts empty and is filled from outside; getItem,
     * getItemCount and the click handler all read this same list.
     */
    public List<CategoryItem> items;
    /**
     * Supplies the poi id, the page name and the selected position, and receives onSelect. The
     * same instance is passed to each view holder.
     */
    @NonNull
    PriceRangeCallback callback;
    /**
     * Built once in the constructor and handed to every view holder, so exposure for any position
     * goes through this one helper.
     */
    @NonNull
    public ExposeHelper<Integer> exposeCallback;

    public PriceRangeAdapter(@NonNull PriceRangeCallback callback) {
        // When a patch handles construction, it returns before any field is set, so items,
        // callback and both listeners stay unset unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false,
                "c74b8cc7a84a47ca0103343771aef94f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false,
                    "c74b8cc7a84a47ca0103343771aef94f");
            return;
        }
        this.items = new ArrayList<CategoryItem>();
        this.callback = callback;
        this.exposeCallback = new ExposeHelper<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onExpose(View view, Integer integer) {
                Object[] objArr = {view, integer};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f6157c8d6fa2f373fdc70a7a4451a8b",
                        4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "9f6157c8d6fa2f373fdc70a7a4451a8b")).booleanValue();
                }
                // A null view or null index skips the report, but true is returned in both
                // branches.
                if (view != null && integer != null) {
                    CategoryItem item = PriceRangeAdapter.this.getItem(integer);
                    if (item != null) {
                        String pageName = PriceRangeAdapter.this.callback.getPageName();
                        long poiId = PriceRangeAdapter.this.callback.getPoiId();
                        String categoryText = item.categoryText;
                        // Exposure report of a price range item
                        Object[] buriedArgs = {pageName, new Long(poiId), integer, categoryText};
                        ChangeQuickRedirect buriedRedirect = PriceRangeBuried.changeQuickRedirect;
                        // The report goes through PriceRangeBuried's own redirect, so a patch on
                        // that class can replace it. Otherwise it is sent here with the poi id,
                        // the zero-based adapter index and the range text.
                        if (PatchProxy.isSupport(buriedArgs, null, buriedRedirect, true,
                                "80bdca687f533554efbc3f081c04eaa5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(buriedArgs, null, buriedRedirect, true,
                                    "80bdca687f533554efbc3f081c04eaa5");
                        } else {
                            JudasTracker.create(pageName, "b_waimai_g096fycd_mv")
                                    .put("poi_id", Long.valueOf(poiId))
                                    .put("index", integer)
                                    .put("price_segment", categoryText).send();
                        }
                    }
                    return true;
                } else {
                    return true;
                }
            }
        };
        setOnItemClickListener(new RecyclerItemListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private void clearSelection() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "3c9f500c43259c62ab6d5bdbf51dd5b2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "3c9f500c43259c62ab6d5bdbf51dd5b2");
                } else {
                    // The loop stops at the first selected item it finds, so only that item is
                    // cleared. Its position is set to callback.getSelectedPosition() before the
                    // return.
                    for (CategoryItem item : PriceRangeAdapter.this.items) {
                        if (item != null && item.selected) {
                            item.selected = false;
                            item.position = PriceRangeAdapter.this.callback.getSelectedPosition();
                            return;
                        }
                    }
                }
            }

            @Override
            public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter,
                                    BaseRecyclerViewHolder baseRecyclerViewHolder, int i, int i1, int i2) {
                Object[] objArr = {baseRecyclerAdapter, baseRecyclerViewHolder, i, Integer.valueOf(i1), Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "212a93001abc872586c22825763542cd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "212a93001abc872586c22825763542cd");
                    return;
                }
                // Example: items are [A selected, B] and the tap is at i = 1. B is fetched and is
                // not selected, so clearSelection unselects A and stores the callback's selected
                // position in A.position. B then becomes selected, the views refresh and
                // onSelect(B, 1) fires.
                CategoryItem item = PriceRangeAdapter.this.getItem(i);
                if (item == null) {
                    return;
                }
                // Tapping the chip that is already selected does nothing, so onSelect is never
                // repeated for the same range.
                if (item.selected) {
                    return;
                }
                // The flags change before notifyItemsChanged so that rebinding shows the new
                // selection. onSelect comes last, after the list already reflects the choice.
                clearSelection();
                item.selected = true;
                PriceRangeAdapter.this.notifyItemsChanged();
                PriceRangeAdapter.this.callback.onSelect(item, i);
            }
        });
    }

    /**
     * Range handling is left to CollectionUtils2.get; every caller here treats a null result as no
     * item.
     */
    public final CategoryItem getItem(final int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "7a70850176bd5570ee0cfbc7c540fc9b", 4611686018427387904L)) {
            return (CategoryItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "7a70850176bd5570ee0cfbc7c540fc9b");
        }
        return CollectionUtils2.get(this.items, index);
    }

    @Override
    public int getItemViewType(final int position) {
        // There is only one layout, so every position shares view type 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "5928d9c34184756d111abe42c35244d4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "5928d9c34184756d111abe42c35244d4")).intValue();
        }
        return items.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "040bf192e075116270658242ac4f9581", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "040bf192e075116270658242ac4f9581");
        }
        // Each chip is inflated from the price-range item layout and is given the adapter's shared
        // exposure helper and callback.
        final View itemView = StringUtils2.inflate(parent.getContext(),
                R.layout.wm_st_shopcart_patchwork_price_range_item, parent, false);
        return new PriceRangeViewHolder(itemView, exposeCallback, this.callback);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        Object[] objArr = {holder, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                "c78d70a4262f31f6b97497fab039ab52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                    "c78d70a4262f31f6b97497fab039ab52");
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates PriceRangeViewHolder. A null
        // item is ignored inside bind.
        if (holder != null) {
            ((PriceRangeViewHolder) holder).bind(getItem(position), position);
        }
    }

    /**
     * Holds one bordered text chip and shows a CategoryItem's range text, its selected state and
     * its cart red point.
     */
    public static final class PriceRangeViewHolder extends BaseRecyclerViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        BorderTextView priceView;
        @NonNull
        ExposeHelper<Integer> exposeCallback;
        @NonNull
        PriceRangeCallback callback;

        public PriceRangeViewHolder(final View itemView, @NonNull ExposeHelper<Integer> expose, @NonNull PriceRangeCallback callbackRef) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView, expose, callbackRef}, this, changeQuickRedirect, false,
                    "8752d785b354be2c8071ff15a87bb71d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{itemView, expose, callbackRef}, this, changeQuickRedirect, false,
                        "8752d785b354be2c8071ff15a87bb71d");
                return;
            }
            // This is a second patch point. If it is patched, the patch sets priceView instead of
            // findViewById, but expose and callback are still stored below.
            Object[] initArgs = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(initArgs, this, changeQuickRedirect2, false,
                    "cf937d287fc7f7e48ca71a5459b65a8d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(initArgs, this, changeQuickRedirect2, false,
                        "cf937d287fc7f7e48ca71a5459b65a8d");
            } else {
                this.priceView = (BorderTextView) itemView.findViewById(R.id.tv_price_range);
            }
            this.exposeCallback = expose;
            this.callback = callbackRef;
        }

        /**
         * A null item leaves the recycled view showing whatever it showed before.
         */
        public final void bind(final CategoryItem item, final int position) {
            Object[] objArr = {item, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                    "1910e21f9e735169e7528eacba055437", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "1910e21f9e735169e7528eacba055437");
            } else if (item != null) {
                this.priceView.setText(item.categoryText);
                this.priceView.setSelected(item.selected);
                // Exposure is keyed by adapter position, and the adapter's onExpose resolves that
                // position back to an item.
                this.exposeCallback.expose(this.priceView, Integer.valueOf(position));
                this.priceView.setRedPointStatus(hasRedPoint(item.spus));
            }
        }

        private boolean hasRedPoint(final List<GoodsSpu> spus) {
            boolean redPoint = false;
            Object[] objArr = {spus};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                    "383c0e7d3150a51d4bc151360c205332", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "383c0e7d3150a51d4bc151360c205332")).booleanValue();
            }
            // The red point shows only when a cart exists for the callback's poi id and reports
            // that it contains this range's spus. With no cart, there is no red point.
            ShopCart shopCart = OrderManager.getInstance().getShopCart(this.callback.getPoiId());
            if (shopCart != null && shopCart.containsSpus(spus)) {
                redPoint = true;
            }
            return redPoint;
        }
    }

}

/*
 * Adapts a list of DeDuplicate items for a RecyclerView laid out as header rows, then data rows,
 * then footer rows. RecyclerDataStore supplies only the header and footer counts and the footer
 * state, not views. getItemViewType maps a position to type 1 (header), 2 (footer) or a subclass
 * type from getPoiViewType, and records the subclass types so onCreateViewHolder can hand them to
 * createViewHolderForType; onBindViewHolder then dispatches on the holder's class. setData and
 * appendData run deduplication before notifying, and appendData and updateFooter write a footer
 * type into the store before refreshing the footer rows. Most methods first ask
 * PatchProxy.isSupport and, when it answers true, return what PatchProxy.accessDispatch gives
 * instead of running their own body.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FoodReunionPresenter;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.DeDuplicate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses supply getPoiViewType and bindPoiItem, and override createViewHolderForType for every
 * type getPoiViewType can return, since the default here yields null.
 */
public abstract class PoiListAdapter<T extends DeDuplicate> extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Data rows in display order. setData stores the caller's list object itself, so later
     * appendData and removeItem calls change that caller's list as well.
     */
    protected ArrayList<T> items; // 数据列表

    protected RecyclerDataStore dataStore; // 纯粹的RecyclerData数据存储封装类，无View的构造
    protected Context context;

    // view types returned by getPoiViewType, created through createViewHolderForType
    private Set<Integer> viewTypes;

    private int headerViewType;
    private int footerViewType;

    public PoiListAdapter(@Nullable Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy handles the constructor, the early return leaves items, dataStore and
        // viewTypes null and both view type fields 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6aa646e3dd33d98d7294381f29494edf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6aa646e3dd33d98d7294381f29494edf");
            return;
        }
        // These values equal the literal header type 1 and footer type 2 that getItemViewType
        // returns and onCreateViewHolder matches.
        this.headerViewType = 1;
        this.footerViewType = 2;
        // All collections start empty, so a new adapter reports 0 rows until data or store entries
        // are added.
        this.items = new ArrayList();
        this.context = context;
        this.dataStore = new RecyclerDataStore();
        this.viewTypes = new HashSet();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8ce871a980003b4ec8ad6b167f912f12", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8ce871a980003b4ec8ad6b167f912f12");
        } else if (this.viewTypes.contains(Integer.valueOf(i))) {
            return createViewHolderForType(viewGroup, i);
        } else {
            if (i == 1) {
                Object[] objArr2 = {viewGroup, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b1b0adc25fde1f183f7b51c07cb88b82", 4611686018427387904L)) {
                    return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b1b0adc25fde1f183f7b51c07cb88b82");
                }
                // The header is inflated with the adapter's own context, while the footer below
                // uses the parent view's context.
                return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wm_page_home_self_delivery_poilist_header, viewGroup, false));
            } else if (i == 2) {
                Object[] objArr3 = {viewGroup, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "5c0034daa48d0c8edc87a015bf17e19b", 4611686018427387904L)) {
                    return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "5c0034daa48d0c8edc87a015bf17e19b");
                }
                return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_page_home_view_poi_list_footer, viewGroup, false));
            } else {
                // Any other type that was never recorded yields no holder.
                return null;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41d6753316d06aa7181777907b32cd42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41d6753316d06aa7181777907b32cd42");
            return;
        }
        // For data rows the check subtracts the header count from i, and bindPoiItem receives the
        // raw adapter position i, so implementations convert it themselves, for example with
        // getDataPosition.
        if (viewHolder instanceof FoodReunionPresenter.FoodReunionViewHolder) {
            // whether the position belongs to the data section
            boolean isDataPosition = false;
            Object[] objArr2 = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fa281917d06fe85c22424d7f37d87ad2", 4611686018427387904L)) {
                isDataPosition = ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fa281917d06fe85c22424d7f37d87ad2")).booleanValue();
            } else if (this.dataStore != null) {
                int dataPosition = i - this.dataStore.getHeaderCount();
                if (dataPosition >= -1 && dataPosition < this.items.size()) {
                    isDataPosition = true;
                }
            }
            if (isDataPosition) {
                bindPoiItem((FoodReunionPresenter.FoodReunionViewHolder) viewHolder, i);
                return;
            }
        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            Object[] objArr2 = {headerViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ef00405c90340f7224c60e42099c75a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ef00405c90340f7224c60e42099c75a7");
            } else if (this.dataStore != null && i < this.dataStore.getHeaderCount()) {
                Object[] objArr3 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = HeaderViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, headerViewHolder, changeQuickRedirect4, false, "883c078c6e019e000ae48e3412cf6b15", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, headerViewHolder, changeQuickRedirect4, false, "883c078c6e019e000ae48e3412cf6b15");
                } else {
                    Object[] objArr4 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = HeaderViewHolder.changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr4, headerViewHolder, changeQuickRedirect5, false, "34856bf3c16dbd95c178c126ae2a5ce9", 4611686018427387904L)) {
                        // header spans the whole row in a staggered layout
                        ViewGroup.LayoutParams layoutParams = headerViewHolder.itemView.getLayoutParams();
                        if (layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(objArr4, headerViewHolder, changeQuickRedirect5, false, "34856bf3c16dbd95c178c126ae2a5ce9");
                }
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            Object[] objArr2 = {footerViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "92212c78ecb7b0c1637133cef5963722", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "92212c78ecb7b0c1637133cef5963722");
                return;
            }
            // Nothing is bound for a footer without a store or item list.
            if (this.dataStore == null || this.items == null) {
                return;
            }
            // Index among the footer rows: with 1 header and 10 items, adapter position 11 gives
            // 0, the first entry of the store's footerItems.
            int footerPosition = i - this.dataStore.getHeaderCount() - this.items.size();
            if (footerPosition >= 0) {
                footerViewHolder.bindPosition(footerPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02ffb3b140c392972dd724d1be83686f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02ffb3b140c392972dd724d1be83686f")).intValue();
        }
        // Total rows are data plus headers plus footers; for example 1 header, 10 items and 1
        // footer give 12. Without a dataStore only the data rows count.
        int size = this.items != null ? this.items.size() + 0 : 0;
        if (this.dataStore != null) {
            return size + this.dataStore.getHeaderCount() + this.dataStore.getFooterCount();
        }
        return size;
    }

    /**
     * Number of data rows only, 0 when items is null.
     */
    public final int getDataCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3456aee9cec413effe0ff3cee70fecd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3456aee9cec413effe0ff3cee70fecd")).intValue();
        }
        return this.items != null ? this.items.size() : 0;
    }

    public final int getDataPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f1e229c6bd934af0af88881f7f6297c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f1e229c6bd934af0af88881f7f6297c")).intValue();
        } else if (this.items == null || this.dataStore == null || i < getHeaderCount() || i >= this.items.size() + getHeaderCount()) {
            return -1;
        } else {
            int headerCount = i - getHeaderCount();
            return headerCount < this.items.size() ? headerCount : -1;
        }
    }

    public final boolean isHeaderPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa074efa9534f81efd9090af21f25515", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa074efa9534f81efd9090af21f25515")).booleanValue();
        }
        // With no headers no position counts as a header.
        return i < getHeaderCount();
    }

    public final boolean isFooterPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d24ac9af9c1020010ed9909bcd364bd", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d24ac9af9c1020010ed9909bcd364bd")).booleanValue();
        }
        // Positions after the data rows and before the end. The last test excludes position 0 even
        // when there are no headers or data. With 1 header, 10 items and 1 footer only position 11
        // qualifies.
        return i >= getHeaderCount() + getDataCount() && i < getItemCount() && i > 0;
    }

    /**
     * Returns 0 without a dataStore, so callers can use it without checking the store.
     */
    private int getHeaderCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c1c9165cbb07a2aa5b1d716a69372c17", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c1c9165cbb07a2aa5b1d716a69372c17")).intValue();
        }
        return this.dataStore != null ? this.dataStore.getHeaderCount() : 0;
    }

    public final void setData(ArrayList<T> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81af1dbd2cbf1e41f6ad22b1f70abfc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81af1dbd2cbf1e41f6ad22b1f70abfc3");
        } else if (arrayList != null) {
            this.items = arrayList;
            deduplicate();
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the store with exactly one footer entry, a fresh RecyclerData, and calls no notify
     * method, so the RecyclerView learns of it only at a later notify such as the one in
     * updateFooter.
     */
    public final void resetFooterState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08cfe095acec1dadfea54f96bf363c04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08cfe095acec1dadfea54f96bf363c04");
            return;
        }
        RecyclerDataStore recyclerDataStore = this.dataStore;
        if (recyclerDataStore != null) {
            RecyclerDataStore recyclerDataStore2 = this.dataStore;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = RecyclerDataStore.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, recyclerDataStore2, changeQuickRedirect3, false, "71621afe38145b49a30b50347572bf32", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, recyclerDataStore2, changeQuickRedirect3, false, "71621afe38145b49a30b50347572bf32");
            } else {
                // Clearing first keeps repeated resets from piling up footer entries.
                recyclerDataStore2.footerItems.clear();
            }
            // add a single default footer entry
            RecyclerDataStore recyclerDataStore3 = this.dataStore;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = RecyclerDataStore.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, recyclerDataStore3, changeQuickRedirect4, false, "f78a81766fad607161f3e479ca51c412", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, recyclerDataStore3, changeQuickRedirect4, false, "f78a81766fad607161f3e479ca51c412");
                return;
            }
            Object[] objArr4 = {new RecyclerData()};
            ChangeQuickRedirect changeQuickRedirect5 = RecyclerDataStore.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, recyclerDataStore3, changeQuickRedirect5, false, "2b253be22dea3da5c925d5a3ca49c12c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, recyclerDataStore3, changeQuickRedirect5, false, "2b253be22dea3da5c925d5a3ca49c12c");
                return;
            }
            recyclerDataStore3.footerItems.add(new RecyclerData());
        }
    }

    /**
     * The old size is taken before adding so the inserted range starts at the old end, after the
     * headers. Deduplication can drop new or old entries, so only net growth is notified. For
     * example, 10 items plus 5 appended that deduplicate to 13 notifies 3 inserted at 10 when
     * there is no header. The call is ignored if either list is null.
     */
    public final void appendData(ArrayList<T> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8df718d8c30292857e8233af2b6038cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8df718d8c30292857e8233af2b6038cd");
        } else if (arrayList != null && this.items != null) {
            int size = this.items.size();
            this.items.addAll(arrayList);
            deduplicate();
            if (this.items.size() > size) {
                notifyItemRangeInserted(getHeaderCount() + size, this.items.size() - size);
            }
            // Every append that reaches this point sets footer type 2, which bindPosition shows
            // with both the progress bar and the info text hidden.
            updateFooter(2);
        }
    }

    /**
     * Writes type i into every footer entry, then refreshes only the footer rows. With 1 header,
     * 10 items and 1 footer that is the range starting at 11 with length 1. Without a dataStore or
     * items nothing happens.
     */
    public final void updateFooter(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e84e4b8ff1b2ac2c72325bc25973336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e84e4b8ff1b2ac2c72325bc25973336");
            return;
        }
        RecyclerDataStore recyclerDataStore = this.dataStore;
        if (recyclerDataStore != null && this.items != null) {
            setFooterState(i);
            notifyItemRangeChanged(this.dataStore.getHeaderCount() + this.items.size(), this.dataStore.getFooterCount());
        }
    }

    private void deduplicate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "760f73e85c66635d0ea0dbf0c5c98d14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "760f73e85c66635d0ea0dbf0c5c98d14");
        } else {
            // The list is handed to DeDuplicate.deleteDuplicate and the same list object stays in
            // items, so any removal happens on this list; setData and appendData read the size
            // only after this call.
            DeDuplicate.deleteDuplicate(this.items);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9c0490d23a3a20873fc034e325a553f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9c0490d23a3a20873fc034e325a553f");
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup already installed is kept and consulted, so span sizes configured before
            // attaching still decide each row's width.
            final GridLayoutManager.SpanSizeLookup previousLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final int getSpanSize(int position) {
                    Object[] objArr = {Integer.valueOf(position)};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de4459d2fcfb9020a72df091656e629f", 4611686018427387904L)) {
                        if (!PoiListAdapter.this.isHeaderPosition(position)) {
                            PoiListAdapter.this.isFooterPosition(position);
                        }
                        if (previousLookup != null) {
                            return previousLookup.getSpanSize(position);
                        }
                        // With no earlier lookup, every row takes one span.
                        return 1;
                    }
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de4459d2fcfb9020a72df091656e629f")).intValue();
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    private void setFooterState(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1593c1282758e867832dab88b25dd48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1593c1282758e867832dab88b25dd48");
        } else if (this.dataStore == null) {
        } else {
            // The store writes this type into each footer entry; FooterViewHolder.bindPosition
            // reads it back per entry.
            this.dataStore.setFooterType(i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d9ae0558505703e976d5820897c71901", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d9ae0558505703e976d5820897c71901")).intValue();
        } else if (this.dataStore == null) {
            // Without a dataStore every position reports -1, which onCreateViewHolder answers with
            // null unless -1 was recorded from getPoiViewType.
            return -1;
        } else {
            RecyclerDataStore recyclerDataStore = this.dataStore;
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = RecyclerDataStore.changeQuickRedirect;
            boolean hasFooter = false;
            // Header type 1 is returned only when the store has header entries and i lies among
            // them.
            if ((PatchProxy.isSupport(objArr2, recyclerDataStore, changeQuickRedirect3, false, "82788a79250f0f88984ca6ca7cebc9b6", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, recyclerDataStore, changeQuickRedirect3, false, "82788a79250f0f88984ca6ca7cebc9b6")).booleanValue() : recyclerDataStore.headerItems.size() > 0) && i < this.dataStore.getHeaderCount()) {
                return 1;
            }
            RecyclerDataStore recyclerDataStore2 = this.dataStore;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = RecyclerDataStore.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, recyclerDataStore2, changeQuickRedirect4, false, "de2d2787e0c5d6e01beb9295eb79b26e", 4611686018427387904L)) {
                hasFooter = ((Boolean) PatchProxy.accessDispatch(objArr3, recyclerDataStore2, changeQuickRedirect4, false, "de2d2787e0c5d6e01beb9295eb79b26e")).booleanValue();
            } else if (recyclerDataStore2.footerItems.size() > 0) {
                hasFooter = true;
            }
            // Footer type 2 covers positions from the end of the data rows to the end of the
            // adapter, and only while footer entries exist.
            if (hasFooter && i >= this.dataStore.getHeaderCount() + this.items.size() && i < getItemCount()) {
                return 2;
            }
            // The remaining positions get the subclass type for their data index, which is -1 when
            // out of range. The type is recorded so onCreateViewHolder routes it to
            // createViewHolderForType. RecyclerView asks for a position's type before it creates a
            // holder for that type, and that order makes the lookup in onCreateViewHolder work.
            int poiViewType = getPoiViewType(getDataPosition(i));
            this.viewTypes.add(Integer.valueOf(poiViewType));
            return poiViewType;
        }
    }

    /**
     * Default returns null; a subclass that returns types from getPoiViewType overrides this to
     * build holders for them.
     */
    public RecyclerView.ViewHolder createViewHolderForType(ViewGroup viewGroup, int i) {
        return null;
    }

    /**
     * Receives a data index from getDataPosition, which can be -1.
     */
    public abstract int getPoiViewType(int i);

    /**
     * Receives the adapter position with headers included, not the data index.
     */
    public abstract void bindPoiItem(FoodReunionPresenter.FoodReunionViewHolder foodReunionViewHolder, int i);

    public final void removeItem(T item, int i) {
        Object[] objArr = {item, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7471ce7325eb851245cb4c717ac8885c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7471ce7325eb851245cb4c717ac8885c");
            return;
        }
        // ArrayList.remove(Object) drops the first element equal to item. i is the caller's
        // adapter position and is used as given for both notifications.
        this.items.remove(item);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, getItemCount());
    }

    /**
     * Wraps the inflated header layout; onBindViewHolder only adjusts its span and binds no
     * content.
     */
    public final class HeaderViewHolder<H> extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HeaderViewHolder(View view) {
            super(view);
            Object[] objArr = {PoiListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7acf50b0dcb8f2d7e3ad4ac7b7be6eb0", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7acf50b0dcb8f2d7e3ad4ac7b7be6eb0");
            }
        }
    }

    /**
     * Holds the progress bar and the info and retry texts of the footer layout; bindPosition sets
     * their visibility and text according to the footer type.
     */
    public final class FooterViewHolder<H> extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView infoText;
        public View progressBar;
        public TextView retryText;

        public FooterViewHolder(View view) {
            super(view);
            Object[] objArr = {PoiListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad14426c1457c08f4797c562447d3bd1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad14426c1457c08f4797c562447d3bd1");
                return;
            }
            // Color 0 is fully transparent, so the list background shows through the footer.
            view.setBackgroundColor(0);
            this.progressBar = view.findViewById(R.id.pull_to_load_progress);
            this.infoText = (TextView) view.findViewById(R.id.txt_poiList_footer_info);
            this.retryText = (TextView) view.findViewById(R.id.txt_poiList_footer_retry);
            // The progress bar's parent container is forced to 90 dp, converted to pixels for the
            // current screen.
            View parentView = (View) this.progressBar.getParent();
            if (parentView != null) {
                ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
                layoutParams.height = DisplayUtils.dp2px(view.getContext(), 90.0f);
                parentView.setLayoutParams(layoutParams);
            }
        }

        /**
         * i is an index into the store's footerItems, computed in onBindViewHolder from the
         * adapter position.
         */
        public final void bindPosition(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c3f43804826204fec18ba673f48d58b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c3f43804826204fec18ba673f48d58b");
            } else if (PoiListAdapter.this.dataStore != null) {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "20269840580cf7a6ae60cfde2b66c341", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "20269840580cf7a6ae60cfde2b66c341");
                } else {
                    // Footers span every column in a StaggeredGridLayoutManager, the same as
                    // headers.
                    ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                    if (layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                    }
                }
                // footer type of the footer entry at this index, -1 if absent
                RecyclerDataStore recyclerDataStore = PoiListAdapter.this.dataStore;
                Object[] objArr3 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = RecyclerDataStore.changeQuickRedirect;
                int footerType;
                if (PatchProxy.isSupport(objArr3, recyclerDataStore, changeQuickRedirect4, false, "438f105dfbc2f63179ea9a4a77d06a71", 4611686018427387904L)) {
                    footerType = ((Integer) PatchProxy.accessDispatch(objArr3, recyclerDataStore, changeQuickRedirect4, false, "438f105dfbc2f63179ea9a4a77d06a71")).intValue();
                } else {
                    // Type of footer entry i, or -1 when the list or that entry is null.
                    footerType = (recyclerDataStore.footerItems != null && recyclerDataStore.footerItems.get(i) != null) ? recyclerDataStore.footerItems.get(i).type : -1;
                }
                // Type 0, -1 and any other unlisted type leave the views as they were. 1 shows the
                // progress bar with the loading text, 2 hides both views, 3 shows the empty
                // message without progress, and 4 shows the scroll-up text without progress.
                if (footerType != 0) {
                    switch (footerType) {
                        case 1:
                            this.progressBar.setVisibility(View.VISIBLE);
                            this.infoText.setVisibility(View.VISIBLE);
                            this.infoText.setText(R.string.wm_page_poiList_footer_loading);
                            return;
                        case 2:
                            this.progressBar.setVisibility(View.GONE);
                            this.infoText.setVisibility(View.GONE);
                            this.infoText.setText(R.string.wm_page_poiList_footer_scroll_up_for_more);
                            return;
                        case 3:
                            this.progressBar.setVisibility(View.GONE);
                            this.infoText.setVisibility(View.VISIBLE);
                            this.infoText.setText(R.string.wm_page_food_reunion_refresh_empty_noPoi_message);
                            break;
                        case 4:
                            this.progressBar.setVisibility(View.GONE);
                            this.infoText.setVisibility(View.VISIBLE);
                            this.infoText.setText(R.string.wm_page_poiList_footer_scroll_up_for_more);
                            return;
                    }
                }
            }
        }
    }
}

/*
 * Feeds a RecyclerView section with one flat list of rows for a goods category. Each category
 * contributes a category header, then an activity header if the category has activity text, then
 * one row per goods item. setCategoryData replaces the whole list, while prependCategory and
 * appendSpus grow it at the top or bottom and report only the inserted range through the wrapped
 * adapter. Each row's type picks the holder that is created, and bindViewHolder casts the holder
 * back by that same type before filling it. updateSelection, setCategoryData and bindViewHolder
 * share the selected goods id and a highlight flag, and the highlight is dropped once the selected
 * row has been bound. Most methods first ask PatchProxy whether to route the call through
 * PatchProxy.accessDispatch, and if so they skip the body below.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.store.goods.list.templet.market.view.goods.CategoryHeaderHolder;
import com.sankuai.waimai.store.goods.list.templet.market.view.goods.SlogenHeaderHolder;
import com.sankuai.waimai.store.goods.list.templet.v66.holder.GoodsListViewHolder;
import com.sankuai.waimai.store.goods.list.templet.v66.view.GoodsListView;
import com.sankuai.waimai.store.goods.list.templet.v66.view.SlogenHeaderView;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.util.StatUtils;
import com.sankuai.waimai.store.widgets.recycler.BaseSectionAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;
import com.sankuai.waimai.store.widgets.recycler.WrappedRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Each row in items is an Item whose type picks the holder: 1 for goods, 2 for the category
 * header, 3 for the activity header. headerItems keeps only type 2 rows, so categories can be
 * looked up without scanning goods.
 */
public final class GoodsSectionAdapter extends BaseSectionAdapter<BaseRecyclerViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rows in display order. Positions here are list positions and are converted with
     * toAdapterPosition before any range notification.
     */
    public List<Item> items;
    /**
     * Category header rows added by setCategoryData and prependCategory. Activity headers and
     * goods rows are not added here, and clear and setCategoryData empty it.
     */
    private List<Item> headerItems;
    private GoodsListView.Listener listener;
    private Context context;
    /**
     * Used only by appendSpus and prependCategory for range-insert notifications, so it must be
     * assigned before either is called. Other changes go through notifyDataSetChanged.
     */
    public WrappedRecyclerAdapter recyclerAdapter;

    /**
     * Id of the goods row drawn as selected; clear resets it to -1.
     */
    private long selectedId;
    /**
     * One-shot flag. bindViewHolder passes it to the selected row and then clears it, so the
     * highlight shows only on the first bind until updateSelection or setCategoryData sets it
     * again.
     */
    private boolean highlighted;

    public GoodsSectionAdapter(Context context, GoodsListView.Listener listener) {
        Object[] objArr = {context, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8281698e40f25b42a8490d718fa5511f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8281698e40f25b42a8490d718fa5511f");
            return;
        }
        // Both lists start empty, so getItemCount is 0 and isEmpty is true until data is set.
        this.items = new ArrayList();
        this.headerItems = new ArrayList();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The row count is the size of items, and header rows count as rows.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c56f222a6ec073b0bc662fff4036ea4c", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c56f222a6ec073b0bc662fff4036ea4c")).intValue() : CollectionUtils.size(this.items);
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "190caaf6bde1a52ef28b3b614338d3e8", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "190caaf6bde1a52ef28b3b614338d3e8")).intValue();
        }
        // A position with no item yields type 0, which onCreateViewHolder does not handle and
        // answers with null.
        Item item = CollectionUtils.get(this.items, i);
        if (item == null) {
            return 0;
        }
        return item.type;
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b397523567d4da5334428a57af403c2b", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b397523567d4da5334428a57af403c2b");
        }
        // Types 1, 2 and 3 map to the goods, category header and activity header holders.
        // bindViewHolder casts by the same numbers, so a new type must be added in both places.
        switch (i) {
            case 1:
                return new GoodsListViewHolder(this.context, viewGroup, this.listener);
            case 2:
                return new CategoryHeaderHolder(this.context, viewGroup, this.listener, true);
            case 3:
                return new SlogenHeaderHolder(viewGroup);
            default:
                return null;
        }
    }

    public final Item getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9779fb96dcf40044b4764f82ed3b21b5", 4611686018427387904L)) {
            return (Item) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9779fb96dcf40044b4764f82ed3b21b5");
        }
        return CollectionUtils.get(this.items, i);
    }

    public final boolean containsCategory(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5119f496cd4217045ef7cda61c1d4b1b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5119f496cd4217045ef7cda61c1d4b1b")).booleanValue();
        }
        // Only category header rows are checked, with GoodsPoiCategory.equals, so a category
        // present only as goods rows is not reported.
        for (Item item : this.headerItems) {
            if (item.category.equals(goodsPoiCategory)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void bindViewHolder(BaseRecyclerViewHolder cVar, int i) {
        Object[] objArr = {cVar, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "48ebb43c775fcb9bb89448b87e5cc143", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "48ebb43c775fcb9bb89448b87e5cc143");
            return;
        }
        // A position with no item returns without touching the holder.
        Item item = getItem(i);
        if (item == null) {
            return;
        }
        // A row is selected when its goods id equals selectedId. Header rows carry no spu and are
        // never selected.
        boolean z = item.spu != null && item.spu.getId() == this.selectedId;
        if (item.type == 1) {
            GoodsListViewHolder goodsListViewHolder = (GoodsListViewHolder) cVar;
            int findFirstGoodsPosition = findFirstGoodsPosition();
            GoodsSpu goodsSpu = item.spu;
            GoodsPoiCategory goodsPoiCategory = item.category;
            boolean z2 = this.highlighted;
            // Gives the 1-based index among goods, counted from the first goods row. With rows
            // [category header, activity header, goods, goods], the first goods row is at 2, so
            // position 2 gives 1 and position 3 gives 2. Results at or below 0 are clamped to 0.
            int i2 = (i - findFirstGoodsPosition) + 1;
            if (i2 <= 0) {
                i2 = 0;
            }
            Object[] objArr2 = {goodsSpu, goodsPoiCategory, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect3 = GoodsListViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, goodsListViewHolder, changeQuickRedirect3, false, "499c2fcdeb49a62540da2318a46088d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, goodsListViewHolder, changeQuickRedirect3, false, "499c2fcdeb49a62540da2318a46088d8");
            } else if (!NullCheckUtil.isAnyNull(goodsSpu, goodsPoiCategory)) {
                goodsListViewHolder.category = goodsPoiCategory;
                goodsListViewHolder.spu = goodsSpu;
                goodsListViewHolder.position = 9999;
                // Selection state is set before bind, so the cell draws with the current selected
                // and highlighted flags.
                goodsListViewHolder.cellView.setSelectState(z, z2);
                goodsListViewHolder.cellView.bind(goodsListViewHolder.spu, goodsListViewHolder.category, i, i2);
                Object[] objArr3 = {goodsSpu, goodsPoiCategory, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect4 = GoodsListViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, goodsListViewHolder, changeQuickRedirect4, false, "38801008f396c6039e73a42b7d7049d4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, goodsListViewHolder, changeQuickRedirect4, false, "38801008f396c6039e73a42b7d7049d4");
                } else {
                    // exposure report of the bound goods
                    Map<String, Object> params = goodsListViewHolder.listener.getReportParams(goodsPoiCategory, goodsSpu);
                    // sku_id comes from the first sku of the goods. sg_spu_tag is 1 for free-get
                    // goods and 0 otherwise. activity_id holds the activity id only for free-get
                    // goods and is an empty string for the rest.
                    params.put("sku_id", goodsSpu.getSkuList().get(0).getSkuId());
                    params.put("sg_spu_tag", Integer.valueOf(goodsSpu.isFreeget ? 1 : 0));
                    params.put("activity_id", goodsSpu.isFreeget ? goodsSpu.activityID : "");
                    params.put("food_activity_type", goodsSpu.activityType);
                    params.put("stid", StatUtils.getStid(goodsSpu.getPicture()));
                    // The exposure event is sent on each bind that reaches this branch, so a row
                    // bound again after scrolling reports again.
                    JudasTracker.exposure(goodsListViewHolder.context, "b_Wl3cp").params(params).commit();
                }
            }
            // The first bind of the selected row consumes the highlight. Later binds of that row
            // show selection without highlight.
            if (z && this.highlighted) {
                this.highlighted = false;
            }
        } else if (item.type == 2) {
            ((CategoryHeaderHolder) cVar).bind(item.category);
        } else if (item.type == 3) {
            // Activity header rows reuse the category. The text is filled only when the category
            // has activity text, the same rule createActivityHeader used to add the row.
            SlogenHeaderHolder slogenHeaderHolder = (SlogenHeaderHolder) cVar;
            PoiCategory poiCategory = item.category;
            Object[] objArr4 = {poiCategory};
            ChangeQuickRedirect changeQuickRedirect5 = SlogenHeaderHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr4, slogenHeaderHolder, changeQuickRedirect5, false, "23690790306d144dd500c0cc2c79ae8f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, slogenHeaderHolder, changeQuickRedirect5, false, "23690790306d144dd500c0cc2c79ae8f");
            } else if (poiCategory == null) {
            } else {
                // Without activity text the method returns, and the view keeps whatever it showed
                // before.
                if (poiCategory.activityInfo == null || TextUtils.isEmpty(poiCategory.activityInfo.activityText)) {
                    return;
                }
                SlogenHeaderView slogenHeaderView = (SlogenHeaderView) slogenHeaderHolder.itemView;
                StoreActivityInfo storeActivityInfo = poiCategory.activityInfo;
                Object[] objArr5 = {storeActivityInfo};
                ChangeQuickRedirect changeQuickRedirect6 = SlogenHeaderView.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr5, slogenHeaderView, changeQuickRedirect6, false, "77e8fb9cfe84edb6c27ce2ae2fe9cd50", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr5, slogenHeaderView, changeQuickRedirect6, false, "77e8fb9cfe84edb6c27ce2ae2fe9cd50");
                } else if (storeActivityInfo == null || slogenHeaderView.activityTextView == null) {
                } else {
                    slogenHeaderView.activityTextView.setText(storeActivityInfo.activityText);
                }
            }
        }
    }

    /**
     * Stores the selected id and highlight flag, then refreshes all rows so the old and new
     * selections are both redrawn. bindViewHolder clears the highlight later.
     */
    public final void updateSelection(long j, boolean z) {
        Object[] objArr = {new Long(j), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "876bf58eb3279d5e3dbf2b211a2eec9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "876bf58eb3279d5e3dbf2b211a2eec9e");
            return;
        }
        if (z) {
            this.highlighted = true;
        } else {
            this.highlighted = false;
        }
        this.selectedId = j;
        notifyDataSetChanged();
    }

    public final int findPositionById(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d394b8ea60ccbaa684b3f54ec9328355", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d394b8ea60ccbaa684b3f54ec9328355")).intValue();
        }
        // Linear scan from the top. Returns the adapter position of the first goods row with id j,
        // or -1 when no row matches.
        for (int i = 0; i < this.items.size(); i++) {
            Item item = this.items.get(i);
            if (item != null && item.spu != null && item.spu.getId() == j) {
                return toAdapterPosition(i);
            }
        }
        return -1;
    }

    public final void setCategoryData(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list, long j, boolean z) {
        Object[] objArr = {goodsPoiCategory, list, new Long(j), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41df61c85f254b72a59c72de1ace74b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41df61c85f254b72a59c72de1ace74b8");
            return;
        }
        // Old rows are dropped before the input is checked. An empty list or null category leaves
        // the adapter empty and refreshed, with selectedId and highlighted unchanged.
        this.items.clear();
        this.headerItems.clear();
        if (CollectionUtils.isEmpty(list) || goodsPoiCategory == null) {
            notifyDataSetChanged();
            return;
        }
        // Example: a category with activity text and two goods yields items [type 2, type 3,
        // goods, goods], and headerItems holds only the first row.
        Item item = new Item(goodsPoiCategory, 2);
        this.items.add(item);
        this.headerItems.add(item);
        Item createActivityHeader = createActivityHeader(goodsPoiCategory);
        if (createActivityHeader != null) {
            this.items.add(createActivityHeader);
        }
        this.items.addAll(buildSpuItems(goodsPoiCategory, list));
        this.selectedId = j;
        this.highlighted = z;
        notifyDataSetChanged();
    }

    @Override
    public final boolean isEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Empty means no rows at all. After setCategoryData with a non-null category and a
        // non-empty list, at least the category header exists.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fea634787019c4fa6da35a2b5885070", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fea634787019c4fa6da35a2b5885070")).booleanValue() : this.items.isEmpty();
    }

    private Item createActivityHeader(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dd41dd0c3576860f5149b62045072adb", 4611686018427387904L)) {
            return (Item) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dd41dd0c3576860f5149b62045072adb");
        }
        // Returns a type 3 row only when the category has non-empty activity text. Otherwise it
        // returns null and the caller adds no row.
        if (goodsPoiCategory == null) {
            return null;
        }
        if (goodsPoiCategory.activityInfo == null || TextUtils.isEmpty(goodsPoiCategory.activityInfo.activityText)) {
            return null;
        }
        return new Item(goodsPoiCategory, 3);
    }

    private List<Item> buildSpuItems(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list) {
        Object[] objArr = {goodsPoiCategory, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9eaca468138d428ba6dd591cb58c90ff", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9eaca468138d428ba6dd591cb58c90ff");
        }
        // Builds one goods row per spu, each tagged with the same category. An empty list gives an
        // empty result rather than null, so callers can add it directly.
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isNotEmpty((Collection) list)) {
            for (GoodsSpu goodsSpu : list) {
                arrayList.add(new Item(goodsPoiCategory, goodsSpu));
            }
        }
        return arrayList;
    }

    public final void appendSpus(List<GoodsSpu> list, boolean z, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0), goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d03789faca06dfc217461cc6f5fa7e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d03789faca06dfc217461cc6f5fa7e4");
            return;
        }
        // Debug builds throw to surface the missing category. Other builds return without changing
        // any rows.
        if (goodsPoiCategory == null) {
            if (AppDebug.isDebug()) {
                throw new RuntimeException("为什么第一个不是title类型的，需要查原因");
            }
            return;
        }
        List<Item> buildSpuItems = buildSpuItems(goodsPoiCategory, list);
        // When z is false, the new goods go in front of the existing goods, after the category and
        // activity headers. When z is true, they go at the end. If no goods item exists yet, the
        // goods go after all existing rows, below the headers.
        if (!z) {
            // Example: rows [type 2, type 3, goods] put the first goods row at 2, so the new goods
            // are inserted at 2. With only headers, the result is 0, the row there is not goods,
            // and insertion moves to the end.
            int findFirstGoodsPosition = findFirstGoodsPosition();
            Item firstGoodsItem = CollectionUtils.get(this.items, findFirstGoodsPosition);
            if (firstGoodsItem == null || firstGoodsItem.type != 1) {
                findFirstGoodsPosition = this.items.size();
            }
            this.items.addAll(findFirstGoodsPosition, buildSpuItems);
            // Only the inserted range is announced, so existing holders keep their state. The
            // count is the number of built rows and can be 0.
            this.recyclerAdapter.notifyItemRangeInserted(toAdapterPosition(findFirstGoodsPosition), buildSpuItems.size());
            return;
        }
        // The range starts at the old size. For example, 4 existing rows plus 2 new goods notify 2
        // rows starting at toAdapterPosition(4).
        int size = this.items.size();
        this.items.addAll(buildSpuItems);
        this.recyclerAdapter.notifyItemRangeInserted(toAdapterPosition(size), buildSpuItems.size());
    }

    /**
     * Returns the list position of the first goods row, or 0 when there is none. appendSpus checks
     * the type of the row at the result to tell these two cases apart.
     */
    private int findFirstGoodsPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05a5e61e38a830712a24bb65a6bc77b6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05a5e61e38a830712a24bb65a6bc77b6")).intValue();
        }
        for (int i = 0; i < this.items.size(); i++) {
            Item item = this.items.get(i);
            if (item != null && item.type == 1) {
                return i;
            }
        }
        return 0;
    }

    public final void prependCategory(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list, boolean z) {
        Object[] objArr = {goodsPoiCategory, list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bfcaac3a097df738f0b0c58159d056a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bfcaac3a097df738f0b0c58159d056a3");
            return;
        }
        // The block is built bottom-up: goods rows first, then the activity header and the
        // category header are each inserted at 0. This gives [category header, activity header if
        // any, goods...]; for example, three goods with activity text form a five-row block.
        List<Item> buildSpuItems = buildSpuItems(goodsPoiCategory, list);
        Item createActivityHeader = createActivityHeader(goodsPoiCategory);
        if (createActivityHeader != null) {
            buildSpuItems.add(0, createActivityHeader);
        }
        Item item = new Item(goodsPoiCategory, 2);
        buildSpuItems.add(0, item);
        // Only the category header is recorded, for containsCategory.
        this.headerItems.add(item);
        // When z is false the block goes above all rows; when z is true it goes below them. In
        // both cases only the inserted range is notified.
        if (!z) {
            this.items.addAll(0, buildSpuItems);
            this.recyclerAdapter.notifyItemRangeInserted(toAdapterPosition(0), buildSpuItems.size());
            return;
        }
        int size = this.items.size();
        this.items.addAll(buildSpuItems);
        this.recyclerAdapter.notifyItemRangeInserted(toAdapterPosition(size), buildSpuItems.size());
    }

    public final void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7862efac3b806778e120de66192f148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7862efac3b806778e120de66192f148");
            return;
        }
        // Empties both lists, resets the selection to -1 with no highlight, and refreshes
        // everything.
        this.items.clear();
        this.headerItems.clear();
        this.selectedId = -1L;
        this.highlighted = false;
        notifyDataSetChanged();
    }

    /**
     * One row of the list. Goods rows carry both category and spu, while header rows carry only
     * the category and leave spu null.
     */
    public static final class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        public GoodsPoiCategory category;
        public GoodsSpu spu;
        // 1: goods, 2: category header, 3: activity header
        public int type;

        private Item(GoodsPoiCategory goodsPoiCategory, GoodsSpu goodsSpu) {
            Object[] objArr = {goodsPoiCategory, goodsSpu};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5673ef8b4802b7fe3b6d99c3fecf158", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5673ef8b4802b7fe3b6d99c3fecf158");
                return;
            }
            this.category = goodsPoiCategory;
            this.spu = goodsSpu;
            this.type = 1;
        }

        /**
         * Used for header rows. The type comes from the caller, and this adapter passes 2 or 3.
         */
        private Item(GoodsPoiCategory goodsPoiCategory, int i) {
            Object[] objArr = {goodsPoiCategory, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "787536de04dba009838fd1b2dfa96c48", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "787536de04dba009838fd1b2dfa96c48");
                return;
            }
            this.category = goodsPoiCategory;
            this.type = i;
        }

        @Override
        public final boolean equals(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b54cf5d857b352aea813d8931bc9b27d", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b54cf5d857b352aea813d8931bc9b27d")).booleanValue();
            }
            // Two rows are equal when type, category tag code and spu id all match. Any other
            // object falls back to Object.equals.
            if (obj instanceof Item) {
                Item item = (Item) obj;
                if (item.type != this.type || !isSameCategory(item.category, this.category) || !isSameSpu(item.spu, this.spu)) {
                    return false;
                }
                return true;
            }
            return super.equals(obj);
        }

        @Override
        public final int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be703e985aed2f11b19759d1e20e1276", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be703e985aed2f11b19759d1e20e1276")).intValue() : super.hashCode();
        }

        // categories match when both are null or their tag codes are equal
        private boolean isSameCategory(GoodsPoiCategory first, GoodsPoiCategory second) {
            Object[] objArr = {first, second};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47b1d7b81e82fb3e6160d72cde260989", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47b1d7b81e82fb3e6160d72cde260989")).booleanValue();
            }
            if (first != null || second != null) {
                if (first == null || second == null) {
                    return false;
                }
                return TextUtils.equals(first.getTagCode(), second.getTagCode());
            }
            return true;
        }

        // spus match when both are null or their ids are equal
        private boolean isSameSpu(GoodsSpu goodsSpu, GoodsSpu goodsSpu2) {
            Object[] objArr = {goodsSpu, goodsSpu2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbe97970a6644dc204aa473f8b15b061", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbe97970a6644dc204aa473f8b15b061")).booleanValue();
            }
            if (goodsSpu != null || goodsSpu2 != null) {
                return goodsSpu != null && goodsSpu2 != null && goodsSpu.id == goodsSpu2.id;
            }
            return true;
        }
    }
}

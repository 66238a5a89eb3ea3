/*
 * Flattens one category and its goods into a single list of SpuListItem rows and maps each row's
 * itemType to a holder or block. setCategoryAndSpus builds the rows in a fixed order: a category
 * header, an optional activity slogan row, then one row per goods item. setTagSelected adds or
 * removes a shared footer row and updates the selected flag on the category headers. The find
 * methods scan the current items by position for header, goods or callback-selectable rows and
 * return -1 when nothing matches. The callback passed to the constructor decides which goods count
 * as selectable.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.CategoryHeaderBlock;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.ListBlock;
import com.sankuai.waimai.store.newwidgets.list.ListItemHolder;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;

import java.util.ArrayList;
import java.util.List;

public final class SpuListAdapter extends BaseListAdapter2<SpuListItem, SpuListCallback> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One footer instance lives as long as the adapter; SpuListItem does not override equals, so
     * contains and remove in setTagSelected match this exact object.
     */
    private SpuListItem footerItem;


    public SpuListAdapter(@NonNull SpuListCallback callback) {
        super(callback);
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Type 4 maps to the default-height SpaceViewHolder in createItemHolder.
        this.footerItem = new SpuListItem();
        this.footerItem.itemType = 4;
    }

    @Override
    public final int[] getHeaderViewTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Types 2 and 5, the two kinds of category header, are reported here; createBlock builds a
        // CategoryHeaderBlock for 2 and a zero-height spacer for any other type.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new int[]{2, 5};
    }

    public final void setCategoryAndSpus(List<GoodsSpu> list, GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {list, goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (list == null || goodsPoiCategory == null) {
            setItems(null);
        } else {
            // Example: a category not tagged hotsale_food, with a sort list, two goods and
            // non-empty activity text, yields [header type 2, slogan type 3, goods type 1, goods
            // type 1]. The category is known to be non-null here, which buildCategoryHeader relies
            // on.
            ArrayList arrayList = new ArrayList(buildCategoryItems(goodsPoiCategory, list));
            arrayList.addAll(buildSpuItems(goodsPoiCategory, list));
            setItems(arrayList);
        }
    }

    public final void setTagSelected(String str, boolean z) {
        Object[] objArr = {str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The footer goes straight into the backing list after the built rows; the contains check
        // keeps it from being added twice when selection is set repeatedly.
        List<SpuListItem> list = this.items;
        if (z) {
            if (!list.contains(this.footerItem)) {
                list.add(this.footerItem);
            }
        } else {
            list.remove(this.footerItem);
        }
        // Only type 2 headers are touched. A header whose category tag code equals str gets z, and
        // every other type 2 header is cleared. A null str matches nothing, and
        // setTagSelected(code, false) clears every header, including the matching one.
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SpuListItem spuListItem = getItem(i);
            if (spuListItem != null && spuListItem.itemType == 2) {
                if (spuListItem.category != null && spuListItem.category.getTagCode() != null && spuListItem.category.getTagCode().equals(str)) {
                    spuListItem.selected = z;
                } else {
                    spuListItem.selected = false;
                }
            }
        }
        // A full refresh is used because both the footer's presence and any header's flag may have
        // changed.
        notifyDataSetChanged();
    }

    public final int findCategoryPosition(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // Matching is by reference to the exact category object and only on type 2 rows, so a
        // category whose header was built as type 5, or an equal but distinct instance, gives -1.
        if (goodsPoiCategory == null) {
            return -1;
        }
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SpuListItem spuListItem = getItem(i);
            if (spuListItem != null && spuListItem.category == goodsPoiCategory && spuListItem.itemType == 2) {
                return i;
            }
        }
        return -1;
    }

    public final int findLastMatchingSpuPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // Scanning backward returns the highest position whose spu the callback accepts. Header,
        // slogan and footer rows pass their null spu to isSpuSelectable.
        for (int itemCount = getItemCount() - 1; itemCount >= 0; itemCount--) {
            SpuListItem spuListItem = getItem(itemCount);
            if (spuListItem != null && this.callback.isSpuSelectable(spuListItem.spu)) {
                return itemCount;
            }
        }
        return -1;
    }

    public final int findLastSpuItemPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // Returns the last goods row (type 1), or -1 when there is none, for example when the
        // category was set with an empty goods list.
        for (int itemCount = getItemCount() - 1; itemCount >= 0; itemCount--) {
            SpuListItem spuListItem = getItem(itemCount);
            if (spuListItem != null && spuListItem.itemType == 1) {
                return itemCount;
            }
        }
        return -1;
    }

    public final int findFirstSpuItemPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // With a header and a slogan row first, the first goods row is at position 2; with only a
        // header it is at 1.
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SpuListItem spuListItem = getItem(i);
            if (spuListItem != null && spuListItem.itemType == 1) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasMultipleSpus(List<GoodsSpu> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // True only for two or more goods. Example: one goods item gives false, which turns off
        // showSortEntry in buildCategoryHeader.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() : CollectionUtils.size(list) > 1;
    }

    @NonNull
    public List<SpuListItem> buildSpuItems(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list) {
        Object[] objArr = {goodsPoiCategory, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        ArrayList arrayList = new ArrayList();
        // An empty list yields an empty result rather than null. Every goods row points to the
        // same category object, but findCategoryPosition never returns these rows because it
        // accepts only type 2.
        if (CollectionUtils.isNotEmpty(list)) {
            for (GoodsSpu goodsSpu : list) {
                SpuListItem spuListItem = new SpuListItem();
                spuListItem.category = goodsPoiCategory;
                spuListItem.spu = goodsSpu;
                spuListItem.itemType = 1;
                arrayList.add(spuListItem);
            }
        }
        return arrayList;
    }

    public List<SpuListItem> buildCategoryItems(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list) {
        Object[] objArr = {goodsPoiCategory, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // The header is added first and the slogan row second; this order becomes the top of the
        // list built by setCategoryAndSpus.
        ArrayList arrayList = new ArrayList();
        SpuListItem buildCategoryHeader = buildCategoryHeader(goodsPoiCategory, list);
        if (buildCategoryHeader != null) {
            arrayList.add(buildCategoryHeader);
        }
        SpuListItem buildActivityItem = buildActivityItem(goodsPoiCategory);
        if (buildActivityItem != null) {
            arrayList.add(buildActivityItem);
        }
        return arrayList;
    }

    private SpuListItem buildActivityItem(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SpuListItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        if (goodsPoiCategory == null) {
            return null;
        }
        // A slogan row is built only when there is activity text, so SloganHeaderHolder is never
        // created for a category with null or empty text.
        if (goodsPoiCategory.activityInfo == null || TextUtils.isEmpty(goodsPoiCategory.activityInfo.activityText)) {
            return null;
        }
        SpuListItem spuListItem = new SpuListItem();
        spuListItem.category = goodsPoiCategory;
        spuListItem.itemType = 3;
        return spuListItem;
    }

    private SpuListItem buildCategoryHeader(GoodsPoiCategory goodsPoiCategory, List<GoodsSpu> list) {
        Object[] objArr = {goodsPoiCategory, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (SpuListItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // The category is dereferenced without a check, so callers must pass a non-null category,
        // as setCategoryAndSpus does.
        int itemType = 2;
        boolean hasBrandFilters = false;
        // An activityTag containing hotsale_food suppresses the sort entry even when sortList is
        // non-empty.
        boolean hotSale = goodsPoiCategory.activityTag != null && goodsPoiCategory.activityTag.contains("hotsale_food");
        boolean showSortEntry = CollectionUtils.isNotEmpty(goodsPoiCategory.sortList) && !hotSale && hasMultipleSpus(list);
        if (goodsPoiCategory.brandInfo != null && CollectionUtils.isNotEmpty(goodsPoiCategory.brandInfo.subFilterList)) {
            hasBrandFilters = true;
        }
        // Example: a non-empty sortList with three goods and no hotsale_food tag gives
        // showSortEntry true and type 2. The same category with one goods item and no brand
        // sub-filters gives type 5. Any brand sub-filter keeps type 2.
        if (!showSortEntry && !hasBrandFilters) {
            itemType = 5;
        }
        SpuListItem spuListItem = new SpuListItem();
        spuListItem.itemType = itemType;
        spuListItem.category = goodsPoiCategory;
        spuListItem.showSortEntry = showSortEntry;
        // noSubFilter is set true exactly when the brand has a non-empty subFilterList.
        spuListItem.noSubFilter = hasBrandFilters;
        return spuListItem;
    }

    @Override
    @NonNull
    public final ListItemHolder createItemHolder(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The mapping is 2 to SpuSortItem, 3 to SloganHeaderHolder, 4 (the footer) to a
        // default-height SpaceViewHolder and 5 to a zero-height SpaceViewHolder. Any other type,
        // including goods type 1, gets a BaseListHolder.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (ListItemHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : i != 2 ? i != 3 ? i != 4 ? i != 5 ? new BaseListHolder() : new SpaceViewHolder(R.dimen.wm_sc_common_dimen_0) : new SpaceViewHolder() : new SloganHeaderHolder() : new SpuSortItem();
    }

    @Override
    public final ListBlock createBlock(@NonNull ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (ListBlock) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Type 2 gets a CategoryHeaderBlock; every other type, such as 5, gets a zero-height
        // spacer block.
        return i != 2 ? new SpaceViewHolder(R.dimen.wm_sc_common_dimen_0) : new CategoryHeaderBlock();
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        SpuListItem spuListItem = getItem(i);
        // A missing item reports type 1, so its position is handled as a goods row.
        return spuListItem == null ? 1 : spuListItem.itemType;
    }
}

/*
 * Feeds a two-level category list: top-level categories become group rows, and the sub-categories
 * stored on a GoodsPoiCategory become child rows. The inner CategoryDataProvider is registered as
 * the nested list's data source in the constructor and answers group and child counts and items
 * from the public categoryList. The bind methods turn each row's tag into a count through the
 * public tagCountMap, set a click listener and report the bound category to an optional bind
 * listener. The group last passed to setHighlighted is the selected one and the only one treated
 * as expanded.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.market;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.BaseNestedListAdapter;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;
import com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource;
import com.sankuai.waimai.platform.widget.recycler.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MarketCategoryAdapter extends BaseNestedListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a tag to the count shown on its row. A row's key is its activityTag when that is
     * non-empty; otherwise it is the child's tag or the group's tag code. Counts are read only
     * while binding, so a changed map shows only on rows bound again.
     */
    public HashMap<String, Integer> tagCountMap;
    /**
     * Holds the top-level categories, one per group in list order. Entries that are
     * GoodsPoiCategory may carry sub-categories, while others yield no child list.
     */
    public ArrayList<PoiCategory> categoryList;
    private LayoutInflater inflater;
    private OrderManager orderManager;
    /**
     * Holds the group last passed to setHighlighted. -1 means none, and isSelected rejects every
     * negative value.
     */
    private int selectedGroup = -1;
    private OnCategoryClickListener clickListener;
    private OnCategoryBindListener bindListener;

    /**
     * This data source is an inner, non-static class, so it reads the current categoryList of the
     * adapter that created it. Nothing is cached, so every count and item reflects the list at the
     * moment it is asked.
     */
    public final class CategoryDataProvider extends NestedListDataSource {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource
        public final int getChildCount(int groupPosition) {
            Object[] objArr = {groupPosition};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb0644d750600a5f1ba212fa394dc978", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb0644d750600a5f1ba212fa394dc978");
            }
            // A group's children are the sub-category list of its GoodsPoiCategory.
            // getChildCategories gives null for a missing or other-typed group, and the count
            // comes from CollectionUtils2.size.
            return CollectionUtils2.size(MarketCategoryAdapter.this.getChildCategories(groupPosition));
        }

        @Override // com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource
        public final int getGroupCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "edc6bcdd35a8971fc064e6ff262e4947", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "edc6bcdd35a8971fc064e6ff262e4947");
            }
            return CollectionUtils2.size(MarketCategoryAdapter.this.categoryList);
        }

        @Override // com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource
        public final Object getChild(int groupPosition, int childPosition) {
            Object[] objArr = {groupPosition, childPosition};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bd068a9a8155be65b45b6fa5df2f28e6", 4611686018427387904L)) {
                return (GoodsPoiCategory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bd068a9a8155be65b45b6fa5df2f28e6");
            }
            // After this data source's own patch check, the lookup runs a second check against the
            // adapter's redirect, so a patch at either level can take it over.
            MarketCategoryAdapter adapter = MarketCategoryAdapter.this;
            Object[] objArr2 = {groupPosition, childPosition};
            ChangeQuickRedirect adapterRedirect = MarketCategoryAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, adapter, adapterRedirect, false, "ed47ea92155e67d04e44c80dec83fa1d", 4611686018427387904L)) {
                return (GoodsPoiCategory) PatchProxy.accessDispatch(objArr2, adapter, adapterRedirect, false, "ed47ea92155e67d04e44c80dec83fa1d");
            }
            return (GoodsPoiCategory) CollectionUtils2.get(adapter.getChildCategories(groupPosition), childPosition);
        }

        @Override // com.sankuai.waimai.platform.widget.nestedlist.impl.NestedListDataSource
        public final Object getGroup(int groupPosition) {
            Object[] objArr = {groupPosition};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "899f36e916800dd179c63012e0161037", 4611686018427387904L)) {
                return (PoiCategory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "899f36e916800dd179c63012e0161037");
            }
            return MarketCategoryAdapter.this.getCategory(groupPosition);
        }

        /**
         * Private, so only the adapter's constructor creates the data source.
         */
        private CategoryDataProvider() {
            Object[] objArr = {MarketCategoryAdapter.this};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5fb9169a58d1df6526174e99b8940243", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5fb9169a58d1df6526174e99b8940243");
            }
        }
    }

    /**
     * Group rows (the categories) use MajorCategoryHolder and child rows (their sub-categories) use
     * SecondaryCategoryHolder. The bind methods cast to these exact types, so the pairs must stay
     * matched.
     */
    @Override // com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter
    @NonNull
    public final Object onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, viewType};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "017825889f130a206de44b5ace54e469", 4611686018427387904L)) {
            return (RecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "017825889f130a206de44b5ace54e469");
        }
        return new SecondaryCategoryHolder(this.inflater, viewGroup, this.orderManager);
    }

    @Override // com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter
    @NonNull
    public final Object onCreateGroupViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, viewType};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7832396ef71694ba7ee54792367f287e", 4611686018427387904L)) {
            return (RecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7832396ef71694ba7ee54792367f287e");
        }
        return new MajorCategoryHolder(this.inflater, viewGroup, this.orderManager);
    }

    @Nullable
    public final PoiCategory getCategory(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c889d9fa30cbdd2d51cee1fd1c1f5714", 4611686018427387904L)) {
            return (PoiCategory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c889d9fa30cbdd2d51cee1fd1c1f5714");
        }
        // Looks up the position through CollectionUtils2.get; getChildCategories checks this
        // result for null.
        return CollectionUtils2.get(this.categoryList, position);
    }

    @Nullable
    public final ArrayList<GoodsPoiCategory> getChildCategories(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eaaffa57112577ca06c8f34f2cb3cc74", 4611686018427387904L)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eaaffa57112577ca06c8f34f2cb3cc74");
        }
        PoiCategory category = getCategory(position);
        // Only GoodsPoiCategory groups carry sub-categories; a plain PoiCategory, like a missing
        // one, gives null rather than an empty list.
        if (category == null || !(category instanceof GoodsPoiCategory)) {
            return null;
        }
        return ((GoodsPoiCategory) category).childGoodPoiCategory;
    }

    @Override // com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter
    public final void onBindViewHolder(@NonNull Object holder, Object item, int position, @NonNull GroupItemInfo groupItemInfo) {
        // The item is cast to GoodsPoiCategory before the patch check, so every child row must
        // hold one or binding throws ClassCastException.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        PoiCategory poiCategory = (GoodsPoiCategory) item;
        Object[] objArr = {recyclerViewHolder, poiCategory, position, groupItemInfo};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b844195c9a857a23b5cc2f47c7c4999", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b844195c9a857a23b5cc2f47c7c4999");
        } else if (poiCategory != null) {
            // A child row reports its own position to the bind listener, and its group and child
            // positions on click.
            bindListeners(recyclerViewHolder, poiCategory, groupItemInfo.groupPosition, position);
            // The count key is the activityTag when it is non-empty, otherwise the category's tag;
            // for example, a null activityTag with tag t1 looks up t1.
            String tag = (poiCategory.activityTag == null || poiCategory.activityTag.length() == 0) ? ((GoodsPoiCategory) poiCategory).tag : poiCategory.activityTag;
            // A missing map, or a key with no entry, shows 0. Otherwise the mapped count is passed
            // to the holder along with this adapter and the row position.
            if (this.tagCountMap == null || this.tagCountMap.get(tag) == null) {
                ((SecondaryCategoryHolder) recyclerViewHolder).bind(this, (GoodsPoiCategory) poiCategory, groupItemInfo, 0, position);
            } else {
                ((SecondaryCategoryHolder) recyclerViewHolder).bind(this, (GoodsPoiCategory) poiCategory, groupItemInfo, this.tagCountMap.get(tag).intValue(), position);
            }
        }
    }

    @Override // com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter
    public final void onBindGroupViewHolder(@NonNull Object holder, Object item, int position, @NonNull GroupItemInfo groupItemInfo) {
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        PoiCategory poiCategory = (PoiCategory) item;
        Object[] objArr = {recyclerViewHolder, poiCategory, position, groupItemInfo};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98bb9670100bf771922590d1c8b712c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98bb9670100bf771922590d1c8b712c2");
        } else if (poiCategory != null) {
            // The -2 in the child slot also makes the bind listener receive the group position for
            // this row.
            bindListeners(recyclerViewHolder, poiCategory, position, -2);
            ArrayList<GoodsPoiCategory> childGoodPoiCategory = (poiCategory == null || !(poiCategory instanceof GoodsPoiCategory)) ? null : ((GoodsPoiCategory) poiCategory).childGoodPoiCategory;
            // A group without sub-categories is counted by its own key like a child, but falls
            // back to getTagCode() instead of tag.
            if (childGoodPoiCategory == null || childGoodPoiCategory.size() == 0) {
                String tagCode = (poiCategory.activityTag == null || poiCategory.activityTag.length() == 0) ? poiCategory.getTagCode() : poiCategory.activityTag;
                if (this.tagCountMap == null || this.tagCountMap.get(tagCode) == null) {
                    ((MajorCategoryHolder) recyclerViewHolder).bind(poiCategory, groupItemInfo, 0, this, position);
                } else {
                    ((MajorCategoryHolder) recyclerViewHolder).bind(poiCategory, groupItemInfo, this.tagCountMap.get(tagCode).intValue(), this, position);
                }
            } else {
                // a category with children shows the summed counts of its children
                int count = 0;
                // With no map, the group shows 0. Otherwise the loop adds each child's mapped
                // count and skips children whose key is absent; for example, children keyed a, b
                // and c with the map {a=2, c=3} give 5. The group's own key is not looked up in
                // this branch.
                if (this.tagCountMap != null) {
                    Iterator<GoodsPoiCategory> it = childGoodPoiCategory.iterator();
                    while (true) {
                        // Each pass starts sum from the running total and writes it back to count,
                        // so count holds the full total when the iterator runs out and the holder
                        // is bound with it.
                        int sum = count;
                        if (!it.hasNext()) {
                            ((MajorCategoryHolder) recyclerViewHolder).bind(poiCategory, groupItemInfo, count, this, position);
                            return;
                        }
                        GoodsPoiCategory next = it.next();
                        String tag = (next.activityTag == null || next.activityTag.length() == 0) ? next.tag : next.activityTag;
                        if (this.tagCountMap.get(tag) != null) {
                            sum += this.tagCountMap.get(tag).intValue();
                        }
                        count = sum;
                    }
                } else {
                    ((MajorCategoryHolder) recyclerViewHolder).bind(poiCategory, groupItemInfo, count, this, position);
                }
            }
        }
    }

    public MarketCategoryAdapter(Context context, OrderManager orderManager) {
        Object[] objArr = {context, orderManager};
        ChangeQuickRedirect changeQuickRedirect = MarketCategoryAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "993a3e3ccfe210e68fc270ee5b47f033", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "993a3e3ccfe210e68fc270ee5b47f033");
            return;
        }
        // The inflater and order manager are kept for the holders built in onCreateViewHolder and
        // onCreateGroupViewHolder.
        this.inflater = LayoutInflater.from(context);
        this.orderManager = orderManager;
        CategoryDataProvider dataProvider = new CategoryDataProvider();
        Object[] objArr2 = {dataProvider};
        // This registration is subject to BaseNestedListAdapter's patch check; when that is patched,
        // the data source is not set here.
        ChangeQuickRedirect baseRedirect = BaseNestedListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, baseRedirect, false, "1be1e1df6041a60fc6dfc7191c843f48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, baseRedirect, false, "1be1e1df6041a60fc6dfc7191c843f48");
        } else {
            setCallback(dataProvider);
        }
    }

    /**
     * The category whose row or sub-category is highlighted is the selected one; only it shows its
     * sub-categories open.
     */
    @Override
    public void setHighlighted(int groupPosition, int childPosition) {
        this.selectedGroup = groupPosition;
        super.setHighlighted(groupPosition, childPosition);
    }

    /**
     * Compares against the last highlighted group, so it is false for the initial -1 and for any
     * negative position.
     */
    public final boolean isSelected(int groupPosition) {
        return groupPosition >= 0 && groupPosition == this.selectedGroup;
    }

    /**
     * Expansion follows selection exactly, so at most one group is expanded at a time, and none
     * before the first highlight.
     */
    public final boolean isExpanded(int groupPosition) {
        return isSelected(groupPosition);
    }

    /**
     * A row's tap goes to the click listener with its group and child (-2: the group row itself);
     * the bind listener hears of each category bound.
     */
    private void bindListeners(RecyclerViewHolder holder, final PoiCategory category, final int groupPosition, final int childPosition) {
        // Every bind sets a fresh listener, replacing the one a recycled holder had, so clicks
        // report the positions captured at this bind. Rows not bound again after the data shifts
        // keep their old positions. clickListener is read at click time, so a listener set after
        // binding still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCategoryClick(groupPosition, childPosition);
                }
            }
        });
        // Unlike the click listener, the bind listener is checked now, so one set later hears only
        // of rows bound after it. A child row passes its position within its group, so that value
        // alone does not identify the group.
        if (bindListener != null) {
            bindListener.onCategoryBind(category, childPosition == -2 ? groupPosition : childPosition);
        }
    }

    /**
     * Passing null stops click reports without a rebind, since onClick checks the field on each
     * tap.
     */
    public final void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Passing null stops bind reports from the next bind on.
     */
    public final void setOnCategoryBindListener(OnCategoryBindListener listener) {
        this.bindListener = listener;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int groupPosition, int childPosition);
    }

    public interface OnCategoryBindListener {
        void onCategoryBind(PoiCategory category, int position);
    }
}

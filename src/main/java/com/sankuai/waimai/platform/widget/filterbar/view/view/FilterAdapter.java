/*
 * Feeds an AdapterView with one card per filter item of a single group, showing which items are
 * checked and reporting taps to a selection listener. The constructor copies the group's items and
 * keeps the caller's checked map. getView binds each recycled card from that map and attaches a
 * click handler. The handler updates the card, the listener and the tracked selected id. With the
 * group's singleChoice flag set, cards toggle independently; otherwise the adapter tracks one
 * selected id and deselects the previous one when another card is picked.
 */
package com.sankuai.waimai.platform.widget.filterbar.view.view;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain.FilterGroup;
import com.sankuai.waimai.platform.widget.filterbar.domain.model.FilterDomain.FilterGroup.FilterItem;

import java.util.ArrayList;

public final class FilterAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<FilterItem> items;
    private PoiFilterActivityDialogFragment.OnFilterSelectListener listener;
    private boolean singleChoice;
    /**
     * Id of the picked card in the mode where singleChoice is false; "0" means none, and both "0"
     * and an empty string suppress the deselect callback for the previous pick.
     */
    private String selectedId;
    /**
     * Holds a non-null value for each checked item id; it is the caller's map rather than a copy,
     * so the caller's changes show on the next rebind.
     */
    private ArrayMap checkedMap;
    private Context context;

    @Override
    public final Object getItem(int i) {
        return getFilterItem(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id follows the position, not the item, when the
        // list changes.
        return (long) i;
    }

    public FilterAdapter(Context context2, FilterGroup filterGroup, PoiFilterActivityDialogFragment.OnFilterSelectListener selectListener, ArrayMap arrayMap) {
        Object[] objArr = {context2, filterGroup, selectListener, arrayMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a Robust patch for this method, the patch runs instead and the
        // body below is skipped; every method here starts with the same check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0217eae86de0a0ef67224b515c7ecc6a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0217eae86de0a0ef67224b515c7ecc6a");
            return;
        }
        this.items = new ArrayList<>();
        this.listener = null;
        this.singleChoice = false;
        this.selectedId = "0";
        this.checkedMap = null;
        this.context = context2;
        // A null group gives an empty adapter with singleChoice false, so getCount returns 0.
        this.singleChoice = filterGroup != null && filterGroup.singleChoice;
        this.items.clear();
        if (!(filterGroup == null || filterGroup.items == null || filterGroup.items.size() <= 0)) {
            this.items.addAll(filterGroup.items);
        }
        this.listener = selectListener;
        this.checkedMap = arrayMap;
    }

    @Override
    public final int getCount() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "ed22009153424b422859c1487293aaa2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "ed22009153424b422859c1487293aaa2")).intValue();
        }
        return this.items.size();
    }

    private FilterItem getFilterItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11bd3130535f939e755a46a0fb6a5ee4", 4611686018427387904L)) {
            return (FilterItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11bd3130535f939e755a46a0fb6a5ee4");
        } else if (i < this.items.size()) {
            return this.items.get(i);
        } else {
            return null;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        int i2 = i;
        View view3 = view;
        ViewGroup viewGroup2 = viewGroup;
        Object[] objArr = {Integer.valueOf(i2), view3, viewGroup2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45f55b573c5c64f32dbd280c9fa78ffe", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45f55b573c5c64f32dbd280c9fa78ffe");
        }
        // A new card is built only when there is no recycled view, and the card is stored as the
        // tag so a reused view recovers it through getTag.
        if (view3 == null) {
            FilterCardView filterCardView = new FilterCardView(this.context);
            itemView = filterCardView.createView(viewGroup2);
            itemView.setTag(filterCardView);
        } else {
            itemView = view3;
        }
        final FilterCardView filterCardView2 = (FilterCardView) itemView.getTag();
        final FilterItem filterItem = getFilterItem(i2);
        // Hidden items skip both binding and click setup.
        if (FilterDomain.isHidden(filterItem)) {
            return itemView;
        }
        // An item counts as checked only when the map has a non-null entry under its id; a null
        // map leaves every item unchecked.
        boolean checked = this.checkedMap != null && this.checkedMap.get(filterItem.id) != null;
        // Remembering the checked item here lets a later tap on another card deselect it, even if
        // that item was checked before any tap.
        if (checked && !this.singleChoice) {
            this.selectedId = filterItem.id;
        }
        filterCardView2.bindItem(filterItem, checked, null);
        // The handler captures this card and item, so each rebind of a recycled view replaces the
        // handler with one for the new item.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4a905b431426b9693de4364cb3783cd", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4a905b431426b9693de4364cb3783cd");
                } else if (FilterAdapter.this.singleChoice) {
                    if (filterCardView2.isItemSelected()) {
                        filterCardView2.setItemSelected(false);
                        FilterAdapter.this.listener.onDeselected(filterItem.id);
                        return;
                    }
                    filterCardView2.setItemSelected(true);
                    FilterAdapter.this.listener.onSelected(filterItem.id);
                } else if (filterCardView2.isItemSelected()) {
                    FilterAdapter.this.listener.onDeselected(filterItem.id);
                    FilterAdapter.this.selectedId = "0";
                    filterCardView2.setItemSelected(false);
                    filterCardView2.loadCondImage(filterItem.imageUrl, null);
                } else {
                    // With "12" picked and "34" tapped, the listener gets onDeselected("12"), then
                    // selectedId becomes "34" and onSelected("34") follows.
                    if (!TextUtils.isEmpty(FilterAdapter.this.selectedId) && !"0".equals(FilterAdapter.this.selectedId)) {
                        FilterAdapter.this.listener.onDeselected(FilterAdapter.this.selectedId);
                    }
                    FilterAdapter.this.selectedId = filterItem.id;
                    FilterAdapter.this.listener.onSelected(filterItem.id);
                    filterCardView2.setItemSelected(true);
                    // A full refresh rebinds every visible card from the checked map, which is how
                    // the previously picked card is redrawn.
                    FilterAdapter.this.notifyDataSetChanged();
                }
            }
        };
        Object[] objArr2 = {clickListener};
        ChangeQuickRedirect changeQuickRedirect3 = FilterCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, filterCardView2, changeQuickRedirect3, false, "f98f33eda1ac279357e216f5961efb41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, filterCardView2, changeQuickRedirect3, false, "f98f33eda1ac279357e216f5961efb41");
        } else {
            // Only the card's bgActivityCondText child receives taps, not the whole row.
            filterCardView2.bgActivityCondText.setOnClickListener(clickListener);
        }
        return itemView;
    }
}

/*
 * Backs a ListView with cart entries that each build and bind their own row view. The
 * package-visible items list is null until assigned, and each lookup goes through getItem, which
 * returns null for a missing list or an out-of-range position. View types come from the
 * CartNodeGroup passed in, which is handed the adapter's viewTypeMap through assignIndices, while
 * each item carries its own viewType. ListView recycles a row only into a position of the same
 * type, so each entry's view type must be set before the list is shown.
 */
package com.sankuai.waimai.globalcart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.CartItemList;
import com.sankuai.waimai.globalcart.model.CartNodeGroup;

import java.util.HashMap;
import java.util.Map;

public class GlobalCartAdapter extends BaseAdapter {

    public static final String TAG = "a";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No setter in this class; while it is null, getCount reports 0 and getItem returns null.
     */
    CartItemList items;
    private Context context;
    private LayoutInflater inflater;
    private CartNodeGroup typeRegistry;
    /**
     * Passed to typeRegistry.assignIndices on every type query; this class never reads it
     * directly.
     */
    private Map<String, Integer> viewTypeMap;

    public GlobalCartAdapter(Context context, CartNodeGroup typeRegistry) {
        if (PatchProxy.isSupport(new Object[]{context, typeRegistry}, this, changeQuickRedirect, false, "62e1e2b4bc3b1a71ef5502f0db1fa827", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, typeRegistry}, this, changeQuickRedirect, false, "62e1e2b4bc3b1a71ef5502f0db1fa827");
            return;
        }
        this.viewTypeMap = new HashMap<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.typeRegistry = typeRegistry;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7813cc38e40d8f1fb6c27a368d56a6d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7813cc38e40d8f1fb6c27a368d56a6d")).intValue();
        }
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "4dace2d41f76daa01d8451e739294683", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "4dace2d41f76daa01d8451e739294683");
        }
        // Bounds-checked so getView and getItemViewType receive null instead of an exception for
        // positions outside the list.
        return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), convertView, parent}, this, changeQuickRedirect, false, "adcdba8adc2f324d86ef2b900d0228e7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), convertView, parent}, this, changeQuickRedirect, false, "adcdba8adc2f324d86ef2b900d0228e7");
        }
        // Each cart entry is itself a BaseCartItemView, so the getItem result is cast and asked to
        // build and bind its own row.
        BaseCartItemView view = (BaseCartItemView) getItem(i);
        if (view != null) {
            // A recycled convertView is only rebound; since ListView hands back one of the same
            // view type, createView runs only for new rows.
            if (convertView == null) {
                convertView = view.createView(inflater);
            }
            // Binds with the item's own extra, so each entry supplies its data to bindView.
            view.bindView(convertView, view.extra);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "243ec4366362c45e8a85db10594774d2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "243ec4366362c45e8a85db10594774d2")).intValue();
        }
        // The count is whatever assignIndices returns for the shared map, computed again on each
        // call.
        return typeRegistry.assignIndices(viewTypeMap);
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e44e2f3b224247abba0d05b136f7e33a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "e44e2f3b224247abba0d05b136f7e33a")).intValue();
        }
        BaseCartItemView item = (BaseCartItemView) getItem(position);
        if (item == null) {
            // With no item at this position, it returns the same value that getViewTypeCount
            // reports.
            return typeRegistry.assignIndices(viewTypeMap);
        }
        // Checks for a replacement registered on BaseCartItemView for this item and, if one
        // exists, returns its result instead of reading viewType.
        if (PatchProxy.isSupport(new Object[0], item, BaseCartItemView.changeQuickRedirect, false, "c5e85a2da20b23e0c9cdb77bcd784b50", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], item, BaseCartItemView.changeQuickRedirect, false, "c5e85a2da20b23e0c9cdb77bcd784b50")).intValue();
        }
        // A viewType of -1 marks an item whose type was never assigned; the exception names that
        // item's class.
        if (item.viewType == -1) {
            throw new RuntimeException("Binder[" + item.getClass().getSimpleName() + "]view type is invalid");
        }

        return item.viewType;
    }
}

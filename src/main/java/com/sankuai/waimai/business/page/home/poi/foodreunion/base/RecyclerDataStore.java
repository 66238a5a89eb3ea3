/*
 * Holds the header and footer entries that frame the adapter's data rows, as two lists of
 * RecyclerData. The sizes of these lists give the header and footer row counts used in the
 * adapter's position arithmetic. setFooterType writes one type into every footer entry, and
 * FooterViewHolder.bindPosition later reads it back by index.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.base;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * class for store {@link RecyclerData}
 */
public final class RecyclerDataStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    // header and footer data list
    @Nullable
    ArrayList<RecyclerData> headerItems;
    @Nullable
    ArrayList<RecyclerData> footerItems;

    public RecyclerDataStore() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02821f62ed5d026cf35056eff2505d96", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02821f62ed5d026cf35056eff2505d96");
            return;
        }
        // Both lists start empty, so there are no header or footer rows until entries are added.
        // The count getters call size() without a null check and rely on these lists being created
        // here.
        this.headerItems = new ArrayList<>();
        this.footerItems = new ArrayList<>();
    }

    public final int getHeaderCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b7931bf68526108457968f0ba762c80", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b7931bf68526108457968f0ba762c80")).intValue();
        }
        return this.headerItems.size();
    }

    public final int getFooterCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2d6f743a4671911ec6f236c2c2df2f28", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2d6f743a4671911ec6f236c2c2df2f28")).intValue();
        }
        return this.footerItems.size();
    }

    // applies the footer type to every footer entry
    public final void setFooterType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c74e29660778422070e371e35a2cd2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c74e29660778422070e371e35a2cd2e");
            return;
        }
        // Entries are changed in place, so the footer count stays the same; with no entries the
        // call changes nothing.
        if (this.footerItems != null) {
            Iterator<RecyclerData> it = this.footerItems.iterator();
            while (it.hasNext()) {
                it.next().type = i;
            }
        }
    }
}

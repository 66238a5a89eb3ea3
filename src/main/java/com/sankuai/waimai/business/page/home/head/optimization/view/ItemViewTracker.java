/*
 * Holds the fragment, two lists of ad item models, a monitor, and the adapter and RecyclerView
 * whose attached item views getChildViews collects. The constructor does not set the adapter or
 * the list view, and both must be non-null before getChildViews returns anything.
 */
package com.sankuai.waimai.business.page.home.head.optimization.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.head.optimization.model.AdItemModel;
import com.sankuai.waimai.platform.mach.monitor.MachMonitor;

import java.util.ArrayList;
import java.util.List;

public final class ItemViewTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OptimizationChannelAdapter adapter;
    public List<AdItemModel> items;
    public MachMonitor monitor;
    public List<AdItemModel> pendingItems;
    public PageFragment fragment;
    public RecyclerView recyclerView;

    public ItemViewTracker(PageFragment pageFragment) {
        Object[] objArr = {pageFragment};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.items = new ArrayList<>();
        this.pendingItems = new ArrayList<>();
        this.fragment = pageFragment;
    }

    /**
     * Works on the remainder, so negatives are handled: -4 is even, while -3 gives -1 and is not.
     */
    public static boolean isEven(int i) {
        return i % 2 == 0;
    }

    public final List<View> getChildViews() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        List<View> arrayList = new ArrayList<>();
        if (this.adapter != null && this.recyclerView != null) {
            // Loops over the adapter's item count but indexes the RecyclerView's attached
            // children; indexes past the attached children return null and are skipped, so 10
            // items with 4 on screen yield 4 views in layout order.
            for (int i = 0; i < this.adapter.getItemCount(); i++) {
                View childAt = this.recyclerView.getChildAt(i);
                if (childAt != null) {
                    arrayList.add(childAt);
                }
            }
        }
        return arrayList;
    }
}

/*
 * Connects the sort list's item callbacks to a SortListener. onItemClick forwards the view with
 * its id narrowed from long to int. onFilterChanged is reported as onPositionChanged, with both
 * indices passed through unchanged. The constructor stores the listener once, and each callback
 * reads it. The constructor and both callbacks first offer the call to an installed patch through
 * PatchProxy.
 */
package com.sankuai.waimai.store.widgets.sort;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener;

/**
 * Adapts OnSortItemListener callbacks to a SortListener; with a null listener every callback is
 * dropped.
 */
public final class SortItemView extends BaseBlock implements OnSortItemListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Only the constructor assigns this. If a patch takes over construction, it is not assigned
     * here and stays null.
     */
    private SortListener listener;

    public SortItemView(@NonNull Context context, SortListener listener) {
        super(context);
        Object[] objArr = {context, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "29fa14439b57d54de6bccc2cf0ae2e74", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "29fa14439b57d54de6bccc2cf0ae2e74");
            return;
        }
        this.listener = listener;
    }

    @Override // com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener
    public final void onItemClick(View view, long j) {
        Object[] objArr = {view, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d2cf0e072c56a25e33591504a143261", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d2cf0e072c56a25e33591504a143261");
            return;
        }
        SortListener sortListener = this.listener;
        if (sortListener != null) {
            // The cast keeps the low 32 bits, so 4294967297L reaches the listener as 1 and
            // 2147483648L reaches it as -2147483648.
            sortListener.onItemClick(view, (int) j);
        }
    }

    @Override // com.sankuai.waimai.store.widgets.filterbar.sortlist.item.OnSortItemListener
    public final void onFilterChanged(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6b910bb4fe74c41c227fd9141895857", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6b910bb4fe74c41c227fd9141895857");
            return;
        }
        SortListener sortListener = this.listener;
        if (sortListener != null) {
            // The order is kept: the first int is passed as the old position and the second as the
            // new one.
            sortListener.onPositionChanged(i, i2);
        }
    }
}

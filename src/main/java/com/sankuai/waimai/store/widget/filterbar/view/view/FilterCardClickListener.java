/*
 * Click handler bound to one card's background view. It keeps the adapter, the holder and the
 * position from bind time, and on each click it sends them to the adapter's multi-select toggle or
 * single-select handler, depending on the group's mode.
 */
package com.sankuai.waimai.store.widget.filterbar.view.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterCardClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Together with viewHolder and position, these are fixed at bind time; getView makes a new
     * listener each time it binds a row.
     */
    public final FilterCardAdapter adapter;
    public final int position;
    public final FilterCardAdapter.ViewHolder viewHolder;

    public FilterCardClickListener(FilterCardAdapter filterCardAdapter, FilterCardAdapter.ViewHolder viewHolder, int i) {
        this.adapter = filterCardAdapter;
        this.viewHolder = viewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "233f366f1a6a997e480f018274845b7e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "233f366f1a6a997e480f018274845b7e");
        } else if (FilterCardAdapter.isMultiSelect(this.adapter)) {
            FilterCardAdapter.toggleItemSelection(this.adapter, this.viewHolder, this.position);
        } else {
            FilterCardAdapter.selectSingleItem(this.adapter, this.viewHolder, this.position);
        }
    }
}

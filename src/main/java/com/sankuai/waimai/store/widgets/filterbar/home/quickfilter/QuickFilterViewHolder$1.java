/*
 * Handles a tap on one quick-filter chip by asking the holder's host to toggle that item, passing
 * the inverted selection state, the item's code and its bubble info. bindData builds a new
 * instance on every bind, so the captured values reflect the item and state of the most recent
 * bind.
 */
package com.sankuai.waimai.store.widgets.filterbar.home.quickfilter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.widgets.filterbar.home.model.FilterConditionResponse;

public final class QuickFilterViewHolder$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QuickFilterViewHolder this$0;
    /**
     * This is the selection state at bind time, and a tap sends its inverse: bound as false, the
     * host receives true.
     */
    public final boolean val$selected;
    public final FilterConditionResponse.FilterGroup.FilterItem val$item;

    public QuickFilterViewHolder$1(QuickFilterViewHolder quickFilterViewHolder, boolean selected, FilterConditionResponse.FilterGroup.FilterItem filterItem) {
        this.this$0 = quickFilterViewHolder;
        this.val$selected = selected;
        this.val$item = filterItem;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4103b76ade027586f308a084e879e708", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4103b76ade027586f308a084e879e708");
        } else {
            ((QuickFilterHost) QuickFilterViewHolder.callbackOf(this.this$0)).onFilterClick(!this.val$selected, this.val$item.code, this.val$item.bubbleInfo);
        }
    }
}

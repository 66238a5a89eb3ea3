/*
 * Holds a list row that is only a TextView, exposing it as titleView so the caller can set the
 * row's text.
 */
package com.sankuai.waimai.store.coupons.viewholder;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class CouponTextViewHolder extends BaseRecyclerViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public TextView titleView;

    public CouponTextViewHolder(final TextView view) {
        super(view);
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered through patchRedirect, PatchProxy runs it instead of the
        // body, and titleView is left null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "beed15a129f9d6395bd0373ed6522e7d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "beed15a129f9d6395bd0373ed6522e7d");
        } else {
            this.titleView = view;
        }
    }
}

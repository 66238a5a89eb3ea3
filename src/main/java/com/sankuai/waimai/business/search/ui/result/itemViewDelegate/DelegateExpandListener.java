/*
 * Forwards the expand and collapse taps from a product-extra row to the owning
 * ProductExtraDelegate's expandCallback. ProductExtraDelegate creates one listener per view
 * holder, and the holder's click handlers pass it the row's current adapter position, which is
 * forwarded unchanged.
 */
package com.sankuai.waimai.business.search.ui.result.itemViewDelegate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DelegateExpandListener implements ProductExtraDelegate.ProductExtraViewHolder.OnExpandListener {
    public static ChangeQuickRedirect patchRedirect;
    public final ProductExtraDelegate delegate;

    public DelegateExpandListener(ProductExtraDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onExpandMore(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, "");
            return;
        }
        // expandCallback is read at call time from the delegate, and the position has already been
        // checked by the holder not to be -1.
        delegate.expandCallback.expandMore(position);
    }

    @Override
    public final void onCollapseAll(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, "");
            return;
        }
        delegate.expandCallback.collapseAll(position);
    }
}

/*
 * Close listener for the shop-closed dialog that tells the order detail activity the close was
 * confirmed, unless a PatchProxy patch for this callback runs instead.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.ui.dialog.ShopCloseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderDetailShopCloseCallback implements ShopCloseDialogFragment.OnCloseListener {
    public static ChangeQuickRedirect redirect;
    private final OrderDetailActivity activity;

    /**
     * Made directly through this public constructor, with no patchable factory in front of it.
     */
    public OrderDetailShopCloseCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShopCloseConfirmed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c806b0f16bebe478b463ca5d53ec47e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c806b0f16bebe478b463ca5d53ec47e0");
        } else {
            // Each confirmation results in one onShopClosed call on the activity passed in at
            // construction.
            activity.onShopClosed();
        }
    }
}

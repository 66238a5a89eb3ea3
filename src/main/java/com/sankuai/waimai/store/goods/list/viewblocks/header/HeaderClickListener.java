/*
 * Routes clicks from the shop header's child views to the owning ShopHeaderBlock3's callback. A
 * click on the view with id shop_logo_layout calls onLogoClick and sends an exposure event through
 * the owner. Any other view calls onHeaderClick, so one instance can serve every header block.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class HeaderClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ShopHeaderBlock3 owner;

    public HeaderClickListener(ShopHeaderBlock3 headerBlock) {
        this.owner = headerBlock;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "80ce2cb710c9079559a796ee36dd1b7f", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "80ce2cb710c9079559a796ee36dd1b7f");
            return;
        }
        // The owner's callback is read on every click, so nothing happens while it is null.
        if (owner.callback != null) {
            if (v.getId() == R.id.shop_logo_layout) {
                owner.callback.onLogoClick();
                owner.sendExposureEvent("b_92YYh");
            } else {
                owner.callback.onHeaderClick();
            }
        }
    }
}

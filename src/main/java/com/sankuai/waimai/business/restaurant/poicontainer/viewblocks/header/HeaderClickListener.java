/*
 * One click listener is shared by the shop header's blocks and its header info view. Every click
 * first asks the decoration's config to expand. It then branches on the clicked view's id to log
 * an event, resync promotion state or set the activity block's expand state, and finally logs one
 * more event. It reads package-private fields of ShopHeaderDecoration, so it has to stay in that
 * package.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class HeaderClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShopHeaderDecoration decoration;

    public HeaderClickListener(ShopHeaderDecoration shopHeaderDecoration) {
        this.decoration = shopHeaderDecoration;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // config may be null, in which case expansion is skipped and the click is still handled.
        if (this.decoration.config != null) {
            this.decoration.config.onExpand();
        }
        if (view.getId() == R.id.shop_logo_layout) {
            this.decoration.logDirectJump("");
        } else if (view.getId() == R.id.shop_bulletin) {
            this.decoration.logEvent("");
        } else if (view.getId() == R.id.shop_impression_layout) {
            this.decoration.logEvent("");
        } else if (view.getId() == R.id.shop_coupon_layout) {
            this.decoration.logEvent("");
        } else if (view.getId() == R.id.shop_activity_layout) {
            // shop_activity_layout resyncs the activity block from the poi's promotion info.
            // shop_activity_a_layout instead sets expand state 1, and only when the holder is an
            // ActivityHeaderBlock.
            ShopHeaderDecoration.refreshPromotion(this.decoration);
        } else if (view.getId() == R.id.shop_activity_a_layout && (this.decoration.activityBlockHolder instanceof ActivityHeaderBlock)) {
            ((ActivityHeaderBlock) this.decoration.activityBlockHolder).setExpandState(1);
        }
        // This runs for every id, including ids that match no branch, so each click logs at least
        // this event.
        this.decoration.logEvent("");
    }
}

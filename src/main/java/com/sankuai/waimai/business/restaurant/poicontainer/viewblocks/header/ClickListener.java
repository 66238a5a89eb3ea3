/*
 * Routes clicks from the shop header's sub-views back to the owning PoiHeaderBlock3, which creates
 * one instance and shares it among its sub-blocks and info container. Each click first calls the
 * block's config.onExpand when a config exists. It then branches on the view id to log, refresh
 * the activity block's state, or expand the activity header, and on every path ends with one more
 * logEvent call.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class ClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public final PoiHeaderBlock3 block;

    public ClickListener(PoiHeaderBlock3 block) {
        this.block = block;
    }

    @Override
    public final void onClick(View v) {
        // When PatchProxy reports a redirect through changeQuickRedirect, the whole handler goes
        // to accessDispatch and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        if (block.config != null) {
            block.config.onExpand();
        }
        if (v.getId() == R.id.shop_logo_layout) {
            block.logDirectJump("");
        } else if (v.getId() == R.id.shop_bulletin) {
            block.logEvent("");
        } else if (v.getId() == R.id.shop_impression_layout) {
            block.logEvent("");
        } else if (v.getId() == R.id.shop_coupon_layout) {
            block.logEvent("");
        } else if (v.getId() == R.id.shop_activity_layout) {
            // This goes through the static helper because updateActivityBlock is private; it sets
            // state 2 when the poi has promotion info and 0 when it has none.
            PoiHeaderBlock3.refreshActivityState(block);
        } else if (v.getId() == R.id.shop_activity_a_layout) {
            // The cast is guarded, so a different activity block type simply ignores this click.
            if (block.activityBlock instanceof ActivityHeaderBlock) {
                ActivityHeaderBlock activityBlock = (ActivityHeaderBlock) block.activityBlock;
                activityBlock.setExpandState(1);
            }
        }
        block.logEvent("");
    }
}

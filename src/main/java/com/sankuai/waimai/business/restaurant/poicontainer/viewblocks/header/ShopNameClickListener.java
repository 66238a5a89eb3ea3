/*
 * Handles clicks on the shop name in the self-delivery header; SelfDeliveryHeaderBlock installs it
 * on shopNameView during bindResponse. Each click first tells the block's ShopClickListener, if
 * one is set, and then sends a click event through JudasLogger when the block's OrderManager has
 * reporting on.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.log.judas.JudasLogger;

import java.util.HashMap;
import java.util.Map;

public final class ShopNameClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The header whose listener and orderManager each click reads.
     */
    public final SelfDeliveryHeaderBlock block;

    public ShopNameClickListener(SelfDeliveryHeaderBlock selfDeliveryHeaderBlock) {
        this.block = selfDeliveryHeaderBlock;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The listener is optional, so a missing one simply skips the notification.
        if (this.block.listener != null) {
            this.block.listener.onShopNameClick();
        }
        if (view.getId() == R.id.shop_logo_layout) {
            SelfDeliveryHeaderBlock.reportDirectTo(this.block, "");
        }
        SelfDeliveryHeaderBlock selfDeliveryHeaderBlock = this.block;
        Object[] objArr2 = {""};
        if (PatchProxy.isSupport(objArr2, selfDeliveryHeaderBlock, SelfDeliveryHeaderBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, selfDeliveryHeaderBlock, SelfDeliveryHeaderBlock.changeQuickRedirect, false, "");
        } else if (selfDeliveryHeaderBlock.orderManager.isReportable()) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("", selfDeliveryHeaderBlock.orderManager.getReportPoiId());
            hashMap.put("", selfDeliveryHeaderBlock.orderManager.getContainerType());
            JudasLogger.click("").putAll(hashMap).send();
        }
    }
}

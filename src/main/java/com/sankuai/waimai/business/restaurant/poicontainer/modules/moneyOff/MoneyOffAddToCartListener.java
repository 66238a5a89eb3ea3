/*
 * Click handler for a money-off group's add-to-cart button. At bind time it captures the view
 * holder, the group, a stid string and the adapter position. On click it passes the group's SPU
 * list to the holder's add-to-cart routine and then sends a click report with button type 0.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.domain.moneyoff.MoneyOffGroupEntity;

public final class MoneyOffAddToCartListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final MoneyOffAssistantAdapter.MoneyOffGroupViewHolder holder;
    public final MoneyOffGroupEntity entity;
    public final String stid;

    /**
     * All four values are fixed at bind time, so the click reports the position the row had when
     * it was last bound.
     */
    public MoneyOffAddToCartListener(MoneyOffAssistantAdapter.MoneyOffGroupViewHolder holder, MoneyOffGroupEntity entity, String stid, int position) {
        this.holder = holder;
        this.entity = entity;
        this.stid = stid;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a redirect for this method, the call is dispatched there and
        // neither the cart step nor the click report runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The cart action runs before the report, and holder.addToCartButton is passed as the view
        // the cart action anchors to.
        MoneyOffAssistantAdapter.MoneyOffGroupViewHolder.handleAddToCart(this.holder, this.holder.addToCartButton, this.entity.mSpus);
        MoneyOffAssistantAdapter.MoneyOffGroupViewHolder.reportButtonClick(this.holder, 0, this.stid, this.entity, this.position);
    }
}

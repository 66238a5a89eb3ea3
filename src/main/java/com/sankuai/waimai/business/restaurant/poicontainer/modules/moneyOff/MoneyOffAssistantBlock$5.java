/*
 * One more click listener that calls hide on the assistant block. If a Robust patch redirect
 * supports onClick, PatchProxy.accessDispatch runs instead of hide.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.moneyOff;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoneyOffAssistantBlock$5 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Block closed by each click; assigned once in the constructor.
     */
    public final MoneyOffAssistantBlock block;

    public MoneyOffAssistantBlock$5(MoneyOffAssistantBlock block) {
        this.block = block;
    }

    @Override
    public final void onClick(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            this.block.hide();
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        }
    }
}

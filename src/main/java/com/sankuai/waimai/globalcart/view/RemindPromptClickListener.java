/*
 * Handles a tap on a cart prompt row: unless a PatchProxy redirect takes the call, it forwards the
 * row's prompt to the listener held by the row's creating factory and logs a click event, and with
 * no listener set the tap does nothing.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.globalcart.model.GlobalPrompt;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 购物车多种类型商品列表的工厂类--提示 点击监听
 */
public final class RemindPromptClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The row whose outer factory supplies the callback and whose data is the prompt passed to it.
     */
    public final RemindPromptItemFactory.RemindPromptItem item;

    public RemindPromptClickListener(RemindPromptItemFactory.RemindPromptItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }

        if (item.factory.listener != null) {
            item.factory.listener.onPromptClick((GlobalPrompt) item.getPrompt());
            JudasLogger.click("").send();
        }
    }
}

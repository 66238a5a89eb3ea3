/*
 * Click handler that opens the global cart screen from the binder's activity and then sends a
 * click log built from values in the binder's SearchShareData.
 */
package com.sankuai.waimai.business.search.ui.globalcart;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

public final class GlobalCartClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference, so changes made to the binder's fields after construction are seen at
     * click time.
     */
    private final GlobalCartBinder binder;

    public GlobalCartClickListener(GlobalCartBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // Navigation runs before logging. If shareData is null, the logging chain throws after
        // navigation has already been requested.
        GlobalCartManager.toGlobalCartActivity(binder.activity);
        // Values are read when the click happens, so the log reflects the current shared search
        // state.
        JudasLogger.click("")
                .put("search_log_id", binder.shareData.lastSource)
                .put("template_type", binder.shareData.templateType)
                .put("stid", binder.shareData.stid)
                .send();
    }
}

/*
 * Turns SkyFall listener events into tracking events for one page and category. Each callback
 * builds either a view or a click event named after pageName, attaches the stored category code
 * and any ids for that event, and sends it at once. Both fields are set once in the constructor
 * and read by every callback, so one reporter serves one page and category pair. Every method
 * first asks PatchProxy whether the static redirector takes the call; if it does, the dispatched
 * code runs instead and nothing is tracked here.
 */
package com.sankuai.waimai.store.poi.list.logreport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener;

public final class JudasLogReporter implements SkyFallListener {
    /**
     * Static hook shared by all instances and consulted by every method before its own body runs;
     * whatever it dispatches to replaces that body.
     */
    public static ChangeQuickRedirect redirector;
    private String categoryCode;
    private String pageName;

    /**
     * Stores the page name, used as every event's name, and the category code attached to most
     * events; neither argument is checked here.
     */
    public JudasLogReporter(String pageName, String categoryCode) {
        Object[] objArr = {pageName, categoryCode};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // If the hook claims the constructor, the early return skips both assignments, so both
        // fields stay null for this instance.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.categoryCode = categoryCode;
        this.pageName = pageName;
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Showing is reported as a view event that carries only the category code.
            JudasTracker.view(this.pageName, "").put("category_code", this.categoryCode).send();
        }
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Dismissal is sent as a click carrying only the category code, the same event that
            // onClose builds.
            JudasTracker.click(this.pageName, "").put("category_code", this.categoryCode).send();
        }
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onClose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Built exactly like the event in onDismiss: same page name, same single category_code
            // entry.
            JudasTracker.click(this.pageName, "").put("category_code", this.categoryCode).send();
        }
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onAction(String channelId) {
        Object[] objArr = {channelId};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Actions are clicks that add the channel id next to the category code.
            JudasTracker.click(this.pageName, "").put("category_code", this.categoryCode).put("channel_id", channelId).send();
        }
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onError(String channelId) {
        Object[] objArr = {channelId};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Errors are reported as view events rather than clicks, with the channel id added.
            JudasTracker.view(this.pageName, "").put("category_code", this.categoryCode).put("channel_id", channelId).send();
        }
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onShowDialog(String channelId, String couponId, int index) {
        Object[] objArr = {channelId, couponId, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // Showing a dialog is a view event that carries the channel id, the coupon id and the
            // index, which is boxed to Integer before it is added.
            JudasTracker.view(this.pageName, "").put("", this.categoryCode).put("channel_id", channelId).put("coupon_id", couponId).put("index", Integer.valueOf(index)).send();
        }
    }

    @Override // com.sankuai.waimai.store.skyfall.core.listener.SkyFallListener
    public final void onShowDialogWithAction(String couponSource, String couponId, String channelId, int index) {
        Object[] objArr = {couponSource, couponId, channelId, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            // The action variant is a click that also adds the coupon source, on top of the
            // category code, coupon id, channel id and index.
            JudasTracker.click(this.pageName, "").put("coupon_source", couponSource).put("category_code", this.categoryCode).put("coupon_id", couponId).put("channel_id", channelId).put("index", Integer.valueOf(index)).send();
        }
    }
}

/*
 * Sends one fixed analytics event through JudasLogger, with no parameters, from a static method so
 * click handlers can log without holding a logger. When a PatchProxy redirect is installed, the
 * redirect runs instead of the send.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class JudasTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendTrack() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
            return;
        }
        JudasLogger.with("").event("").send();
    }
}

/*
 * Action run when the rotating icon's target is to be opened. It reports a click carrying the
 * icon's id, then navigates the outer operator's activity to the icon's targetUrl. The enclosing
 * operator's onClose creates it and runs it either at once or after a successful login.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public final class SendMapFragment$4$1 implements Action0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the bean, fragment and activity, which are read each time call runs.
     */
    public final SendMapFragment$4 outer;

    public SendMapFragment$4$1(SendMapFragment$4 sendMapFragment$4) {
        this.outer = sendMapFragment$4;
    }

    @Override // rx.functions.Action0
    public final void call() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ceba6ef667e53cf75dfd53faf33fd476", 4611686018427387904L)) {
            Map<String, Object> valLab = new HashMap<>();
            // The icon id is sent under coupon_icon_ab, or an empty string when the bean or icon
            // is null; for example, an icon with id 7 sends the Integer 7.
            valLab.put("coupon_icon_ab", (this.outer.bean == null || this.outer.bean.icon == null) ? "" : Integer.valueOf(this.outer.bean.icon.id));
            StatisticsReporter.reportClick(this.outer.fragment, "b_t13d5dbq", "c_banma_q5dm37ky", valLab);
            // Navigation follows the report, so the click is recorded before the page changes.
            UrlNavigator.navigate(this.outer.activity, this.outer.bean.icon.targetUrl);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ceba6ef667e53cf75dfd53faf33fd476");
    }
}

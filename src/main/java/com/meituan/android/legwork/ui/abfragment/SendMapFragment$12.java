/*
 * Reporting hooks for the delivery fee detail popup. Showing the popup reports a module view and
 * tapping its rule reports a click. Both go through the fragment, with fixed event ids and the map
 * passed in at construction.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SendMapFragment$12 implements DeliverFeeDetailPopup.PickerListener {
    public static ChangeQuickRedirect quickRedirect;
    public final SendMapFragment fragment;
    /**
     * The same Map object is passed on every report, so changes made to it after construction show
     * up in later calls.
     */
    public final Map map;

    public SendMapFragment$12(SendMapFragment sendMapFragment, Map map) {
        this.fragment = sendMapFragment;
        this.map = map;
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup.PickerListener
    public final void onShow() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "73bb615c6eaa69aae0753be6605a65ef", 4611686018427387904L)) {
            // Reported on each show, so reopening the popup reports again.
            this.fragment.reportPageModuleView("b_t2iajdr8", null, this.map);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "73bb615c6eaa69aae0753be6605a65ef");
        }
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.DeliverFeeDetailPopup.PickerListener
    public final void onRuleClick() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5a0d1e6368084f963909465f0c30fb41", 4611686018427387904L)) {
            // Only the tap on the rule is reported here; nothing is opened.
            this.fragment.reportPageClick("b_o7z04az6", null, this.map);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5a0d1e6368084f963909465f0c30fb41");
        }
    }
}

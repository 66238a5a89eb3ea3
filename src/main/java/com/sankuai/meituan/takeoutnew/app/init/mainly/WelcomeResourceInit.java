/*
 * Starts loading the boot welcome data at startup. init takes the ObservableData from
 * BootPageProvider and, unless a patch on its fetch step takes over, records a trace and begins a
 * request. The request is given a callback built around the same ObservableData object.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.ui.page.boot.BootPageProvider;
import com.sankuai.meituan.takeoutnew.util.tool.ObservableData;
import com.sankuai.meituan.takeoutnew.util.tool.ObservableData$1;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.utils.BlockUtils;

public final class WelcomeResourceInit extends AbsInit {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bb4975fa85d07440d246261753ae6ff7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "bb4975fa85d07440d246261753ae6ff7");
            return;
        }
        ObservableData observableData = BootPageProvider.getWelcomeData();
        Object[] fetchArgs = new Object[0];
        ChangeQuickRedirect fetchRedirect = ObservableData.changeQuickRedirect;
        // A patch on ObservableData's fetch step ends init here, so neither the trace nor the
        // request below happens.
        if (PatchProxy.isSupport(fetchArgs, observableData, fetchRedirect, false, "286b48428947f6d48e47e045300567c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(fetchArgs, observableData, fetchRedirect, false, "286b48428947f6d48e47e045300567c4");
            return;
        }
        BlockUtils.trace("ObservableData.fetch");
        // Starts a fetch only from the initial state and when none is running yet.
        if (observableData.state == ObservableData.STATE_IDLE && !observableData.fetching) {
            // The flag is set before request is called, so any later run of this code that finds
            // fetching true starts nothing. A state other than idle also blocks the start.
            observableData.fetching = true;
            observableData.log("start fetching data");
            observableData.request(new ObservableData$1(observableData));
        }
    }

    @Override
    public final String tag() {
        return "WelcomeResourceInit";
    }
}

/*
 * Initializes the MTGuard component by passing the Application to MTGuard.init. If PatchProxy
 * reports a supported redirect for init, that redirect runs instead.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;

/**
 * 初始化MTGuard组件
 */
public final class MTGuardInit extends AbsInit {
    /**
     * Static redirect hook checked at the start of init; while it gives no supported redirect,
     * MTGuard.init runs directly.
     */
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88775d9bb72c7f27b3924deee0d7faee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88775d9bb72c7f27b3924deee0d7faee");
        } else {
            MTGuard.init(application);
        }
    }

    @Override
    public final String tag() {
        return "MTGuardInit";
    }
}

/*
 * One shared listener that, each time the phased-release payload parses fully, asks
 * HybridCashierPhasedRelease.refresh to register CashierConfig if the rollout switch is on.
 */
package com.meituan.android.hybridcashier.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConfigRefreshListener implements ReleaseListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads; register() adds this same object to the release manager's
     * listener list.
     */
    private static final ConfigRefreshListener instance = new ConfigRefreshListener();

    public static ReleaseListener getInstance() {
        return instance;
    }

    @Override
    public final void onConfigChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92bc1be0724a48cde60cc11b2f207572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92bc1be0724a48cde60cc11b2f207572");
        } else {
            HybridCashierPhasedRelease.refresh();
        }
    }
}

/*
 * Adapts a Context to PayBaseConfig.Initializer so configuration setup can be deferred: the
 * Context is captured at construction and reaches ConfigManager.initialize only when initialize()
 * is called.
 */
package com.meituan.android.paycommon.lib.config;

import android.content.Context;

import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContextConfigInitializer implements PayBaseConfig.Initializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public ContextConfigInitializer(Context context) {
        this.context = context;
    }

    @Override // com.meituan.android.paybase.config.PayBaseConfig.Initializer
    public void initialize() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // ConfigManager is not initialized here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06546978236b9710e6057c05f041ddf0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06546978236b9710e6057c05f041ddf0");
            return;
        }
        ConfigManager.initialize(this.context);
    }
}

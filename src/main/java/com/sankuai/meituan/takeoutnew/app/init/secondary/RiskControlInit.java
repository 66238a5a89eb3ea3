/*
 * Sends the app's notification state to the risk-information uploader from the app's asynchronous
 * initialization step.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.provider.risk.RiskInfoUploader;
import com.sankuai.waimai.foundation.core.init.AbsInit;

public final class RiskControlInit extends AbsInit {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String tag() {
        return "RiskControlInit";
    }

    /**
     * Runs in asyncInit rather than init. Unless PatchProxy redirects it, the call passes the
     * application and a fixed true flag to RiskInfoUploader.uploadNotificationState.
     */
    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fa785c2e4debedd584a5488f67896cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fa785c2e4debedd584a5488f67896cc");
        } else {
            RiskInfoUploader.uploadNotificationState(application, true);
        }
    }
}

/*
 * Start-up step that registers a receiver for the union ID upload action and then has
 * RiskInfoUploader send the upload intent, unless a PatchProxy patch takes the call.
 */
package com.sankuai.meituan.takeoutnew.app.init.secondary;

import android.app.Application;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.provider.risk.RiskInfoUploader;
import com.sankuai.meituan.takeoutnew.provider.sharkpush.UploadUnionIdReceiver;
import com.sankuai.waimai.foundation.core.init.AbsInit;

public final class UploadUnionInit extends AbsInit {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e55e792fc7912a04d143f2882ffc8194", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e55e792fc7912a04d143f2882ffc8194");
        } else {
            // The receiver is registered before the intent is sent, so it is already listening if
            // sendUnionIdUploadIntent broadcasts that action right away.
            application.registerReceiver(new UploadUnionIdReceiver(), new IntentFilter(UploadUnionIdReceiver.uploadUnionIdAction));
            RiskInfoUploader.sendUnionIdUploadIntent(application);
        }
    }

    @Override
    public final boolean needPermission() {
        // Takes no input and always returns true for this step.
        return true;
    }

    @Override
    public final String tag() {
        return "UploadUnionInit";
    }
}

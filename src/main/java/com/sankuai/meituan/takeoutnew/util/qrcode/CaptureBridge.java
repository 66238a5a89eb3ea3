/*
 * Router function that starts the QR scanning screen from the given activity. Its own code returns
 * null in both branches, so callers get no result string.
 */
package com.sankuai.meituan.takeoutnew.util.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.router.method.Func1;

public class CaptureBridge implements Func1<Activity, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String call(Activity activity) {
        Object[] params = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fbdb960d0e4e78995133144379b710a9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "fbdb960d0e4e78995133144379b710a9");
        }
        // With no activity there is nothing to start from, so the call does nothing.
        if (activity == null) {
            return null;
        }
        activity.startActivity(new Intent(activity, GoToSchemeCaptureActivity.class));
        return null;
    }
}

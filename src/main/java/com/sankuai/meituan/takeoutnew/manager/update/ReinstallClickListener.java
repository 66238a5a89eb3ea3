/*
 * Positive-button handler of the dialog shown when this app's signing digest does not match the
 * expected value. It opens the system uninstall screen for this package and then opens a download
 * page, so the user can get a fresh copy.
 */
package com.sankuai.meituan.takeoutnew.manager.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReinstallClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect redirectTarget;
    public final Context context;

    public ReinstallClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9460504c8f7ef4700b7996bdaa51bcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9460504c8f7ef4700b7996bdaa51bcf");
            return;
        }
        // The package: URI is built from this app's own package name, which tells the DELETE
        // action which app to uninstall.
        Uri parse = Uri.parse("package:" + this.context.getPackageName());
        this.context.startActivity(new Intent("android.intent.action.DELETE", parse));
        this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://download.example/mobile/download/default?f=android")));
    }
}

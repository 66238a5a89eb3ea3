/*
 * Broadcast receiver tied to one WebModule. It does nothing until buttonEvents is set. After that,
 * the first broadcast it gets makes it unregister itself from the LocalBroadcastManager of the
 * module's activity. Each registration therefore acts on at most one broadcast.
 */
package com.sankuai.ehcore.module.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebModuleReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ButtonEvents buttonEvents;
    /**
     * This must be set whenever buttonEvents is, because onReceive reads its activity.
     */
    public WebModule webModule;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] args = new Object[2];
        args[0] = context;
        args[1] = intent;
        ChangeQuickRedirect redirect = WebModuleReceiver.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b0ac6b7bc4527ee7e4d2f6a30eb07169", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b0ac6b7bc4527ee7e4d2f6a30eb07169");
        } else if (this.buttonEvents == null) {
        } else {
            if ("pay.eh.open.force".equals(intent.getAction()) || "pay.eh.open.show".equals(intent.getAction())) {
            } else {
                "pay.eh.open.cancel".equals(intent.getAction());
            }
            LocalBroadcastManager.getInstance(this.webModule.activity).unregisterReceiver(this);
        }
    }
}

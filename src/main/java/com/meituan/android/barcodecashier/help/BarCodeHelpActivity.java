/*
 * Web view screen that closes itself once a local broadcast with the action
 * barcode__action_receive_order arrives. onCreate builds the receiver and registers it with
 * LocalBroadcastManager, and onDestroy unregisters that same receiver, so the registration lasts
 * as long as the activity. Each lifecycle method, and the receiver's onReceive, first lets an
 * installed Robust patch take the call.
 */
package com.meituan.android.barcodecashier.help;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BarCodeHelpActivity extends WebViewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate and read in onDestroy; keeping this reference is what lets the same object
     * be unregistered.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] os = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = BarCodeHelpActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "cbe6b6663903b831965f698fe8b182ce",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "cbe6b6663903b831965f698fe8b182ce");
            return;
        }
        super.onCreate(savedInstanceState);
        receiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                Object[] os = {context, intent};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(os, this, redirect, false, "c88f356e02cef4508c5caa7366c8958c",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(os, this, redirect, false, "c88f356e02cef4508c5caa7366c8958c");
                    return;
                }
                // Any broadcast matching the filter ends this screen; the intent's contents are
                // not read.
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("barcode__action_receive_order"));
    }

    @Override
    public void onDestroy() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BarCodeHelpActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a75930326db723cff533675ab71128f8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a75930326db723cff533675ab71128f8");
            return;
        }
        super.onDestroy();
        // Without this call the local broadcast manager would keep a reference to the receiver,
        // and through it to this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}

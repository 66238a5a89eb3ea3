/*
 * Wrappers for sending a broadcast, with or without a receiver permission. Each one passes the
 * intent's action to AppInfo.onSendBroadcast before handing the intent to Context.sendBroadcast.
 * Any exception thrown along the way is rethrown as a RuntimeException that keeps the original as
 * its cause.
 */
package com.sankuai.meituan.takeoutnew.util.aop;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.waimai.manipulator.annotation.CallSiteReplacement;
import com.sankuai.waimai.manipulator.annotation.SkipInstrumentation;

@SkipInstrumentation
public final class BroadcastSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    @CallSiteReplacement
    public static void sendBroadcast(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bfad082646ad24fa60ca00671d29742f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "bfad082646ad24fa60ca00671d29742f");
            return;
        }
        // AppInfo is notified before sending, so the action is recorded even if the send then
        // fails. A null intent fails at getAction, and the broadcast is never sent.
        try {
            AppInfo.onSendBroadcast(intent.getAction());
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // Wrapping changes the thrown type: callers catching a specific exception, such as
            // SecurityException, must inspect the cause instead.
            throw new RuntimeException(e);
        }
    }

    @CallSiteReplacement
    public static void sendBroadcastWithPermission(Context context, Intent intent, String permission) {
        Object[] objArr = {context, intent, permission};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4fd0d251b5a2017abfa07905773987d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4fd0d251b5a2017abfa07905773987d8");
            return;
        }
        try {
            // Same order as the unrestricted variant; the permission limits which receivers get
            // the intent, and a null value sets no such limit.
            AppInfo.onSendBroadcast(intent.getAction());
            context.sendBroadcast(intent, permission);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

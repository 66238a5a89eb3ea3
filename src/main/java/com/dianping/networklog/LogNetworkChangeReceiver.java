/*
 * Re-submits every pending log record whenever a connectivity change leaves an active, connected
 * network. It uses the same LogFacade.enqueue call as LogManager.sendAll, with true as the sixth
 * argument.
 */
package com.dianping.networklog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogNetworkChangeReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect redirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "440910006224678baef9295880b3c705", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "440910006224678baef9295880b3c705");
        } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            // Any failure here, including a missing ConnectivityManager, is printed and swallowed,
            // so one bad broadcast does not stop later ones.
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // With no active network, or one that is not connected, the store is not read and
                // nothing is sent.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    for (LogRecord next : PendingLogStore.getInstance().getPendingLogs()) {
                        LogFacade.enqueue(next.paths, next.tag, next.flag, next.type, next.level, true, next.extra);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

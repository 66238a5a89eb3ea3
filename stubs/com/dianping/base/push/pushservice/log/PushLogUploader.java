// Stand-in for the push SDK's log uploader: a log-report push asks for the network log of a day,
// which it hands on to the app's network log (com.dianping.networklog) as a task of the push.
package com.dianping.base.push.pushservice.log;

import com.dianping.networklog.LogFacade;

public final class PushLogUploader {

    /** Upload type of a task that the server asked for: kick, then upload. */
    private static final int TYPE_TASK = 2;

    private PushLogUploader() {
    }

    /** date "yyyy-MM-dd"; taskId, or null for the push's own; networkType "wifi" to send on Wi-Fi only. */
    public static void upload(String date, String taskId, String networkType) {
        if (LogFacade.getContext() == null) {
            return;
        }
        if ("wifi".equalsIgnoreCase(networkType) && !isWifi()) {
            return;
        }
        LogFacade.enqueue(new String[]{date}, taskId == null ? "push" : taskId, false, TYPE_TASK, 0, true, null);
    }

    private static boolean isWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) LogFacade.getContext().getSystemService("connectivity");
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }
}

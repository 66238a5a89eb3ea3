package com.meituan.android.paycommon.lib.webview.specialcontainer.maillogin;

import android.content.Intent;

/** Watches the mail log-in page's addresses for the one that ends the log-in. */
public interface MailLoginCallback {

    /** The page starts with its activity's intent. */
    void handleLoginIntent(MonitorUrlWebFragment fragment, Intent intent);

    /** The page finished loading the address. */
    void monitorCurrentUrl(MonitorUrlWebFragment fragment, String url, Intent intent);

    void release();
}

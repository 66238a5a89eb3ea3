package com.meituan.android.paycommon.lib.webview.specialcontainer.maillogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * The mail log-in: the page's intent names the address ("success_url") that the mailbox opens once
 * the user is logged in. When the page gets there, the log-in's cookies for it ("cookie") go back
 * to the caller and the page closes.
 */
public final class MailLoginHelper implements MailLoginCallback {

    private static final MailLoginHelper INSTANCE = new MailLoginHelper();
    private String successUrl;

    public static MailLoginHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleLoginIntent(MonitorUrlWebFragment fragment, Intent intent) {
        successUrl = intent.getStringExtra("success_url");
    }

    @Override
    public void monitorCurrentUrl(MonitorUrlWebFragment fragment, String url, Intent intent) {
        if (TextUtils.isEmpty(successUrl) || url == null || !url.startsWith(successUrl)) {
            return;
        }
        Activity activity = fragment.getActivity();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cookie", CookieManager.getInstance().getCookie(url)));
        activity.finish();
    }

    @Override
    public void release() {
        successUrl = null;
    }
}

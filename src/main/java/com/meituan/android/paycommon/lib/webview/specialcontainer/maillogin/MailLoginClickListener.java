package com.meituan.android.paycommon.lib.webview.specialcontainer.maillogin;

import android.view.View;

/** The title bar's refresh button: the page loads again. */
public final class MailLoginClickListener implements View.OnClickListener {

    private final MonitorUrlWebFragment fragment;

    private MailLoginClickListener(MonitorUrlWebFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener createClickListener(MonitorUrlWebFragment fragment) {
        return new MailLoginClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onCancelClick(v);
    }
}

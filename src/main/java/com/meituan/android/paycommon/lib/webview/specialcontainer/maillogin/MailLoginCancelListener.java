package com.meituan.android.paycommon.lib.webview.specialcontainer.maillogin;

import android.content.DialogInterface;

/** Cancelling the page's progress dialog gives the log-in up: the page closes. */
public final class MailLoginCancelListener implements DialogInterface.OnCancelListener {

    private final MonitorUrlWebFragment fragment;

    private MailLoginCancelListener(MonitorUrlWebFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnCancelListener createCancelListener(MonitorUrlWebFragment fragment) {
        return new MailLoginCancelListener(fragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}

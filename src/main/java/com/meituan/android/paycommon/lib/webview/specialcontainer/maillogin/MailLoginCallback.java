package com.meituan.android.paycommon.lib.webview.specialcontainer.maillogin;

public class MailLoginCallback {
}

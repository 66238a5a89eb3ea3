package com.sankuai.meituan.takeoutnew.ui.page.boot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 外链（推送、浏览器）经启动页进入：buildIntent 把链接交给启动页，启动页走完启动流程后用
 * dispatch 把链接作为 dispatch_scheme 交给首页打开。
 */
public final class SchemeProxyActivityDelegate {

    public static final String EXTRA_LAUNCH_TYPE = "launch_type_for_metrics";
    public static final String EXTRA_PUSH_DATA = "push_data";

    private SchemeProxyActivityDelegate() {
    }

    public static Intent buildIntent(Context context, String url, int launchType, JSONObject pushData) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        if (!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
        }
        intent.putExtra(EXTRA_LAUNCH_TYPE, launchType);
        if (pushData != null) {
            intent.putExtra(EXTRA_PUSH_DATA, pushData.toString());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 打开首页，并带上启动页收到的链接
     */
    public static void dispatch(Activity activity, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        int launchType = intent == null ? -1 : intent.getIntExtra(EXTRA_LAUNCH_TYPE, -1);
        FlashBuyLauncher.openWithScheme(activity, uri == null ? "" : uri.toString(), launchType);
    }
}

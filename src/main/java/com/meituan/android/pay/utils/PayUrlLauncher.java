package com.meituan.android.pay.utils;

import android.app.Activity;

import com.meituan.android.paybase.utils.UriUtils;

/** Opens a pay page the server names (Meituan pay, value card, privilege, credit) for its result. */
public final class PayUrlLauncher {

    private PayUrlLauncher() {
    }

    public static void launch(Activity activity, String url, int requestCode) {
        UriUtils.openUrlForResult(activity, url, requestCode);
    }
}

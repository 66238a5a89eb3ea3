package com.meituan.android.pay.utils;

import android.app.Activity;

import com.meituan.android.paybase.utils.UriUtils;

public class PayUrlUtils {

    /** Opens the link (a page of this app, or whoever shows it) for the activity's result. */
    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        UriUtils.openUrlForResult(activity, url, requestCode);
    }
}

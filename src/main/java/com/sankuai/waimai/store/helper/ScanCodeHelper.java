package com.sankuai.waimai.store.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.util.ToastUtils;

/**
 * The scan button: the device's code scanner is asked to scan (the app holds no scanner of its
 * own); without one the user is told so.
 */
public final class ScanCodeHelper {
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

    private ScanCodeHelper() {
    }

    public static void startScanCode(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_SCAN);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, context.getString(R.string.wm_sc_scan_code_unavailable));
        }
    }

    public static void startScan(Activity activity) {
        startScanCode(activity);
    }
}

package com.sankuai.waimai.store.helper;

import android.app.Activity;
import android.content.Context;

/**
 * The scan button: opens the app's code scanner through its router function "/CaptureBridge"
 * (the scanner reads a code and opens its link).
 */
public final class ScanCodeHelper {

    private ScanCodeHelper() {
    }

    public static void startScanCode(Context context) {
        if (context instanceof Activity) {
            com.sankuai.waimai.router.a.a("/CaptureBridge", context);
        }
    }

    public static void startScan(Activity activity) {
        startScanCode(activity);
    }
}

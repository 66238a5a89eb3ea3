package com.meituan.android.paybase.fingerprint;

import com.meituan.android.paybase.common.activity.PayBaseActivity;

/** The fingerprint check of an online pay; its scheduled task closes the page once its outcome has shown. */
public class OnlineVerifyFingerprintActivity extends PayBaseActivity {

    static void runScheduledTask(OnlineVerifyFingerprintActivity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

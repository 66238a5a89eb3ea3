package com.meituan.android.paybase.fingerprint;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;

/** The fingerprint check of an offline pay (the pay code); cancel ends it unanswered. */
public class OfflineVerifyFingerprintActivity extends PayBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}

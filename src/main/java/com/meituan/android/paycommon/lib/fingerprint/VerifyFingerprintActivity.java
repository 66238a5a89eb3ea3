package com.meituan.android.paycommon.lib.fingerprint;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;

/** The page that checks the user's fingerprint for a pay; it answers its caller whether it passed. */
public class VerifyFingerprintActivity extends PayBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 0 until the check has an outcome. */
    int verifyStatus;
    /** The kind of check, as the page's reports give it. */
    int verifyType;

    void finishVerify(boolean success) {
        setResult(success ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}

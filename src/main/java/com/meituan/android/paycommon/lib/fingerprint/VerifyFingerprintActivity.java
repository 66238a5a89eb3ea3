package com.meituan.android.paycommon.lib.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;

public class VerifyFingerprintActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

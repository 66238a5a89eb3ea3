package com.meituan.android.paybase.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;

public class OfflineVerifyFingerprintActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

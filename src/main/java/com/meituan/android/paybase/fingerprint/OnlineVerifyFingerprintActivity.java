package com.meituan.android.paybase.fingerprint;

public class OnlineVerifyFingerprintActivity {
}

package com.meituan.android.payaccount.paymanager.activity;

import com.meituan.robust.ChangeQuickRedirect;

public class FingerprintSettingsActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.meituan.android.payaccount.paymanager.activity;

import com.meituan.robust.ChangeQuickRedirect;

public class PayPasswordSettingsActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

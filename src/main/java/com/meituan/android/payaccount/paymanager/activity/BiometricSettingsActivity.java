package com.meituan.android.payaccount.paymanager.activity;

public class BiometricSettingsActivity {
}

package com.meituan.android.payaccount.paymanager.activity;

import com.meituan.robust.ChangeQuickRedirect;

public class MeituanPayManagerActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

package com.meituan.android.payaccount.paymanager.activity;

import com.meituan.robust.ChangeQuickRedirect;

public class MeituanPayManagerAgreementDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
}

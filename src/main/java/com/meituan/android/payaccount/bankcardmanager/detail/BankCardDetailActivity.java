package com.meituan.android.payaccount.bankcardmanager.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class BankCardDetailActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

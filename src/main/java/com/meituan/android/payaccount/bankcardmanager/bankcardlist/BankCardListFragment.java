package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.meituan.robust.ChangeQuickRedirect;

public class BankCardListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}

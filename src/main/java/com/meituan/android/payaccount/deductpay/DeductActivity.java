package com.meituan.android.payaccount.deductpay;

import com.meituan.robust.ChangeQuickRedirect;

public class DeductActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
}

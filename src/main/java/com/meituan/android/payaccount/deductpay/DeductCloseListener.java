package com.meituan.android.payaccount.deductpay;

import com.meituan.robust.ChangeQuickRedirect;

public class DeductCloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
}
